/*
 * Drives the order-confirmation screen for online consultations: it loads patient and doctor
 * details and service prices, submits one of several kinds of consultation or prescription order,
 * and sends the user on to payment. Every request follows the same path: a call on one of the
 * model's services runs on the IO scheduler, its result reaches an HttpSubscriber on the main
 * thread whose onSuccess or onFailure updates the view, and the Disposable is passed to
 * addSubscription. The order methods write the chosen payment into the request bean and react to
 * server codes for a changed price or an unfinished earlier consultation. Otherwise they record
 * the new order id, close the screen with RESULT_OK and call jumpToPay, which maps the
 * consultation type to a pay type and starts PayActivity. The loading methods call enablePay only
 * in onComplete, after their data has arrived.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.CouponItemBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqChronicApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqCovInquiryApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResChronicApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResCovInquiryAppleBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPaymentBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.ConfirmOrderContract;
import com.zennerix.internet_hospital_patient.onlineconsult.model.ConfirmOrderModel;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for ConfirmOrderContract, typed on its View and Model; mModel and getView() used below
 * come from BasePresenterImpl.
 */
public class ConfirmOrderPresenter extends BasePresenterImpl<ConfirmOrderContract.View, ConfirmOrderContract.Model> implements ConfirmOrderContract.Presenter {

    /**
     * Id of the order most recently created by one of the place methods; it is set only on a
     * successful, non-repeat response, just before jumpToPay, and stays 0 until then.
     */
    int orderId = 0;

    /**
     * Builds a new ConfirmOrderModel as this presenter's model, the source of the user, consult
     * and home services used below.
     */
    @Override
    protected ConfirmOrderContract.Model createModel() {
        return new ConfirmOrderModel();
    }


