/*
 * Keeps the user's notification toggle and status bar notification config in the private
 * "nim_user" shared preferences. The config object is Java-serialized, Base64-encoded without line
 * breaks into a string, and decoded the same way when read. Every access goes through DemoCache's
 * context, so DemoCache.setContext must have run first.
 */
package com.netease.nim.poly_patient.config.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.netease.nim.poly_patient.DemoCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The user's IM notification settings: whether IM notifications are on, and the status bar
 * notification config (stored serialized).
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "status_bar_notification_config";

    public static void setNotificationToggle(boolean on) {
        getSharedPreferences().edit().putBoolean(KEY_NOTIFICATION_TOGGLE, on).apply();
    }

    public static boolean getNotificationToggle() {
        // Defaults to true, so notifications count as on until the user turns them off.
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * Null when nothing was saved yet (or the saved value can no longer be read).
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        String saved = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        if (saved == null) {
            return null;
        }
        // The NO_WRAP flag must match the one setStatusConfig uses when encoding.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.NO_WRAP)))) {
            return (StatusBarNotificationConfig) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // Null removes the saved value, after which getStatusConfig returns null.
        if (config == null) {
            editor.remove(KEY_STATUS_BAR_NOTIFICATION_CONFIG).apply();
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(config);
        } catch (Exception e) {
            // If serialization fails, nothing is written and the previously saved value stays.
            return;
        }
        // Runs after the stream has closed, so the byte array holds the complete serialized
        // object.
        editor.putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("nim_user", Context.MODE_PRIVATE);
    }
}
