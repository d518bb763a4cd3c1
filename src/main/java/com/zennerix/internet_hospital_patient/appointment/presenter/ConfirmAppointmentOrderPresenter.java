/*
 * Runs the appointment confirmation step: it fetches the user's patients and then submits the
 * order. placeOrder copies its arguments into a request bean and posts it. When the response
 * carries data, it records the new order id, sets RESULT_OK, finishes the current activity and
 * opens the result screen with that id. A successful response with no data only hides the dialog
 * and leaves the screen open, and failures show the server message.
 */
package com.zennerix.internet_hospital_patient.appointment.presenter;

import android.app.Activity;
import android.content.Intent;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.appointment.contract.ConfirmAppointmentOrderContract;
import com.zennerix.internet_hospital_patient.appointment.view.AppointmentResultActivity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqAppointmentOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConfirmAppointmentOrderPresenter extends BasePresenterImpl<ConfirmAppointmentOrderContract.View, IRepoModel>
        implements ConfirmAppointmentOrderContract.Presenter {
    /**
     * 0 until an order succeeds, then holds the id of the order just placed.
     */
    int orderId = 0;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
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
                        // A null list from the server is passed through to the view as is.
                        getView().setPatientList(result.getData(), selectedPatientId);
                    }
                }));
    }

    @Override
    public void placeOrder(long patient_id, long doctor_id, String price, int plan_id, int timeSlotId) {
        // Each argument maps one-to-one onto a bean field. The price string is forwarded without
        // parsing.
        ReqAppointmentOrderBean bean = new ReqAppointmentOrderBean();
        bean.setDoctor_id(doctor_id);
        bean.setPatient_id(patient_id);
        bean.setPlan_id(plan_id);
        bean.setPrice(price);
        bean.setTimeslot_id(timeSlotId);
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000);
        addSubscription(mModel.getConsultService().appointmentOrder(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResAppointmentOrderDetailBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResAppointmentOrderDetailBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Without data there is no order id, so the screen stays open and nothing
                        // is navigated to.
                        if (result.getData() != null) {
                            orderId = result.getData().getId();
                            getView().getActivity().setResult(Activity.RESULT_OK);
                            // finish() does not destroy the activity at once, so the activity is
                            // still available as the Intent context in jumpToPay.
                            getView().getActivity().finish();
                            jumpToPay(orderId);
                        }
                    }
                }));
    }

    /**
     * 下单成功后跳转到预约结果页
     */
    private void jumpToPay(int orderId) {
        Intent intent = new Intent(getView().getActivity(), AppointmentResultActivity.class);
        // The receiving screen must read the id under this same key.
        intent.putExtra("extra_order_id", orderId);
        getView().startToActivity(intent);
    }

}
