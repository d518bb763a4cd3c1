/*
 * Uploads a list of picked images through OSSUploadUtil, hands each returned remote path to the
 * view, and ends with a toast that summarises how many uploads failed. A loading dialog, whose
 * timeout scales with the list size, stays open while the uploads run; dismissing it before the
 * stream ends cancels the upload. The isUploadSucceed flag and the stored Disposable link the end
 * of the stream to the dialog's dismiss handler. A second call made while a run is still active is
 * refused.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.lzy.imagepicker.bean.ImageItem;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.chronicdisease.contract.LocalUploadContract;
import com.zennerix.internet_hospital_patient.chronicdisease.model.LocalUploadModel;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.UploadMedia;
import com.zennerix.internet_hospital_patient.common.uploadFile.FileUploadObserver;
import com.zennerix.internet_hospital_patient.common.util.OSSUploadUtil;
import com.zennerix.internet_hospital_patient.common.util.Tools;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

public class LocalUploadPresenter extends BasePresenterImpl<LocalUploadContract.View, LocalUploadContract.Model>
        implements LocalUploadContract.Presenter {
    /**
     * Disposable of the running stream, set in onSubscribe. While it is not disposed, uploadFiles
     * refuses to start another run, and the dialog's dismiss handler disposes it to cancel.
     */
    private Disposable uploadSubscription;
    /**
     * Set once the stream ends; the dialog's dismiss handler uses it to tell a user cancel
     * from a normal end.
     */
    boolean isUploadSucceed;
    /**
     * Number of images whose response produced a path; onComplete compares it with the list size
     * to report failures.
     */
    int succeedCount = 0;

    @Override
    protected LocalUploadContract.Model createModel() {
        return new LocalUploadModel();
    }

    @Override
    public void uploadFiles(final List<ImageItem> list) {
        // A run is still active: the dialog is reopened, a toast is shown, and the new list is
        // dropped without being uploaded.
        if (uploadSubscription != null && !uploadSubscription.isDisposed()) {
            getView().showLoadingTextDialog(R.string.text_uploading, 30000L);
            getView().showToast("正在上传附件，请稍后再试");
            return;
        }

        // Both values are reset before the dialog opens, because the dismiss handler reads
        // isUploadSucceed; a true value left over from the last run would stop a user dismiss from
        // cancelling this run.
        succeedCount = 0;
        isUploadSucceed = false;
        // The dialog timeout scales with the list: three images give 3 * 60000 = 180000.
        getView().showLoadingTextDialog(R.string.text_uploading, list.size() * 60000, false, new BaseDialogFragment.BaseDialogCallback() {
            // Set when the dialog times out, so a timeout dismiss is neither reported as a user
            // interruption nor used to cancel the uploads.
            boolean isTimeout = false;

            @Override
            public void timeout() {
                super.timeout();
                isTimeout = true;
            }

            @Override
            public void onDismiss() {
                super.onDismiss();
                // A dismiss counts as an interruption only when it is neither a timeout nor the
                // end of the stream; the stream's end callbacks set isUploadSucceed before hiding
                // the dialog for this reason.
                if (!isTimeout && !isUploadSucceed) {
                    if (null != uploadSubscription)
                        uploadSubscription.dispose();
                    getView().showToast("已中断上传");
                }
            }
        });

        Observable.create(new ObservableOnSubscribe<ImageItem>() {
                    @Override
                    public void subscribe(ObservableEmitter<ImageItem> subscriber) throws Exception {
                        // Items are emitted in list order and then completion is signalled; if
                        // onNext throws for one item, the exception is printed and the loop moves
                        // on to the next item.
                        for (ImageItem item : list) {
                            try {
                                subscriber.onNext(item);
                            } catch (Exception e) {
                                System.out.println(e);
                            }
                        }
                        subscriber.onComplete();
                    }
                })
                .flatMap(new Function<ImageItem, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(final ImageItem s) throws Exception {
                        // flatMap merges the per-image upload streams, so several uploads can be
                        // in flight at once and their results can arrive in any order. The object
                        // name is "media/content/" followed by a random name built from the local
                        // path.
                        return new OSSUploadUtil(getView()
                                .getActivity()).progressUploadRawFile(null, "yiyuanwenjianfuwuqi", "media/content/" + Tools.getRandomPicName(s.path), s.path);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileUploadObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the guard at the top of uploadFiles and the dismiss handler can
                        // cancel the whole stream.
                        uploadSubscription = d;
                    }

                    @Override
                    public void onComplete() {
                        isUploadSucceed = true;
                        getView().hideLoadingTextDialog();
                        StringBuilder builder = new StringBuilder();
                        builder.append(list.size()).append("张图片上传完成");
                        // Example: 3 images with 2 counted successes give the completion text with
                        // a failure count of 3 - 2 = 1 appended.
                        if (succeedCount != list.size()) {
                            builder.append("，失败")
                                    .append(list.size() - succeedCount)
                                    .append("张");
                        }
                        getView().showToast(builder.toString());
                    }

                    @Override
                    public void onProgress(int progrss) {

                    }

                    @Override
                    public void onUpLoadSuccess(ResponseBody responseBody) {
                        try {
                            String path = responseBody.string();
                            // An empty body counts as a failure: the format toast is shown and
                            // succeedCount is not raised, so the image appears in the final
                            // failure count.
                            if (TextUtils.isEmpty(path)) {
                                getView().showToast("请上传jpg\\png\\gif格式的图片");
                                return;
                            }
                            // A body starting with "{" is parsed as UploadMedia to get its
                            // url_path; otherwise the body itself is the path.
                            if (path.startsWith("{")) {
                                UploadMedia media = JSONArray.parseObject(path, UploadMedia.class);
                                if (null != media && null != media.getData()) {
                                    path = media.getData().getUrl_path();
                                } else {
                                    path = null;
                                }
                            }
                            Log.i("HttpLogInfo", path);
                            succeedCount++;
                            ImageItem item = new ImageItem();
                            item.path = path;
                            getView().appendPhotoData(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUpLoadFail(Throwable e) {
                        // The stream has ended, so the dismiss below reports no interruption.
                        isUploadSucceed = true;
                        getView().hideLoadingTextDialog();
                        getView().showToast("上传失败，请重新上传！");
                        System.out.println("上传失败！！！");
                    }
                });

    }
}
