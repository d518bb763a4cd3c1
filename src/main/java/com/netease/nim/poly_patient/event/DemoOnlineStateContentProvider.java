package com.netease.nim.poly_patient.event;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * Wording of a contact's online state in UIKit. The app subscribes to no online-state events, so
 * no state text is shown (empty).
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {
    @Override
    public String getSimpleDisplay(String account) {
        return "";
    }

    @Override
    public String getDetailDisplay(String account) {
        return "";
    }
}
