/*
 * Fetches the splash advertisement, saves its fields in SharedPreferences and caches its image
 * file on external storage for the next launch. Construction loads the previously saved ad into
 * mAd. getAd pulls a fresh ad and hands it to saveAd, which overwrites the stored fields and, when
 * the image URL has changed, downloads the image through Glide and copies it into the cache with
 * copy. getAdEntity returns the ad read at construction, so a newly fetched ad shows up only in a
 * later presenter instance. statisticsRotation reports a rotation id and does not react to the
 * answer.
 */
package com.zennerix.internet_hospital_patient.home.presenter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResRotation;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.home.contract.AdContract;
import com.zennerix.internet_hospital_patient.home.model.AdModel;
import com.evnonor.framework.mvp.BasePresenterImpl;
import com.evnonor.framework.util.SharedPreUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AdPresenter extends BasePresenterImpl<AdContract.View, AdContract.Model> implements AdContract.Presenter {

    /**
     * Preference keys shared by the initializer and saveAd; a key changed in one place must be
     * changed in the other, or the saved ad is never read back.
     */
    private final String AD_ID = "ad_id";
    private final String AD_IMAGE_URL = "ad_image_url";
    private final String AD_HAS_DETAIL = "ad_has_detail";
    private final String AD_JUMP_URL = "ad_jump_url";
    private final String AD_PAGE_TYPE = "ad_page_type";
    private final String AD_ACTION_ANDROID = "ad_action_android";
    private final String AD_PAGE_ANDROID = "ad_page_android";
    private final String AD_PAGE_PARAM = "ad_page_param";
    public final String AD_IMAGE_PATH = "ad_image_path";

    /**
     * Holds the ad as it was stored before this presenter existed; saveAd writes preferences only
     * and never updates it.
     */
    private ResRotation.DataBean mAd = new ResRotation.DataBean();
    {
        // Runs as part of construction, so mAd is filled before any method call; a missing key
        // gives 0, an empty string or false, as on a first launch.
        mAd.setId(SharedPreUtil.getInt(App.getInstance(), AD_ID, 0));
        mAd.setImage(SharedPreUtil.getString(App.getInstance(), AD_IMAGE_URL, ""));
        mAd.setHas_detail(SharedPreUtil.getBoolean(App.getInstance(), AD_HAS_DETAIL,false));
        mAd.setJump_url(SharedPreUtil.getString(App.getInstance(), AD_JUMP_URL, ""));
        mAd.setPage_type(SharedPreUtil.getInt(App.getInstance(), AD_PAGE_TYPE, 0));
        mAd.setAction_android(SharedPreUtil.getInt(App.getInstance(), AD_ACTION_ANDROID, 0));
        mAd.setPage_android(SharedPreUtil.getString(App.getInstance(), AD_PAGE_ANDROID, ""));
        mAd.setPage_param(SharedPreUtil.getString(App.getInstance(), AD_PAGE_PARAM, ""));

    }
    @Override
    protected AdContract.Model createModel() {
        return new AdModel();
    }

    @Override
    public void getAd() {
        // Failures are ignored, which leaves the previously stored ad in place.
        addSubscription(mModel.getHomeService().getAd()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new HttpSubscriber<ResRotation>() {
            @Override
            protected void onSuccess(ResRotation result, int status, String desc) {
                saveAd(result);
            }

            @Override
            protected void onFailure(int status, String desc) {

            }
        }));
    }


    public void statisticsRotation(int rotationId) {
        // Not registered through addSubscription and has no observeOn, so the empty callbacks run
        // on an io thread and the call is not disposed with the presenter.
        mModel.statisticsRotation(rotationId)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResRawBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {

                    }

                    @Override
                    protected void onSuccess(ResRawBean result, int status, String desc) {

                    }
                });
    }

    public void saveAd(ResRotation resRotation) {
        try{
            // Only the first entry is used; a null or empty list throws here and is caught below,
            // so nothing is written.
            ResRotation.DataBean data = resRotation.getData().get(0);
            SharedPreUtil.putInt(App.getInstance(), AD_ID, data.getId());
            SharedPreUtil.putString(App.getInstance(), AD_IMAGE_URL, data.getImage());
            SharedPreUtil.putString(App.getInstance(), AD_JUMP_URL, data.getJump_url());
            SharedPreUtil.putBoolean(App.getInstance(), AD_HAS_DETAIL, data.has_detail());
            SharedPreUtil.putInt(App.getInstance(), AD_PAGE_TYPE, data.getPage_type());
            SharedPreUtil.putInt(App.getInstance(), AD_ACTION_ANDROID, data.getAction_android());
            SharedPreUtil.putString(App.getInstance(), AD_PAGE_ANDROID, data.getPage_android());
            SharedPreUtil.putString(App.getInstance(), AD_PAGE_PARAM, data.getPage_param());

            // The comparison is against the URL stored at construction, so an unchanged ad skips
            // the download; for example, stored a.jpg and fetched b.jpg downloads, while a fetched
            // a.jpg or an empty URL does not.
            if (!mAd.getImage().equals(data.getImage()) && !TextUtils.isEmpty(data.getImage())) {
                // Starts a full-size download into Glide's cache without waiting on it.
                Glide.with(App.getInstance()).load(data.getImage()).downloadOnly(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);

                Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> e) throws Exception {
                        // get() blocks until the file is ready, which is why this runs on the io
                        // scheduler.
                        File file = Glide.with(App.getInstance()).load(data.getImage())
                                .downloadOnly(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get();
                        e.onNext(file);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) throws Exception {

                                // Copies the file into AD/image under the external cache dir with
                                // a name built from the current milliseconds, e.g. <millis>.jpg,
                                // so each new ad gets its own file; the full path is then saved
                                // under AD_IMAGE_PATH.
                                File db = App.getInstance().getExternalCacheDir();
                                File dir = new File(db, "AD/image");
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                String name = System.currentTimeMillis() + ".jpg";
                                File dest = new File(dir,name);
                                copy(file,dest);
                                SharedPreUtil.putString(App.getInstance(), AD_IMAGE_PATH, dir + "/" + name);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Download errors are only printed, and the stored path keeps its
                                // previous value.
                                throwable.printStackTrace();
                            }
                        });
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Streams source into target in 1024-byte chunks; errors are printed rather than thrown, so
     * the caller saves the path even when the copy fails.
     */
    public void copy(File source, File target){
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(source);
            fos = new FileOutputStream(target);
            byte[] buf = new byte[1024];
            int len;
            while ((len = fis.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public ResRotation.DataBean getAdEntity() {
        return mAd;
    }

}
