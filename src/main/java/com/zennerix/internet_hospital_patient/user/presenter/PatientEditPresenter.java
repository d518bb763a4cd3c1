/*
 * Drives a patient edit screen: it loads one patient's details, deletes that patient, or saves a
 * new or changed patient through the user service, and reports each result to the view. Each
 * action shows a loading dialog, runs its request on the IO scheduler and delivers the result on
 * the main thread. It hides the dialog in both the success and failure callbacks before updating
 * the view. The id given to loadPatientDetailById is kept in a field and reused by deletePatient,
 * so deletion targets the last patient whose load was started.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import android.app.Activity;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqUpdatePatientInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.user.contract.PatientEditContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PatientEditPresenter extends BasePresenterImpl<PatientEditContract.View, IRepoModel> implements PatientEditContract.Presenter {

    /**
     * Id of the patient last requested by loadPatientDetailById. deletePatient sends this value,
     * so it stays 0 until a load has been started.
     */
    private int patientId = 0;

    @Override
    protected IRepoModel createModel() {
        // MvpModel supplies the user service that every request here goes through.
        return new MvpModel();
    }

    /**
     * 加载某一个患者信息,通过id
     *
     * @param id
     */
    @Override
    public void loadPatientDetailById(int id) {
        // Stored before the request runs, so a later delete uses this id even if this load fails.
        patientId = id;
        // Every action uses this same loading call and timeout argument, and each callback hides
        // the dialog again.
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        addSubscription(mModel.getUserService()
                .getPatientInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPatientInfoBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResPatientInfoBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Only the payload inside the response wrapper is passed to the view.
                        getView().setData(result.getData());
                    }
                }));
    }

    /**
     * 删除某一个患者信息
     */
    @Override
    public void deletePatient() {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        addSubscription(mModel.getUserService()
                .deletePatient(patientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // The RESULT_OK result lets the activity that opened this screen see that
                        // the patient was removed.
                        getView().getActivity().setResult(Activity.RESULT_OK);
                        getView().getActivity().finish();
                        getView().showToast("解绑成功");
                    }
                }));
    }

    /**
     * 修改某一个患者信息或者添加患者
     *
     * @param body
     * @param modifyId {@code >0}表示修改
     */
    @Override
    public void save(ReqUpdatePatientInfoBean body, int modifyId) {
        //请求方式
        //加载菊花
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        // Both branches produce the same response type, so one subscriber handles both add and
        // update.
        Observable<BaseApiEntity<ResPatientListBean.DataBean>> observable;
        // A modifyId above 0 updates that patient, and 0 or a negative value adds a new one. For
        // example, save(body, 12) updates patient 12, while save(body, 0) adds a patient.
        if (modifyId > 0) {
            observable = mModel.getUserService().updatePatientInfo(modifyId, body);
        } else {
            observable = mModel.getUserService().addPatient(body);
        }

        //进行订阅
        addSubscription(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity<ResPatientListBean.DataBean>>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity<ResPatientListBean.DataBean> result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // The saved patient's data goes to the view, which decides what follows.
                        getView().onSaveSucceed(result.getData());

                    }
                }));

    }

}
