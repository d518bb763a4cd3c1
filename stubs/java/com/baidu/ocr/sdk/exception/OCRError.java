// Stand-in for Baidu OCR SDK (a cloud service, not served by any registry): why a request failed.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    /** The OCR cloud service cannot be reached from this build. */
    public static final int SERVICE_UNAVAILABLE = 283505;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
