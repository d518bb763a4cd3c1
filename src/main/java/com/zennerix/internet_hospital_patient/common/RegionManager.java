/*
 * Fetches the pharmacy region tree from the server and keeps one JSON copy per delivery method in
 * the app's private files directory. httpGetCityList hands the parsed list to a listener on the
 * main thread. The save methods store a list and the matching parse methods read it back,
 * returning null until a file exists. Reads and writes share the class lock, so a read never sees
 * a file halfway through a write made by this class on another thread.
 */
package com.zennerix.internet_hospital_patient.common;

import com.alibaba.fastjson.JSON;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Region (province/city/district) lists of the pharmacies, one per delivery method, cached as JSON
 * files: type 1 for delivery, type 2 for pick-up ("offline").
 */
public class RegionManager {

    private static final String FILE_CITY = "region_city.json";
    private static final String FILE_OFFLINE_CITY = "region_city_offline.json";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public interface OnRequestCityListener {
        void onSucceed(List<ResCityListBean.DataBean> cityList);

        void onFailure(int code, String desc);
    }

    /**
     * Loads the district tree (level 3) of the pharmacies that serve the given delivery method.
     */
    public static void httpGetCityList(int type, final OnRequestCityListener listener) {
        // The request runs on the io scheduler and both callbacks arrive on the main thread.
        // listener is called without a null check, so it must be non-null.
        new MvpModel().getCommonService().getCityList(3, "1", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResCityListBean>() {
                    @Override
                    protected void onFailure(int code, String desc) {
                        listener.onFailure(code, desc);
                    }

                    @Override
                    protected void onSuccess(ResCityListBean bean, int code, String desc) {
                        // A reply with no data counts as a failure and is reported with the
                        // server's own code and desc.
                        if (bean.getData() == null) {
                            listener.onFailure(code, desc);
                        } else {
                            listener.onSucceed(bean.getData());
                        }
                    }
                });
    }

    public static void saveCityJson(List<ResCityListBean.DataBean> dataBeans) {
        // Each save replaces the whole file, and an empty list is stored as "[]".
        write(FILE_CITY, JSON.toJSONString(dataBeans));
    }

    public static void saveOffLineCityJson(List<ResCityListBean.DataBean> dataBeans) {
        write(FILE_OFFLINE_CITY, JSON.toJSONString(dataBeans));
    }

    /** The cached delivery list, or null when none has been saved. */
    public static List<ResCityListBean.DataBean> parseCityJson() {
        return parse(FILE_CITY);
    }

    public static List<ResCityListBean.DataBean> parseOffLineCityJson() {
        return parse(FILE_OFFLINE_CITY);
    }

    private static List<ResCityListBean.DataBean> parse(String name) {
        String json = read(name);
        return json == null ? null : JSON.parseArray(json, ResCityListBean.DataBean.class);
    }

    /**
     * Any IOException is only printed, so the caller gets no sign that the save failed.
     */
    private static synchronized void write(String name, String content) {
        File file = new File(App.getInstance().getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static synchronized String read(String name) {
        File file = new File(App.getInstance().getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized from the file length at open. The loop below stops early at end of
        // stream, and only the offset bytes actually read are decoded.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int offset = 0;
            while (offset < data.length) {
                int n = in.read(data, offset, data.length - offset);
                if (n < 0) {
                    break;
                }
                offset += n;
            }
            return new String(data, 0, offset, UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
