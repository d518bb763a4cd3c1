/*
 * Presenter for the basic-information step of a question. It loads the patient list into the view
 * and uploads the selected images, appending each returned location to the view. Uploads run in
 * parallel behind a loading dialog whose time limit grows with the image count, and closing that
 * dialog early cancels them. For that reason the stream stores its disposable and flags when it
 * has ended. `succeedCount` and `isUploadSucceed` are shared by the dialog callback and the upload
 * observer and are reset at the start of each batch.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.lzy.imagepicker.bean.ImageItem;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.contract.QuestionBasicInfoFragmentContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.model.QuestionBasicInfoFragmentModel;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.UploadMedia;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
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

public class QuestionBasicInfoFragmentPresenter extends BasePresenterImpl<QuestionBasicInfoFragmentContract.View, QuestionBasicInfoFragmentContract.Model> implements QuestionBasicInfoFragmentContract.Presenter {
    /**
     * Disposable of the current upload stream, set in `onSubscribe` so the dialog's dismissal can
     * cancel the uploads still running.
     */
    private Disposable uploadSubscription;




    @Override
    protected QuestionBasicInfoFragmentContract.Model createModel() {
        return new QuestionBasicInfoFragmentModel();
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // The -1 reaches the view's `setBasicData` unchanged; `loadPatientList` does not send it
        // in the request.
        loadPatientList(-1);
    }

    /**
     * Number of responses in the current batch that got past the empty-body check, compared with
     * the selection size when the stream completes.
     */
    int succeedCount = 0;



    /**
     * Set when the stream ends. If it is still false at dismissal and no timeout occurred, the
     * dismissal disposes the uploads.
     */
    boolean isUploadSucceed ;

    /**
     * 上传到OSS
     *
     * @param selImageList
     */
    @Override
    public void uploadFiles(final List<ImageItem> selImageList) {
        succeedCount = 0;
        isUploadSucceed = false;
        // The time limit is 60000 per image, so three images give 180000. A timeout sets
        // `isTimeout`, so the dismissal that follows leaves the uploads running.
        getView().showLoadingTextDialog(R.string.text_uploading, selImageList.size() * 60000, false, new BaseDialogFragment.BaseDialogCallback() {
            boolean isTimeout = false;

            @Override
            public void timeout() {
                super.timeout();
                isTimeout = true;
            }

            @Override
            public void onDismiss() {
                super.onDismiss();
                // A dismissal counts as an interruption only if the dialog did not time out and
                // the stream has not ended; only then are the uploads disposed and the
                // interruption toasted.
                if (!isTimeout && !isUploadSucceed) {
                    if (uploadSubscription != null) {
                        uploadSubscription.dispose();
                    }
                    getView().showToast("已中断上传");
                }
            }
        });


        Observable.create(new ObservableOnSubscribe<ImageItem>() {

            @Override
            public void subscribe(ObservableEmitter<ImageItem> subscriber) throws Exception {
                // Each selected image is emitted in turn and the stream then completes. An
                // exception thrown while emitting one image is printed and the loop goes on.
                for (ImageItem file : selImageList) {
                    try {
                        subscriber.onNext(file);
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }
                subscriber.onComplete();
            }
        })
                .flatMap(new Function<ImageItem, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(ImageItem file) throws Exception {
                        // Each image is stored under `media/content/` with a random name built
                        // from its local path.
                        return new OSSUploadUtil(getView().getActivity())
                                .progressUploadRawFile(
                                        null,
                                        "yiyuanwenjianfuwuqi",
                                        "media/content/" + Tools.getRandomPicName(file.path),
                                        file.path);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileUploadObserver<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        uploadSubscription = d;
                    }

                    @Override
                    public void onComplete() {
                        // The flag is set before the dialog is hidden because hiding it triggers
                        // `onDismiss`, which would otherwise dispose the finished stream and
                        // report an interruption.
                        isUploadSucceed = true;
                        getView().hideLoadingTextDialog();
                        StringBuilder message = new StringBuilder();
                        // The message starts with the number selected and adds a failure count
                        // when fewer succeeded; for example, 3 selected and 2 counted gives a
                        // failure count of 1.
                        message.append(selImageList.size());
                        message.append("张图片上传完成");
                        if (succeedCount != selImageList.size()) {
                            message.append("，失败");
                            message.append(selImageList.size() - succeedCount);
                            message.append("张");
                        }
                        getView().showToast(message.toString());
                    }

                    @Override
                    public void onUpLoadSuccess(ResponseBody responseBody) {
                        try {
                            // An empty body is reported as a wrong image format and not counted. A
                            // body starting with `{` is parsed as JSON and replaced by its url
                            // path, or by null when that is missing. Any other body is used as the
                            // path itself.
                            String string = responseBody.string();
                            if (TextUtils.isEmpty(string)) {
                                getView().showToast("请上传jpg\\png\\gif格式的图片");
                                return;
                            }
                            else if (string.startsWith("{")) {
                                UploadMedia uploadMedia = JSONArray.parseObject(string, UploadMedia.class);
                                if (uploadMedia != null && uploadMedia.getData() != null) string = uploadMedia.getData().getUrl_path();
                                else string = null;
                            }

                            Log.i("HttpLogInfo", string);
                            // The count rises for every response that gets this far, including one
                            // whose JSON had no url path.
                            succeedCount++;

                            // The uploaded location becomes the path of a new `ImageItem`,
                            // appended to the view once per counted response.
                            ImageItem item = new ImageItem();
                            item.path = string;
                            getView().appendPhotoData(item);

                        } catch (Exception e) {
                            // A read or parse error is printed, and that image is neither counted
                            // nor appended.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUpLoadFail(Throwable throwable) {
                        // The stream has ended, so the dismiss below reports no interruption.
                        isUploadSucceed = true;
                        getView().hideLoadingTextDialog();
                        getView().showToast("上传失败，请重新上传！");
                        System.out.println("上传失败！！！");
                    }

                    @Override
                    public void onProgress(final int currentProgress) {
                    }
                });
    }
    @Override
    public void loadPatientList(long relationship_id) {
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000L);
        addSubscription(mModel.getUserService().getPatientList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPatientListBean>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(message);
                    }
                    @Override
                    protected void onSuccess(ResPatientListBean data, int code, String successMessage) {
                        getView().hideLoadingTextDialog();
                        // The relationship id given to `loadPatientList` is handed back to the
                        // view along with the list.
                        getView().setBasicData(data.getData(), relationship_id);
                    }



                }));
    }
}
