/*
 * Loads the patient's consultation orders page by page, cancels an order, and opens payment for
 * one. Refresh always asks for page 1 with the given status. Load-more asks for the page after the
 * last successful one, using the status that page was loaded with. Both values live in
 * currentListPage and currentStatus, and only a successful response updates them, so a failed
 * request leaves the next load-more target unchanged. Payment maps the order type and consultation
 * method to a pay type code, then hands off to PayActivity.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderListBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.ConsultListFragmentContract;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ConsultListFragmentPresenter extends BasePresenterImpl<ConsultListFragmentContract.View, IRepoModel> implements ConsultListFragmentContract.Presenter {

    /**
     * Last page that loaded successfully; it starts at 1, so a load-more before any refresh asks
     * for page 2.
     */
    private int currentListPage = 1;
    /**
     * Starts at 0, which the request turns into a null status until a refresh with another status
     * succeeds.
     */
    private int currentStatus;//当前列表状态

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    /**
     * Fetches one page of 10 orders; only page 1 shows the loading dialog. A status of 0 or below
     * is sent as null, so, for example, status -1 and status 0 produce the same request.
     */
    private void subscribeGetConsultList(final int page, final int status) {
        if (page == 1) {
            getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        }
        addSubscription(
                mModel.getConsultService()
                        .getConsultApplyList(status <= 0 ? null : status, page, 10)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResConsultOrderListBean>() {
                            @Override
                            protected void onFailure(int status, String desc) {
                                getView().hideLoadingTextDialog();
                                getView().showToast(desc);
                                // Failure on a follow-up page reports a load-more failure; failure
                                // on page 1 reports a refresh failure.
                                if (page > 1) {
                                    getView().setLoadMoreFail();
                                } else {
                                    getView().refreshFail();
                                }
                            }

                            @Override
                            protected void onSuccess(ResConsultOrderListBean result, int code, String desc) {
                                getView().hideLoadingTextDialog();
                                // Paging state moves only here, so if page 3 fails,
                                // currentListPage stays at 2 and the next load-more asks for page
                                // 3 again.
                                currentListPage = page;
                                currentStatus = status;
                                // The view receives the page number and the server's total page
                                // count along with the rows.
                                getView().setData(result.getData(), page, result.getPagination().getTotal_page());
                            }
                        })
        );
    }

    /**
     * 刷新列表
     *
     * @param status 列表状态
     */
    @Override
    public void consultListRefresh(int status) {
        subscribeGetConsultList(1, status);
    }

    /**
     * 加载更多列表
     */
    @Override
    public void consultListLoadMore() {
        subscribeGetConsultList(currentListPage + 1, currentStatus);
    }

    @Override
    public void cancelOrder(int orderId) {
        // The order is cancelled on the server; on success the view is toasted and asked to
        // refresh, and on failure only the server's message is shown.
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        addSubscription(
                mModel.getConsultService()
                        .cancelOrder(orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResConsultOrderDetailBean>() {
                            @Override
                            protected void onFailure(int status, String desc) {
                                getView().hideLoadingTextDialog();
                                getView().showToast(desc);
                            }

                            @Override
                            protected void onSuccess(ResConsultOrderDetailBean result, int status, String desc) {
                                getView().hideLoadingTextDialog();
                                getView().showToast("取消订单成功");
                                getView().refresh();
                            }
                        })
        );
    }

    /**
     * 订单支付
     *
     * @param money       支付金额
     * @param orderId     订单id
     * @param orderType   订单类型
     * @param inquiryType 问诊类型，即：咨询方式
     */
    @Override
    public void orderPay(String money, int orderId, int orderType, int inquiryType) {
        // payType stays 0 when the order type or consultation method matches none of the branches
        // below, and that 0 is still passed to PayActivity.
        int payType = 0;
        if (orderType == Mapping.OrderType.CONSULT.getCode()) {//在线咨询订单
            if (inquiryType == Mapping.ConsultMethod.CHRONIC_PRESCRIPTION_CONTINUE.getCode()) {
                payType = Mapping.ServiceType.CHRONIC_PRESCRIPTION.getCode();
            } else if (inquiryType == Mapping.ConsultMethod.PICTURE.getCode()) {
                payType = Mapping.ServiceType.TEXT_DIAGNOSE.getCode();
            } else if (inquiryType == Mapping.ConsultMethod.MEDIA.getCode()) {
                payType = Mapping.ServiceType.VIDEO_DIAGNOSE.getCode();
            } else if (inquiryType == Mapping.ConsultMethod.QUITE_PICTURE.getCode()) {
                payType = Mapping.ServiceType.QUITE_PICTURE.getCode();
            } else if (inquiryType == Mapping.ConsultMethod.PRESCRIPTION_CONTINUE.getCode()) {
                payType = Mapping.ServiceType.PRESCRIPTION_CONTINUE.getCode();
            } else if (inquiryType == Mapping.ConsultMethod.ASK_MEDICAL_CONTINUE.getCode()) {
                payType = Mapping.ServiceType.ASK_PRESCRIPTION_CONTINUE.getCode();
            }
        } else if (orderType == Mapping.OrderType.MEDICINE.getCode()) {//零售采购订单
            // Medicine orders take their code from PayType instead of ServiceType and ignore
            // inquiryType.
            payType = Mapping.PayType.MEDICINE_CONSULT.getCode();
        }

        // Payment starts from the view's activity with the chosen pay type, the order id and the
        // amount string as received.
        PayActivity.start(getView().getActivity(), payType, orderId, 0, money, 3004, true);
    }
}
