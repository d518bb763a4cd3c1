/*
 * Drives the consultation application form. It fetches the patient list and the free inquiry
 * counts for a doctor and patient, uploads chosen images, and submits an automatic consultation
 * order. Each network call opens a loading dialog and runs on an IO thread; on the main thread it
 * hides the dialog and passes the data or the error text to the view. The image upload is the only
 * path with state: uploadFiles resets the counters and opens a dialog whose dismissal can dispose
 * the upload stream. Each image is then uploaded on its own, and each response appends a photo to
 * the view.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.lzy.imagepicker.bean.ImageItem;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.UploadMedia;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqAutoConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResFreeInquiryTimes;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.uploadFile.FileUploadObserver;
import com.zennerix.internet_hospital_patient.common.util.OSSUploadUtil;
import com.zennerix.internet_hospital_patient.common.util.Tools;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.OnlineConsultApplyContract;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.OnlineConsultApplyInfoContract;
import com.zennerix.internet_hospital_patient.onlineconsult.model.OnlineConsultApplyModel;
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

public class OnlineConsultApplyInfoPresenter extends BasePresenterImpl<OnlineConsultApplyInfoContract.View, OnlineConsultApplyContract.Model>
        implements OnlineConsultApplyInfoContract.Presenter {

    /**
     * Handle on the running upload stream, set in onSubscribe. The dialog's onDismiss disposes it
     * when the dialog closes before the stream has ended.
     */
    private Disposable uploadSubscription;
    /**
     * Set when the upload stream ends (onComplete or onUpLoadFail); onDismiss reads it to tell a
     * finished batch from a cancelled one.
     */
    boolean isUploadSucceed;

    @Override
    protected OnlineConsultApplyContract.Model createModel() {
        return new OnlineConsultApplyModel();
    }

    @Override
    public void loadPatientList(final long selectedPatientId) {
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000);
        addSubscription(mModel.getUserService().getPatientList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPatientListBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResPatientListBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // The id the caller passed in goes to the view unchanged, along with the
                        // list.
                        getView().setBasicData((List) result.getData(), selectedPatientId);
                    }
                }));

    }

    /**
     * Count of responses in the current batch that got past the empty-body check. Each uploadFiles
     * call resets it, and onComplete subtracts it from the list size to get the number that
     * failed.
     */
    int succeedCount = 0;

    @Override
    public void uploadFiles(final List<ImageItem> list) {
        // Both values are reset before the dialog or stream starts, so a count or end flag left
        // from an earlier batch cannot affect this batch's messages.
        succeedCount = 0;
        isUploadSucceed = false;
        // The dialog's time limit grows with the batch size: 3 images give 3 * 60 * 1000 = 180000.
        getView().showLoadingTextDialog(R.string.text_uploading, list.size() * 60 * 1000, false, new BaseDialogFragment.BaseDialogCallback() {
            // Set when the dialog reaches its time limit, so a dismissal caused by the timeout is
            // not reported as an interruption.
            boolean isTimeout;

            @Override
            public void timeout() {
                super.timeout();
                isTimeout = true;
            }

            @Override
            public void onDismiss() {
                super.onDismiss();
                // A dismissal counts as a user interruption only when there was no timeout and the
                // stream has not ended. In that case the upload is disposed and the interruption
                // toast is shown.
                if (!isTimeout && !isUploadSucceed) {
                    if (uploadSubscription != null) {
                        uploadSubscription.dispose();
                    }
                    getView().showToast("已中断上传");
                }
            }
        });
        // Emits every chosen image in list order and then completes. Under flatMap, onComplete
        // arrives only after the source and every inner upload have completed; an error from any
        // upload ends the stream with an error instead.
        Observable.create(new ObservableOnSubscribe<ImageItem>() {
            @Override
            public void subscribe(ObservableEmitter<ImageItem> subscriber) throws Exception {
                // An empty list emits nothing and completes at once, so the toast reports 0 images
                // and no failures.
                for (ImageItem image : list) {
                    try {
                        subscriber.onNext(image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                subscriber.onComplete();
            }
        }).flatMap(new Function<ImageItem, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ImageItem image) throws Exception {
                // A new upload helper is built from the view's activity for each image. flatMap
                // can run these uploads at the same time, so responses may arrive in a different
                // order from the list.
                OSSUploadUtil ossUploadUtil = new OSSUploadUtil(getView().getActivity());
                // The object key is the fixed "media/content/" prefix followed by the name that
                // Tools.getRandomPicName builds from the local path.
                return (ossUploadUtil.progressUploadRawFile(null, "yiyuanwenjianfuwuqi", "media/content/" + Tools.getRandomPicName(image.path), image.path));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileUploadObserver<ResponseBody>() {

                    @Override
                    public void onUpLoadSuccess(ResponseBody media) {

                        try {
                            String url = media.string();
                            // An empty body shows the format hint and skips the image. The image
                            // is not counted, so onComplete reports it as failed.
                            if (TextUtils.isEmpty(url)) {
                                getView().showToast("请上传jpg\\png\\gif格式的图片");
                                return;
                            }
                            // A body starting with "{" is parsed as JSON into UploadMedia to read
                            // url_path; any other body is used as the URL itself.
                            if (url.startsWith("{")) {
                                UploadMedia resList = JSONArray.parseObject(url, UploadMedia.class);
                                if (resList != null && resList.getData() != null) {
                                    url = resList.getData().getUrl_path();
                                } else {
                                    url = null;
                                }
                            }
                            succeedCount++;
                            // The view receives a new ImageItem whose path is the uploaded URL,
                            // not the local file path.
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = url;
                            getView().appendPhotoData(imageItem);
                        } catch (Exception s) {
                            s.printStackTrace();
                        }
                    }

                    @Override
                    public void onUpLoadFail(Throwable e) {
                        // The stream has ended, so the dismiss below reports no interruption.
                        isUploadSucceed = true;
                        getView().hideLoadingTextDialog();
                        getView().showToast("上传失败，请重新上传！");
                    }

                    @Override
                    public void onProgress(final int currentProgress) {

                    }

                    @Override
                    public void onComplete() {
                        // Set before the dialog is hidden, so onDismiss already sees the batch as
                        // finished.
                        isUploadSucceed = true;
                        getView().hideLoadingTextDialog();
                        StringBuilder builder = new StringBuilder();
                        builder.append(list.size());
                        builder.append("张图片上传完成");
                        // For example, 5 images with 3 counted give "5张图片上传完成，失败2张". When every
                        // image is counted, the failure part is left off.
                        if (succeedCount != list.size()) {
                            builder.append("，失败");
                            builder.append(list.size() - succeedCount);
                            builder.append("张");
                        }
                        getView().showToast(builder.toString());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike the other calls, this stream is not handed to addSubscription;
                        // this field is the only reference kept to it.
                        uploadSubscription = d;
                    }
                });


    }

    @Override
    public void getFreeInfo(long doctorId, long patientId, final int inquiryType) {
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000);
        addSubscription(mModel.getConsultService().getFreeInquiryTimes(doctorId, patientId, inquiryType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResFreeInquiryTimes>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResFreeInquiryTimes result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().onFreeInfoReturn(result.getData());
                    }
                }));
    }

    @Override
    public void autoCreateOrder(ReqAutoConsultApplyBean body) {
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000);
        addSubscription(mModel.autoCreateOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResConsultOrderDetailBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().createOrderFail(desc);
                    }

                    @Override
                    protected void onSuccess(ResConsultOrderDetailBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().createOrderSuccess();
                    }
                }));
    }

}
