/*
 * Uploads the images picked for a medicine question to a file server and hands each stored address
 * back to the view. Each image in the list is emitted in turn and mapped to an upload request. A
 * blocking dialog, whose timeout grows with the image count, covers the whole run, and closing it
 * early disposes the upload chain. Results come back on the main thread, where successes are
 * counted against the list size so that a final toast can report how many failed.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.lzy.imagepicker.bean.ImageItem;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.UploadMedia;
import com.zennerix.internet_hospital_patient.common.uploadFile.FileUploadObserver;
import com.zennerix.internet_hospital_patient.common.util.OSSUploadUtil;
import com.zennerix.internet_hospital_patient.common.util.Tools;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.MedConsultApplyInfoContract;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.MedicineConsultApplyContract;
import com.zennerix.internet_hospital_patient.medicineconsult.model.MedicineConsultApplyModel;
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

/**
 * 用药提问问题描述
 */
public class MedConsultApplyInfoPresenter extends BasePresenterImpl<MedConsultApplyInfoContract.View, MedicineConsultApplyContract.Model> implements MedConsultApplyInfoContract.Presenter {

    /**
     * Set in onSubscribe and disposed from the dialog's onDismiss to cancel uploads still running;
     * it is null before the first upload starts.
     */
    private Disposable uploadSubscription;
    /**
     * succeedCount counts images whose upload returned a non-empty address. isUploadSucceed marks
     * that the whole stream ended, so a dismiss after that cancels nothing.
     */
    int succeedCount = 0;
    boolean isUploadSucceed;

    @Override
    protected MedicineConsultApplyContract.Model createModel() {
        return new MedicineConsultApplyModel();
    }

    @Override
    public void uploadFiles(final List<ImageItem> list) {
        // Both flags are reset on each call so that a previous batch's count or end state cannot
        // leak into this one.
        succeedCount = 0;
        isUploadSucceed = false;

        // The dialog timeout grows with the batch: three images give 60000 * 3 = 180000. isTimeout
        // belongs to this dialog only and separates a timeout close from a user dismissal.
        getView().showLoadingTextDialog(R.string.text_uploading, 60000 * list.size(), false, new BaseDialogFragment.BaseDialogCallback() {
            boolean isTimeout = false;
            @Override
            public void timeout() {
                super.timeout();
                isTimeout = true;
            }

            @Override
            public void onDismiss() {
                super.onDismiss();
                // Only a dismissal that is neither a timeout nor after the stream ended cancels
                // the uploads and shows the interrupt toast. A timeout closes the dialog but lets
                // the uploads continue.
                if (!isTimeout && !isUploadSucceed) {
                    if (uploadSubscription != null) {
                        uploadSubscription.dispose();
                    }
                    getView().showToast("已中断上传");
                }
            }
        });
        Observable.create(new ObservableOnSubscribe<ImageItem>() {//依次发射list中图片，实现图片循环上传
            @Override
            public void subscribe(ObservableEmitter<ImageItem> subscriber) {	//遍历list中图片，并一一发射(onNext())给Observer
                for (ImageItem url : list) {
                    try {
                        // An exception thrown synchronously from a downstream onNext is printed
                        // and the loop moves on to the next image, so one item does not stop the
                        // rest.
                        subscriber.onNext(url);
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }

                subscriber.onComplete();
            }
        }).flatMap(new Function<ImageItem, ObservableSource<ResponseBody>>() {  //一次发射一张图片，并上传到文件服务器上，返回ResponseBody
            @Override
            public ObservableSource<ResponseBody> apply(ImageItem url) throws Exception {
                // Each image gets a new OSSUploadUtil bound to the current activity and a random
                // file name under media/content/, built from its local path. Because this is a
                // flatMap, results can arrive out of list order, so photos may be appended in a
                // different order.
                return new OSSUploadUtil(getView().getActivity()).progressUploadRawFile(null, "yiyuanwenjianfuwuqi", "media/content/" + Tools.getRandomPicName(url.path), url.path);//向文件服务器发起网络请求
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileUploadObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        uploadSubscription = d;
                    }

                    @Override
                    public void onComplete() {
                        // The flag is set before the dialog is hidden so that any onDismiss that
                        // follows sees the stream as ended and neither disposes nor reports an
                        // interruption.
                        isUploadSucceed = true;
                        getView().hideLoadingTextDialog();
                        StringBuilder sb = new StringBuilder();
                        sb.append(list.size()).append("张图片上传完成");
                        // With 3 images and 2 counted successes, the toast gives 3 as completed
                        // and then 1 as failed. Empty or unreadable replies count among the
                        // failures.
                        if (succeedCount != list.size()){
                            sb.append("，失败").append(list.size() - succeedCount).append("张");
                        }
                        getView().showToast(sb.toString());
                    }

                    @Override
                    public void onUpLoadSuccess(ResponseBody o) {
                        //上传成功,o的内容为文件地址
                    	try {
                    		// An OkHttp response body can be read only once, so its text is kept
                    		// in picUrl for the checks below.
                    		String picUrl = o.string();
                            // An empty reply shows the format toast and returns before counting,
                            // so it shows up as a failure at completion.
                            if (TextUtils.isEmpty(picUrl)) {
                                getView().showToast("请上传jpg\\png\\gif格式的图片");
                                return;
                            } else {
                        		// A response starting with "{" is parsed as UploadMedia and
                        		// replaced by its url_path, or by null if that is missing. Any
                        		// other text is taken as the address itself.
                        		if(picUrl.startsWith("{")){
                        			UploadMedia uploadMedia = JSONArray.parseObject(picUrl, UploadMedia.class);
                        			picUrl = (uploadMedia != null && uploadMedia.getData() != null) ? uploadMedia.getData().getUrl_path() : null;
                        		}
                        		Log.i("HttpLogInfo", picUrl);
                        	}
                            
                            // The count comes only after reading and parsing, so any exception
                            // above skips both the count and the append. The catch below swallows
                            // it and the stream goes on.
                            succeedCount++;
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = picUrl;
                            // Each address is sent as a fresh ImageItem whose path is the remote
                            // address, not the local file.
                            getView().appendPhotoData(imageItem);
	                    }catch(Exception e){
	                    	e.printStackTrace();
	                    }
                    }

                    @Override
                    public void onProgress(final int progress) {
                        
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
