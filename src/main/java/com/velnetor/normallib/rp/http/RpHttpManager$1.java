/*
 * Runnable that gathers device and app details from DeviceInfoUtil and DeviceUUIDUtil, puts them
 * into a string-keyed map together with a fixed SDK version and SDK name, and hands the map to the
 * shared OkHttpWork instance for upload to a collection endpoint.
 */
package com.velnetor.normallib.rp.http;

import android.content.Context;

import com.velnetor.normallib.base.http.OkHttpWork;
import com.velnetor.normallib.base.utils.DeviceUUIDUtil;
import com.velnetor.normallib.rp.utils.DeviceInfoUtil;

import java.util.HashMap;
import java.util.Map;

final class RpHttpManager$1 implements Runnable {
    final Context val$context;

    RpHttpManager$1(Context context) {
        this.val$context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        // All values are fetched before any is put into the map, so a lookup that throws ends the
        // run before anything is uploaded.
        Map<String, Object> params = new HashMap<>();
        String deviceIMEI = DeviceInfoUtil.getDeviceIMEI(this.val$context);
        String deviceType = DeviceInfoUtil.getDeviceType();
        String system_ver = DeviceInfoUtil.getSysVersion(this.val$context);
        String appName = DeviceInfoUtil.getAppName(this.val$context);
        String location = DeviceInfoUtil.getLocation(this.val$context);
        String partnerId = DeviceInfoUtil.getPartnerId();
        String custUid = DeviceInfoUtil.getCustUid(this.val$context);
        String deviceuuid = new DeviceUUIDUtil(this.val$context).getDeviceUUID();
        // Map keys do not all match the local names; for example, system_ver is sent as
        // sysVersion.
        params.put("deviceIMEI", deviceIMEI);
        params.put("deviceType", deviceType);
        params.put("sysVersion", system_ver);
        // The SDK version and SDK name are constants written here, not read from the device.
        params.put("sdkVersion", "2.2.0");
        params.put("appName", appName);
        params.put("location", location);
        params.put("partnerId", partnerId);
        params.put("custUid", custUid);
        params.put("deviceuuid", deviceuuid);
        params.put("sdkName", "红包SDK");
        // The runnable does not look at any result of the upload.
        OkHttpWork.getInstance().uploadConent("https://api-collection.example/api/v1/mobileDate/collectData.shtml", params);
    }
}
