// Stand-in for Baidu OCR SDK (a cloud service, not served by any registry): gets the answer of a request.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
