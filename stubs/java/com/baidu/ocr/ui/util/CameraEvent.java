// Stand-in for Baidu OCR UI module (not served by any registry): the EventBus event that carries a taken picture (type, file path).
package com.baidu.ocr.ui.util;

public class CameraEvent {
    private final String type;
    private final Object object;

    public CameraEvent(String type, Object object) {
        this.type = type;
        this.object = object;
    }

    /** The CameraActivity content type the picture was taken for. */
    public String getType() {
        return type;
    }

    /** The picture's file path. */
    public Object getObject() {
        return object;
    }
}
