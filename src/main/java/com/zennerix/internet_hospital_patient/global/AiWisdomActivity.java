/*
 * Shows the Constants.AI_WISDOM page in the inherited web view, with the toolbar hidden.
 */
package com.zennerix.internet_hospital_patient.global;

import android.os.Bundle;
import android.view.View;

import com.zennerix.internet_hospital_patient.common.Constants;

public class AiWisdomActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setVisibility(View.GONE);
        loadUrl(Constants.AI_WISDOM);

    }
}
