// Stand-in for Baidu OCR SDK (a cloud service, not served by any registry): the service can't be had, so every request answers an OCRError through its listener.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Asks for a token with API key and secret; fails: no service. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        listener.onError(unavailable());
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(unavailable());
    }

    public void release() {
    }

    private static OCRError unavailable() {
        return new OCRError(OCRError.SERVICE_UNAVAILABLE, "OCR service unavailable");
    }
}
