package com.zennerix.internet_hospital_patient.common;

import java.util.Map;

/**
 * Holds the extras of a tapped push notification until MainActivity consumes them
 * (keys: "type" = system_message | message_notice_push, "url").
 */
public class NotificationJumpManager {

    private Map<String, Object> jumpInfoParams;

    private NotificationJumpManager() {
    }

    private static class NotificationJumpManagerWrapper {
        private static final NotificationJumpManager INSTANCE = new NotificationJumpManager();
    }

    public static NotificationJumpManager get() {
        return NotificationJumpManagerWrapper.INSTANCE;
    }

    public Map<String, Object> getJumpInfoParams() {
        return jumpInfoParams;
    }

    public void setJumpInfoParams(Map<String, Object> jumpInfoParams) {
        this.jumpInfoParams = jumpInfoParams;
    }
}
