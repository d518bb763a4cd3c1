package com.netease.nim.poly_patient.rts;

/**
 * Whiteboard customisation, run after RTSKit.init. The app adds nothing to the kit's defaults.
 */
public class RTSHelper {
    public static void init() {
    }
}
