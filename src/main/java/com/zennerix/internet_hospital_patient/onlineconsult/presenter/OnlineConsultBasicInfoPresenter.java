/*
 * Serves the consultation basic-information screen. It fetches the patient list, the free inquiry
 * counts and a pre-consultation page URL from the ZHYX service, and it creates an automatic
 * consultation order. Every request follows the same pattern: open a loading dialog, make the call
 * on an IO thread, then on the main thread hide the dialog and pass the data or an error to the
 * view. The calls share no state, so they can be made in any order.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqAutoConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResFreeInquiryTimes;
import com.zennerix.internet_hospital_patient.common.repo.thirtyparty.zhyx.ResGetPreConsultUrlBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.OnlineConsultBasicInfoContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OnlineConsultBasicInfoPresenter extends BasePresenterImpl<OnlineConsultBasicInfoContract.View, IRepoModel>
        implements OnlineConsultBasicInfoContract.Presenter {

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }


    @Override
    public void getPreConsultUrl(ReqConsultApplyBean entity, ResPatientListBean.DataBean user) {
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000);
        addSubscription(mModel.getZHYXService().getPreConsultUrl(user.getId(),
                entity.getLocalData().getDoctorDepartmentName(),
                entity.getLocalData().getDoctorName(),
                entity.getLocalData().getFlowId(),
                entity.getHeight(),
                entity.getWeight())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResGetPreConsultUrlBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showGetConsultUrlError();
                    }

                    @Override
                    protected void onSuccess(ResGetPreConsultUrlBean resGetPreConsultUrlBean, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // A missing bean, missing data or empty URL is handled like a failed
                        // request and shows the same error, so openPreConsult only receives a
                        // non-empty URL.
                        if (resGetPreConsultUrlBean == null
                                || resGetPreConsultUrlBean.getData() == null
                                || TextUtils.isEmpty(resGetPreConsultUrlBean.getData().getUrl())) {
                            getView().showGetConsultUrlError();
                        } else {
                            getView().openPreConsult(resGetPreConsultUrlBean.getData().getUrl());
                        }
                    }
                }));
    }


    @Override
    public void autoCreateOrder(ReqAutoConsultApplyBean bean) {
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000);
        addSubscription(mModel.getConsultService().consultAutoApply(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResConsultOrderDetailBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        Log.e("hahahhaha","hahahahhaahah");
                        getView().createOrderFail(desc);
                    }

                    @Override
                    protected void onSuccess(ResConsultOrderDetailBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        Log.e("hahahhaha222","hahahahhaahah222");
                        getView().createOrderSuccess();
                    }
                }));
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
                        // The selected id is narrowed to int before it reaches the view, so a
                        // value above Integer.MAX_VALUE wraps: 2147483648 becomes -2147483648.
                        getView().setBasicData((List) result.getData(), (int) selectedPatientId);
                    }
                }));
    }

    @Override
    public void getFreeInfo(long doctorId, long patientId, int inquiryType) {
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
}
