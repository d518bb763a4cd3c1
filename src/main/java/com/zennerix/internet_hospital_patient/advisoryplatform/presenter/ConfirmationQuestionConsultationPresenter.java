/*
 * Presenter for the screen that confirms a question before payment. `loadNecData` keeps the
 * request bean, fetches the patient list and the question price together, and fills the view from
 * both; pay is enabled once the combined stream completes. `submitOrder` writes the fetched price
 * into the same bean and sends it, so it depends on `loadNecData` having run and its price having
 * arrived. A rejected price is shown as a price-change dialog.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.contract.ConfirmationQuestionConsultationContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.model.ConfirmationQuestionConsultationModel;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqInitiateQuestionBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryPriceBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResInitiateQuestionBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ConfirmationQuestionConsultationPresenter extends BasePresenterImpl<ConfirmationQuestionConsultationContract.View, ConfirmationQuestionConsultationModel> implements ConfirmationQuestionConsultationContract.Presenter {


    /**
     * Request bean stored by `loadNecData`, later given the payment and submitted by
     * `submitOrder`; null until `loadNecData` runs.
     */
    private ReqInitiateQuestionBean mEntity;
    /**
     * Price from the latest price response; null until it arrives, then sent as the payment.
     */
    private String price;

    @Override
    protected ConfirmationQuestionConsultationModel createModel() {
        return new ConfirmationQuestionConsultationModel();
    }

    @Override
    public void loadNecData(ReqInitiateQuestionBean bean) {
        mEntity = bean;

        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000L);

        addSubscription(mModel.getPatientList()
                .map(new Function<ResPatientListBean, BaseApiEntity>() {
                    @Override
                    public BaseApiEntity apply(ResPatientListBean resPatientListBean) throws Exception {
                        return resPatientListBean;
                    }
                })
                .mergeWith(mModel.getAdvisoryPrice())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {

                    @Override
                    protected void onFailure(int code, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoadingTextDialog();
                        getView().enablePay();
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity data, int code, String successMessage) {
                        if (data instanceof ResPatientListBean) {
                            List<ResPatientListBean.DataBean> list = ((ResPatientListBean) data).getData();
                            if (list != null && list.size() > 0) {
                                for (int index = 0; index < list.size(); index++) {
                                    ResPatientListBean.DataBean patient = list.get(index);
                                    // Patients are matched by id against the bean's patient id.
                                    // The first match is shown and the loop stops; with no match
                                    // the view gets no patient info.
                                    if (patient.getId() == bean.getPatient_id()) {
                                        getView().setPatientInfo(patient);
                                        break;
                                    }
                                }
                            }
                        } else if (data instanceof ResAdvisoryPriceBean) {
                            ResAdvisoryPriceBean entity = (ResAdvisoryPriceBean) data;
                            price = entity.getData().getPut_question_price();
                            getView().setPrice(price);
                        }
                    }
                }));
    }

    @Override
    public void submitOrder() {
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000L);
        // order info
        mEntity.setPayment(price);
        addSubscription(mModel.getConsultService().submitQuestion(mEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResInitiateQuestionBean>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        getView().hideLoadingTextDialog();
                        // Error code 400831 is handled apart from all others by showing the
                        // price-change dialog instead of the server message.
                        if (code == 400831) {
                            getView().showPriceChangeDialog();
                        } else {
                            getView().showToast(message);
                        }
                    }

                    @Override
                    protected void onSuccess(ResInitiateQuestionBean data, int code, String successMessage) {
                        getView().hideLoadingTextDialog();
                        // The new order id from the response is handed to the view.
                        getView().onSubmitSucceed(data.getData().getOrder_id());
                    }
                }));

    }
}