    /**
     * Fetches the patient list and the doctor detail at the same time and feeds both results into
     * a single subscriber, which tells them apart by type.
     */
    @Override
    public void loadDoctorPatientInfo(long doctorId, final long patientId) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        // The list is upcast to BaseApiEntity so that mergeWith can combine it with the
        // doctor-detail stream into one stream of BaseApiEntity; the merged items arrive in
        // whichever order the two responses return.
        Disposable d = mModel.getUserService().getPatientList().map(new Function<ResPatientListBean, BaseApiEntity>() {
            @Override
            public BaseApiEntity apply(ResPatientListBean resPatientListBean) throws Exception {
                return resPatientListBean;
            }
        }).mergeWith(
                mModel.getConsultService().getDoctorDetail(doctorId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {
                    // Hides the loading dialog and shows the server message; under RxJava merge
                    // rules an error from either request ends the whole merged stream.
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(msg);
                    }

                    // onComplete runs only after both merged requests have completed, so the pay
                    // button is enabled only once patient and doctor data have both been
                    // delivered.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoadingTextDialog();
                        getView().enablePay();
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity apiEntity, int code, String msg) {
                        // Dispatches on the runtime type of each emitted item, since the merged
                        // stream carries both response kinds.
                        if (apiEntity instanceof ResPatientListBean) {
                            // 如果是病人列表
                            List<ResPatientListBean.DataBean> dataBeans = ((ResPatientListBean) apiEntity).getData();
                            if (dataBeans != null && dataBeans.size() > 0) {
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    ResPatientListBean.DataBean dataBean = dataBeans.get(i);
                                    // Ids are compared as longs; only the first matching patient
                                    // is shown, and the return leaves just this onSuccess call,
                                    // not the stream. If no id matches, setPatientInfo is never
                                    // called.
                                    if (dataBean.getId() == patientId) {
                                        getView().setPatientInfo(dataBean);
                                        return;
                                    }
                                }
                            } else {
                                // A null or empty patient list leaves the patient view unchanged.
                                return;
                            }
                        } else if (apiEntity instanceof ResDoctorDetailBean) {
                            ResDoctorDetailBean detailBean = (ResDoctorDetailBean) apiEntity;
                            getView().setDoctorInfo(detailBean.getData());
                        }
                    }
                });
        addSubscription(d);
    }

    /**
     * Submits a standard consultation order; the caller's applyBean is changed in place, since
     * payment is written into it before the request is sent.
     */
    @Override
    public void placeConsultOrder(String payment, final ReqConsultApplyBean applyBean) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        applyBean.setPayment(payment);
        Disposable d = mModel.getConsultService().consultApply(applyBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResConsultOrderDetailBean>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        // 400831 signals a changed price and opens a confirmation dialog, 400509
                        // opens the doctor-service error dialog, and every other code falls back
                        // to a toast with the server message.
                        if (code == 400831) {
                            // 如果价格改变
                            // 弹出询问会话框
                            getView().showPriceChangeDialog();
                        } else if (code == 400509) {
                            getView().showDoctorServerErrorDialog();
                        } else {
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    protected void onSuccess(ResConsultOrderDetailBean resConsultOrderApplyBean, int code, String msg) {
                        getView().hideLoadingTextDialog();
                        // With null data the loading dialog is hidden and nothing else happens: no
                        // dialog, no result and no navigation.
                        if (resConsultOrderApplyBean.getData() != null) {
                            // Code 200605 means an earlier consultation is still open; the dialog
                            // gets that existing order's id, inquiry type and order type instead
                            // of a new order.
                            if (code == 200605) {
                                //如果上次问诊没结束,提示用户上次问诊
                                ResConsultOrderDetailBean.DataBean dataBean = resConsultOrderApplyBean.getData();
                                getView().showRepeatDialog(resConsultOrderApplyBean.getData().getId(), dataBean.getInquiry_type(), dataBean.getOrder_type());
                            } else {
                                // The result is set before finish so the previous screen receives
                                // RESULT_OK; the finishing Activity is still the one used by
                                // jumpToPay to launch payment.
                                orderId = resConsultOrderApplyBean.getData().getId();
                                //刷新上一页数据
                                getView().getActivity().setResult(Activity.RESULT_OK);
                                // 关闭确认页面，回到上一页面
                                getView().getActivity().finish();
                                // Payment uses the amount returned by the server and the inquiry
                                // type taken from the request bean, so for example a PICTURE
                                // request maps to TEXT_DIAGNOSE in jumpToPay.
                                jumpToPay(resConsultOrderApplyBean.getData().getPayment(), orderId, applyBean.getInquiry_type());
                            }
                        }

                    }
                });
        addSubscription(d);
    }

    /**
     * Builds a JSON string of patient name, doctor name, doctor portrait and an empty patient
     * avatar; getDoctor_info() must be non-null, since it is read twice without a check.
     */
    private String getIntroduceJson(ResConsultOrderDetailBean.DataBean dataBean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("patient_name", dataBean.getPatient_name());
        jsonObject.put("doctor_name", dataBean.getDoctor_info().getDoctor_name());
        jsonObject.put("patient_avatar", "");
        jsonObject.put("doctor_avatar", dataBean.getDoctor_info().getPortrait());
        return jsonObject.toJSONString();
    }

    /**
     * Submits a chronic-prescription renewal order with the same flow as placeConsultOrder, except
     * that only the price-change code gets its own dialog.
     */
    @Override
    public void placeChronicContinueOrder(String payment, final ReqChronicApplyBean applyBean) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        applyBean.setPayment(payment);
        Disposable d = mModel.getConsultService().chronicApply(applyBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResChronicApplyBean>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        if (code == 400831) {
                            // 如果价格改变
                            // 弹出询问会话框
                            getView().showPriceChangeDialog();
                        } else {
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    protected void onSuccess(ResChronicApplyBean resConsultOrderApplyBean, int code, String msg) {
                        getView().hideLoadingTextDialog();
                        if (resConsultOrderApplyBean.getData() != null) {
                            if (code == 200605) {
                                //如果上次问诊没结束,提示用户上次问诊
                                ResChronicApplyBean.DataBean dataBean = resConsultOrderApplyBean.getData();
                                getView().showRepeatDialog(dataBean.getId(),
                                        dataBean.getInquiry_type(),
                                        dataBean.getOrder_type());
                            } else {
                                orderId = resConsultOrderApplyBean.getData().getId();
                                //刷新上一页数据
                                getView().getActivity().setResult(Activity.RESULT_OK);
                                // 关闭确认页面，回到上一页面
                                getView().getActivity().finish();
                                // The pay type is fixed to CHRONIC_PRESCRIPTION_CONTINUE here
                                // rather than read from the request, so jumpToPay always maps it
                                // to CHRONIC_PRESCRIPTION.
                                jumpToPay(resConsultOrderApplyBean.getData().getPayment(), orderId, Mapping.ConsultMethod.CHRONIC_PRESCRIPTION_CONTINUE.getCode());
                            }

                        }

                    }
                });
        addSubscription(d);
    }

    /**
     * Submits a COV_INQUIRY order with the same price-change and repeat-order handling; payment is
     * final because the subscriber reuses it after the response.
     */
    @Override
    public void placeCovInquiryOrder(final String payment, final ReqCovInquiryApplyBean applyBean) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        applyBean.setPayment(payment);
        Disposable d = mModel.getConsultService().covInquiryOrder(applyBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResCovInquiryAppleBean>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        if (code == 400831) {
                            // 如果价格改变
                            // 弹出询问会话框
                            getView().showPriceChangeDialog();
                        } else {
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    protected void onSuccess(ResCovInquiryAppleBean resConsultOrderApplyBean, int code, String msg) {
                        getView().hideLoadingTextDialog();
                        if (resConsultOrderApplyBean.getData() != null) {
                            if (code == 200605) {
                                //如果上次问诊没结束,提示用户上次问诊
                                ResCovInquiryAppleBean.DataBean dataBean = resConsultOrderApplyBean.getData();
                                getView().showRepeatDialog(dataBean.getId(), dataBean.getInquiry_type(), dataBean.getOrder_type());
                            } else {
                                orderId = resConsultOrderApplyBean.getData().getId();
                                //刷新上一页数据
                                getView().getActivity().setResult(Activity.RESULT_OK);
                                // 关闭确认页面，回到上一页面
                                getView().getActivity().finish();
                                // Unlike the other order methods, this passes the caller's payment
                                // string to PayActivity rather than the amount returned by the
                                // server.
                                jumpToPay(payment, orderId, Mapping.ConsultMethod.COV_INQUIRY.getCode());
                            }

                        }

                    }
                });
        addSubscription(d);
    }

    /**
     * Same flow as placeConsultOrder but through quiteConsultApply, and without a separate branch
     * for code 400509.
     */
    @Override
    public void quitePlaceConsultOrder(String payment, final ReqConsultApplyBean applyBean) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        applyBean.setPayment(payment);
        Disposable d = mModel.getConsultService().quiteConsultApply(applyBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResConsultOrderDetailBean>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        if (code == 400831) {
                            // 如果价格改变
                            // 弹出询问会话框
                            getView().showPriceChangeDialog();
                        } else {
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    protected void onSuccess(ResConsultOrderDetailBean resConsultOrderApplyBean, int code, String msg) {
                        getView().hideLoadingTextDialog();
                        if (resConsultOrderApplyBean.getData() != null) {
                            if (code == 200605) {
                                //如果上次问诊没结束,提示用户上次问诊
                                ResConsultOrderDetailBean.DataBean dataBean = resConsultOrderApplyBean.getData();
                                getView().showRepeatDialog(resConsultOrderApplyBean.getData().getId(), dataBean.getInquiry_type(), dataBean.getOrder_type());
                            } else {
                                orderId = resConsultOrderApplyBean.getData().getId();
                                //刷新上一页数据
                                getView().getActivity().setResult(Activity.RESULT_OK);
                                // 关闭确认页面，回到上一页面
                                getView().getActivity().finish();
                                jumpToPay(resConsultOrderApplyBean.getData().getPayment(), orderId, applyBean.getInquiry_type());
                            }

                        }

                    }
                });
        addSubscription(d);
    }

    /**
     * Requests the coupons that apply to this order's area, inquiry type, price string and doctor;
     * no loading dialog is shown or hidden.
     */
    @Override
    public void queryCouponList(int order_prefecture, int inquiry_type, String inquiry_price, long doctor_id) {
        Disposable d = mModel.getConsultService().getOrderCouponList(order_prefecture, inquiry_type, inquiry_price, doctor_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<CouponItemBean>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // The server message is ignored and a fixed message is shown to the user
                        // instead.
                        getView().showToast("获取优惠券列表失败,请稍后再试!");
                    }

                    @Override
                    protected void onSuccess(CouponItemBean classificationBean, int code, String msg) {
                        getView().returnCouponList(classificationBean.getData());
                    }
                });
        addSubscription(d);
    }

    /**
     * Loads the quick-inquiry price and hands the raw response straight to showServicePrice; it
     * opens no loading dialog but hides any dialog on either outcome.
     */
    @Override
    public void getQuickInquiryPrice() {
        Disposable d = mModel.getHomeService().getQuickPrice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResRawBean>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(msg);
                    }

                    @Override
                    protected void onSuccess(ResRawBean data, int code, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().showServicePrice(data);
                    }

                });
        addSubscription(d);

    }

    /**
     * Loads the prescription-renewal price and converts it into the ResRawBean shape that
     * showServicePrice expects, so both price sources share one view method.
     */
    @Override
    public void getPrescriptionPrice() {
        Disposable d = mModel.getHomeService().getRefillPrice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPaymentBean>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(msg);
                    }

                    @Override
                    protected void onSuccess(ResPaymentBean resPaymentBean, int code, String msg) {
                        getView().hideLoadingTextDialog();
                        ResRawBean data = new ResRawBean();
                        ResRawBean.DataBean dataBean = new ResRawBean.DataBean();
                        // A null or empty payment string becomes 0.0; otherwise the string is
                        // parsed, so "12.5" becomes 12.5, and a non-numeric string makes
                        // parseDouble throw NumberFormatException.
                        if (TextUtils.isEmpty(resPaymentBean.getData().getPayment())) {
                            dataBean.setPayment(0.0);
                        } else {
                            dataBean.setPayment(Double.parseDouble(resPaymentBean.getData().getPayment()));
                        }
                        data.setData(dataBean);
                        getView().showServicePrice(data);
                    }

                });
        addSubscription(d);

    }

    /**
     * Submits a prescription-renewal order through the home service; there are no price-change or
     * repeat-order branches, so every success closes the screen and opens payment.
     */
    @Override
    public void placePrescriptionOrder(String payment, final ReqPrescriptionApplyBean applyBean) {
        applyBean.setPayment(payment);
        Disposable d = mModel.getHomeService().quiteConsultApply(applyBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResConsultOrderDetailBean>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(msg);
                    }

                    @Override
                    protected void onSuccess(ResConsultOrderDetailBean resConsultOrderApplyBean, int code, String msg) {
                        getView().hideLoadingTextDialog();
                        //刷新上一页数据
                        getView().getActivity().setResult(Activity.RESULT_OK);
                        // 关闭确认页面，回到上一页面
                        getView().getActivity().finish();
                        // getData() must be non-null here, as it is read with no check; the result
                        // and finish calls above have already run by then.
                        orderId = resConsultOrderApplyBean.getData().getId();
                        jumpToPay(resConsultOrderApplyBean.getData().getPayment(), orderId, applyBean.getInquiry_type());
                    }
                });
        addSubscription(d);
    }

    /**
     * Maps a consultation-method code to the matching pay-type code and opens PayActivity for the
     * given order; for example, MEDIA becomes VIDEO_DIAGNOSE and QUITE_PICTURE becomes
     * QUITE_TEXT_DIAGNOSE.
     */
    private void jumpToPay(String payment, int orderId, int type) {
        // Stays 0 when type matches none of the six handled methods, and 0 is then passed on as
        // the pay type.
        int payType = 0;
        if (type == Mapping.ConsultMethod.PICTURE.getCode()) {
            payType = Mapping.PayType.TEXT_DIAGNOSE.getCode();
        } else if (type == Mapping.ConsultMethod.MEDIA.getCode()) {
            payType = Mapping.PayType.VIDEO_DIAGNOSE.getCode();
        } else if (type == Mapping.ConsultMethod.CHRONIC_PRESCRIPTION_CONTINUE.getCode()) {
            payType = Mapping.PayType.CHRONIC_PRESCRIPTION.getCode();
        } else if (type == Mapping.ConsultMethod.COV_INQUIRY.getCode()) {
            payType = Mapping.PayType.COV_2019_INQUIRY.getCode();
        } else if (type == Mapping.ConsultMethod.QUITE_PICTURE.getCode()) {
            payType = Mapping.PayType.QUITE_TEXT_DIAGNOSE.getCode();
        } else if (type == Mapping.ConsultMethod.PRESCRIPTION_CONTINUE.getCode()) {
            payType = Mapping.PayType.PRESCRIPTION_CONTINUE.getCode();
        }
        // Launched from the view's Activity, which the callers have already told to finish, with
        // the mapped pay type, the order id and the payment string.
        PayActivity.start(getView().getActivity(), payType, orderId, 0, payment, -1);
    }


    /**
     * Loads only the patient list and shows the entry whose id equals patientId, then enables
     * payment in onComplete.
     */
    @Override
    public void loadPatientInfo(final long patientId) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        // The upcast to BaseApiEntity keeps the same subscriber shape as loadDoctorPatientInfo,
        // including its type dispatch, although only the patient list is requested here.
        Disposable d = mModel.getUserService().getPatientList().map(new Function<ResPatientListBean, BaseApiEntity>() {
            @Override
            public BaseApiEntity apply(ResPatientListBean resPatientListBean) throws Exception {
                return resPatientListBean;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoadingTextDialog();
                        getView().enablePay();
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity apiEntity, int code, String msg) {
                        if (apiEntity instanceof ResPatientListBean) {
                            // 如果是病人列表
                            List<ResPatientListBean.DataBean> dataBeans = ((ResPatientListBean) apiEntity).getData();
                            if (dataBeans != null && dataBeans.size() > 0) {
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    ResPatientListBean.DataBean dataBean = dataBeans.get(i);
                                    if (dataBean.getId() == patientId) {
                                        getView().setPatientInfo(dataBean);
                                        return;
                                    }
                                }
                            }
                        } else if (apiEntity instanceof ResDoctorDetailBean) {
                            ResDoctorDetailBean detailBean = (ResDoctorDetailBean) apiEntity;
                            getView().setDoctorInfo(detailBean.getData());
                        }
                    }
                });
        addSubscription(d);
    }

    /**
     * Loads only the doctor detail; it opens no loading dialog but hides one in onFailure and
     * onComplete, and enables payment once the stream completes.
     */
    @Override
    public void loadDoctorInfo(long doctorId) {
        Disposable d = mModel.getConsultService().getDoctorDetail(doctorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoadingTextDialog();
                        // Payment is enabled here without any patient lookup, so this method alone
                        // is enough to unlock the pay button.
                        getView().enablePay();
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity apiEntity, int code, String msg) {
                        if (apiEntity instanceof ResDoctorDetailBean) {
                            ResDoctorDetailBean detailBean = (ResDoctorDetailBean) apiEntity;
                            getView().setDoctorInfo(detailBean.getData());
                        }
                    }
                });
        addSubscription(d);
    }
}
