package com.zennerix.internet_hospital_patient.global;

import android.os.Bundle;

import com.zennerix.internet_hospital_patient.common.Constants;

/**
 * The home page's AI card (vg_ai): an H5 page; its own title replaces this one once loaded.
 */
public class VolumePixelActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("AI体素");
        loadUrl(Constants.VOLUME_PIXEL);
    }
}
