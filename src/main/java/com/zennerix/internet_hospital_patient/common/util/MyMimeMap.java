/*
 * Holds a fixed table from a lower-case extension, written with its dot, to a MIME type. The table
 * is filled once in a static block when the class loads, and the getter returns that same table.
 */
package com.zennerix.internet_hospital_patient.common.util;

import java.util.HashMap;

/**
 * 文件扩展名（含点，小写）到 MIME 类型，FileUtil 打开下载的处方、病历等文件时使用
 */
public class MyMimeMap {

    /**
     * Keys include the dot and are matched exactly, so ".pdf" hits while "pdf" and ".PDF" both
     * miss and return null.
     */
    private static final HashMap<String, String> MIME_MAP = new HashMap<>();

    static {
        MIME_MAP.put(".pdf", "application/pdf");
        MIME_MAP.put(".doc", "application/msword");
        MIME_MAP.put(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        MIME_MAP.put(".xls", "application/vnd.ms-excel");
        MIME_MAP.put(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        MIME_MAP.put(".ppt", "application/vnd.ms-powerpoint");
        MIME_MAP.put(".txt", "text/plain");
        MIME_MAP.put(".jpg", "image/jpeg");
        // Both spellings of the JPEG extension map to the same type.
        MIME_MAP.put(".jpeg", "image/jpeg");
        MIME_MAP.put(".png", "image/png");
        MIME_MAP.put(".gif", "image/gif");
        MIME_MAP.put(".mp3", "audio/mpeg");
        MIME_MAP.put(".mp4", "video/mp4");
        MIME_MAP.put(".zip", "application/zip");
        MIME_MAP.put(".apk", "application/vnd.android.package-archive");
    }

    /**
     * Returns the shared map itself, so a put or remove by any caller changes the table for every
     * later caller.
     */
    public static HashMap<String, String> getMimeMap() {
        return MIME_MAP;
    }
}
