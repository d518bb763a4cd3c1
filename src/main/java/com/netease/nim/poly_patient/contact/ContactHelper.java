package com.netease.nim.poly_patient.contact;

/**
 * Contact list customisation. The app shows no IM contact list (patients reach doctors through
 * orders), so UIKit's defaults stay.
 */
public class ContactHelper {
    public static void init() {
    }
}
