/*
 * Uploads a list of local images to object storage with one request per path and answers a Flutter
 * method call with the resulting URLs. uploadFiles emits each path, maps it to an upload
 * observable on the IO scheduler, and collects each response on the main thread into resultList
 * through an anonymous observer. onComplete then replies with {"images": list} only when every
 * path counted as a success, and with null otherwise. The instance fields keep the count and the
 * subscription across those callbacks, so one instance must not run two uploads at once.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.UploadMedia;
import com.zennerix.internet_hospital_patient.common.uploadFile.FileUploadObserver;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class FlutterUploadImageUtil extends FileUploadObserver {

    /**
     * Set in onSubscribe and disposed after the reply has been sent in onComplete.
     */
    private Disposable uploadSubscription;
    /**
     * Counts the responses accepted in onUpLoadSuccess; onComplete compares it with
     * fileList.size() to choose the reply.
     */
    int succeedCount = 0;
    boolean isUploadSucceed;

    public void uploadFiles(Context mContext, List<String> fileList , MethodChannel.Result mResult) {
        // Reset first because these fields live on the instance and keep their values from earlier
        // calls.
        succeedCount = 0;
        isUploadSucceed = false;
        Map hashMap = new HashMap<>();
        List resultList = new ArrayList<>();
        // An empty fileList completes at once with succeedCount 0 equal to size 0, so Flutter
        // receives an empty images list.
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> subscriber) throws Exception {
                        for (String value : fileList) {
                            try {
                                Log.e(" subscriber.onNext"," subscriber.onNext-----》" + value);
                                subscriber.onNext(value);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        subscriber.onComplete();
                    }
                })
                .flatMap(new Function<String, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(String path) throws Exception {
                        // Every upload gets a random .jpg object name under media/content/,
                        // whatever the format of the source file. flatMap does not keep source
                        // order, so resultList follows the order in which uploads finish.
                        return new OSSUploadUtil(mContext).progressUploadRawFile(null, "yiyuanwenjianfuwuqi", "media/content/" + Tools.getRandomPicName(".jpg"), path);

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileUploadObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        FlutterUploadImageUtil.this.uploadSubscription = d;
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onComplete", "图片上传成功!");
                        FlutterUploadImageUtil.this.isUploadSucceed = true;
                        hashMap.put("images",resultList);
                        // E.g. three paths where one body was empty give succeedCount 2, not 3, so
                        // the reply is null and the other two URLs are dropped.
                        if (FlutterUploadImageUtil.this.succeedCount != fileList.size()) {
                            mResult.success(null);
                        } else {
                            Log.e("TAG","resultList---------" + resultList.toString());
                            mResult.success(hashMap);
                        }
                        if (FlutterUploadImageUtil.this.uploadSubscription != null) {
                            FlutterUploadImageUtil.this.uploadSubscription.dispose();
                        }
                    }

                    @Override
                    public void onUpLoadSuccess(ResponseBody responseBody) {
                        try {

                            // string() consumes the body, so it is read once here and the text is
                            // reused below.
                            String string = responseBody.string();
                            // An empty body shows a toast and is not counted, which turns the
                            // final reply into null.
                            if (TextUtils.isEmpty(string)) {
                                Toast.makeText(mContext, "请上传jpg\\png\\gif格式的图片", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            UploadMedia uploadMedia;
                            // A body starting with "{" is parsed, and its url_path replaces the
                            // text; a missing data object adds null but is still counted. Any
                            // other body is added as the raw response text.
                            if (string.startsWith("{")) {
                                uploadMedia = JSONArray.parseObject(string, UploadMedia.class);
                                if (uploadMedia == null || uploadMedia.getData() == null) {
                                    string = null;
                                } else {
                                    string = uploadMedia.getData().getUrl_path();
                                }
                            }
                            FlutterUploadImageUtil.this.succeedCount = FlutterUploadImageUtil.this.succeedCount + 1;
                            resultList.add(string);
                            Log.e("onUpLoadSuccess", "onUpLoadSuccess----》" + string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUpLoadFail(Throwable e) {
                        // Shows a toast and replies null on mResult, since onComplete will not run.
                        Toast.makeText(mContext, "上传失败，请重新上传!", Toast.LENGTH_SHORT).show();
                        mResult.success(null);
                    }

                    @Override
                    public void onProgress(final int progress) {
                    }
                });
    }


    /**
     * uploadFiles does not use these overrides; it subscribes a separate anonymous observer, and
     * these only log.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onUpLoadSuccess(Object responseBody) {
        Log.e("onUpLoadSuccess", "onUpLoadSuccess----》" + responseBody.toString());


    }

    @Override
    public void onUpLoadFail(Throwable e) {
        Log.e("onUpLoadFail", "onUpLoadFail----》");
    }

    @Override
    public void onProgress(int progress) {
        Log.e("onProgress", "onProgress----》" + progress);
    }

    @Override
    public void onComplete() {
        Log.e("onComplete", "onComplete----》");
    }
}
