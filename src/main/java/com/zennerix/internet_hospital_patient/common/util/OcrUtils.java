/*
 * Wraps the OCR SDK singleton. initBaiduOrc asks for an access token with the API key and secret
 * key and only logs the outcome. getSaveFile gives the fixed path where the photo is written, and
 * releaseBaiduOrc frees the SDK, so it pairs with the init call.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.content.Context;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

import java.io.File;

/**
 * Baidu OCR (ID-card recognition) set-up for MainActivity's camera event.
 */
public class OcrUtils {

    private static final String TAG = "OcrUtils";
    private static final String OCR_API_KEY = "YOUR_OCR_API_KEY";
    private static final String OCR_SECRET_KEY = "YOUR_OCR_SECRET_KEY";

    public static void initBaiduOrc(Context context) {
        // The token request is asynchronous. Callers learn neither of success nor of failure,
        // which appear only in the log.
        OCR.getInstance(context).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Log.i(TAG, "ocr token ready");
            }

            @Override
            public void onError(OCRError error) {
                Log.e(TAG, "ocr init failed: " + error.getMessage());
            }
        }, context.getApplicationContext(), OCR_API_KEY, OCR_SECRET_KEY);
    }

    /** Where the camera screen writes the photo to recognise. */
    public static File getSaveFile(Context context) {
        // The name is the same on every call, so each new photo replaces the last one in internal
        // storage.
        return new File(context.getFilesDir(), "ocr_pic.jpg");
    }

    public static void releaseBaiduOrc(Context context) {
        // Releases the same singleton that initBaiduOrc set up.
        OCR.getInstance(context).release();
    }
}
