/*
 * Starts the Sensors Analytics SDK and forwards events to it. It also holds per-process fields
 * that screens set and read across the inquiry flow. The single instance comes from get(). init
 * must run before registerPublic and track, which reach the SDK through sharedInstance().
 */
package com.zennerix.internet_hospital_patient.common;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics: starts the Sensors SDK against the server-switch address and carries the inquiry
 * funnel's state between screens (prescription id, imported template, hand-picked department).
 */
public class SensorDataUtil {

    private long doctorId;
    private boolean is_preferential;
    private boolean importClinicTemp;
    /**
     * Starts as an empty string rather than null, so getRp_id returns "" until setRp_id is called.
     */
    private String rp_id = "";
    private boolean handChoose;

    private SensorDataUtil() {
    }

    private static class SensorDataUtilWrapper {
        private static final SensorDataUtil INSTANCE = new SensorDataUtil();
    }

    public static SensorDataUtil get() {
        return SensorDataUtilWrapper.INSTANCE;
    }

    public void init(Context context) {
        SAConfigOptions options = new SAConfigOptions(App.getShenCeUrl());
        // The four auto-tracked event types are bit flags, so OR-ing their eventValue enables all
        // of them at once.
        options.setAutoTrackEventType(SensorsDataAPI.AutoTrackEventType.APP_START.eventValue
                | SensorsDataAPI.AutoTrackEventType.APP_END.eventValue
                | SensorsDataAPI.AutoTrackEventType.APP_CLICK.eventValue
                | SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN.eventValue);
        options.enableLog(App.isAlpha());
        // The application context is passed, so the SDK is given no Activity to keep.
        SensorsDataAPI.startWithConfigOptions(context.getApplicationContext(), options);
    }

    /** Properties sent with every event. */
    public void registerPublic() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("platform_type", "Android");
            properties.put("app_name", "internet_hospital_patient");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Registered once; the SDK attaches these to events tracked afterward.
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
    }

    public void track(JSONObject properties, String eventName) {
        // The SDK takes the event name first, the reverse of this method's parameter order.
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    public long getDoctorId() {
        return doctorId;
    }

    public boolean isIs_preferential() {
        return is_preferential;
    }

    public boolean isImportClinicTemp() {
        return importClinicTemp;
    }

    public void setImportClinicTemp(boolean importClinicTemp) {
        this.importClinicTemp = importClinicTemp;
    }

    public String getRp_id() {
        return rp_id;
    }

    public void setRp_id(String rp_id) {
        this.rp_id = rp_id;
    }

    public void setHandChoose(boolean handChoose) {
        this.handChoose = handChoose;
    }
}
