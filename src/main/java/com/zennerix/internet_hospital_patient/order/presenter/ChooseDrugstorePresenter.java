/*
 * Drives the drugstore-choosing screen: it fills the region picker from a local cache or the
 * network, pages through drugstores for the chosen region and delivery method, and submits either
 * a new prescription purchase or a repeat purchase. Each request runs on the io scheduler, reports
 * back on the main thread and is registered with addSubscription. Paging state is the single
 * currentPage field, which only advances when a page arrives with data. A successful purchase
 * posts order-list and submission events on EventBus and then closes the current activity.
 */
package com.zennerix.internet_hospital_patient.order.presenter;

import android.content.Intent;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.RegionManager;
import com.zennerix.internet_hospital_patient.common.event.PrescriptionBuyAgain;
import com.zennerix.internet_hospital_patient.common.event.RefreshOrderList;
import com.zennerix.internet_hospital_patient.common.event.SuccessfulPrescriptionSubmission;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResDrugstoreBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResReBuyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqBuyRetry;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionOrders;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResGenPrescriptionOrder;
import com.zennerix.internet_hospital_patient.order.contract.ChooseDrugstoreContract;
import com.zennerix.internet_hospital_patient.order.model.ChooseDrugstoreMode;
import com.zennerix.internet_hospital_patient.order.view.PrescriptionOrderDetailActivity;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseDrugstorePresenter extends BasePresenterImpl<ChooseDrugstoreContract.View, ChooseDrugstoreMode> implements ChooseDrugstoreContract.Presenter {

    private static final String TAG = ChooseDrugstoreContract.class.getSimpleName();
    /**
     * Last page that arrived with data; loadMore asks for the one after it. It starts at 1, so a
     * loadMore before any refresh requests page 2.
     */
    private int currentPage = 1;

    /**
     * Shared by refresh and loadMore; the callbacks capture page and use it to decide how to end
     * the pull gesture and to record progress.
     */
    private void requestStoreList(String province, String city, String district, int page, int service_method) {
        getView().showLoadingTextDialog(R.string.text_loading, 30000L);
        addSubscription(mModel.getDrugstore(province, city, district, service_method, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResDrugstoreBean>() {
                    @Override
                    protected void onFailure(int i, String s) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(s);
                        // Page 1 means a refresh, so the refresh indicator is stopped; any later
                        // page marks load-more as failed and leaves currentPage unchanged, so the
                        // next loadMore retries the same page. Example: currentPage is 3, loadMore
                        // asks for 4 and fails, and the next loadMore asks for 4 again.
                        if (page == 1) {
                            getView().setRefreshDone();
                        } else {
                            getView().setLoadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResDrugstoreBean resDrugstoreBean, int i, String s) {
                        getView().hideLoadingTextDialog();
                        // A reply without data only hides the dialog: currentPage keeps its old
                        // value and the view gets no setData call.
                        if (resDrugstoreBean.getData() != null) {
                            // Stored only here, after success, so a refresh resets paging to 1 and
                            // each successful loadMore moves it forward by one.
                            currentPage = page;
                            getView().setData(resDrugstoreBean.getData(), resDrugstoreBean.getPagination().getCurrent_page(), resDrugstoreBean.getPagination().getTotal_page());
                        }
                    }
                }));
    }

    @Override
    protected ChooseDrugstoreMode createModel() {
        return new ChooseDrugstoreMode();
    }

    /**
     * Type 1 reads one cached city list and any other type reads the offline one; the network is
     * used only when the chosen cache is null or empty, and type is passed on so the answer is
     * saved to the matching cache.
     */
    @Override
    public void httpGetCityList(int type) {
        List<ResCityListBean.DataBean> datas;
        if (1 == type) {
            datas = RegionManager.parseCityJson();
        } else {
            datas = RegionManager.parseOffLineCityJson();
        }
        if (datas == null || datas.isEmpty()) {
            httpGetCity(type);
        } else {
            getView().hideLoadingTextDialog();
            getView().displayCityList(datas);
        }
    }

    /**
     * Reached only when the cache has nothing. A reply with no body or no data shows the server
     * message and caches nothing.
     */
    private void httpGetCity(int type) {
        addSubscription(mModel.getCityList(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new HttpSubscriber<ResCityListBean>() {
                    @Override
                    protected void onSuccess(ResCityListBean resCityListBean, int i, String s) {
                        if (resCityListBean == null || resCityListBean.getData() == null) {
                            getView().showToast(s);
                        } else {
                            getView().displayCityList(resCityListBean.getData());
                            // The list is shown first and then cached in the background. An empty
                            // list is not cached. Each type is written to its own cache.
                            saveCityList(type, resCityListBean.getData());
                        }
                    }

                    @Override
                    protected void onFailure(int i, String s) {
                        getView().showToast(s);
                    }
                }));
    }

    @Override
    public void loadMore(String province, String city, String district, int service_method) {
        // Builds on currentPage rather than on requests in flight, so two loadMore calls made
        // before the first answers both ask for the same page.
        requestStoreList(province, city, district, currentPage + 1, service_method);
    }

    @Override
    public void refresh(String province, String city, String district, int service_method) {

        // Always asks for page 1; currentPage is reset to 1 only once that page succeeds.
        requestStoreList(province, city, district, 1, service_method);
    }

    @Override
    public void httpGeneratePurchasePrescriptionOrders(ReqPrescriptionOrders reqPrescriptionOrders, boolean isBuyAgain, boolean shouldJumpToDetail) {
        // The dialog is shown before the branch, so both the new-order path and reBuyPrescription
        // depend on their own callbacks to hide it.
        getView().showLoadingTextDialog(R.string.text_loading, 30000L);
        if (isBuyAgain) {
            // For a repeat purchase the prescription id is sent as reBuyPrescription's orderId,
            // and only the address, delivery method and pharmacy are carried over from the
            // request; the return keeps the new-order request from being sent as well.
            reBuyPrescription(reqPrescriptionOrders.getPrescription_id(), reqPrescriptionOrders.getDelivery_address_id(),
                    reqPrescriptionOrders.getDelivery_method(), reqPrescriptionOrders.getPharmacy_id(), shouldJumpToDetail);
            return;
        }
        addSubscription(mModel.generatePurchasePrescriptionOrders(reqPrescriptionOrders).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResGenPrescriptionOrder>() {
                    @Override
                    protected void onFailure(int i, String s) {
                        getView().hideLoadingTextDialog();
                        // Error code 400831 opens the price-change dialog instead of a toast;
                        // every other failure shows the server message.
                        if (i == 400831) {
                            getView().showPriceChangeDialog();
                        } else {
                            getView().showToast(s);
                        }
                    }

                    @Override
                    protected void onSuccess(ResGenPrescriptionOrder resCreatePrescriptionOrderBean, int i, String s) {
                        // 刷新订单列表
                        EventBus.getDefault().post(new RefreshOrderList());
                        // The order-list refresh above is posted before the data check, so lists
                        // refresh even when the reply has no data and the screen stays open.
                        getView().hideLoadingTextDialog();
                        if (resCreatePrescriptionOrderBean == null || resCreatePrescriptionOrderBean.getData() == null) {
                            getView().showToast(s);
                            return;
                        }
                        // 跳转到处方详情
                        EventBus.getDefault().post(new SuccessfulPrescriptionSubmission());
                        // In this path the detail screen always opens and this activity finishes;
                        // shouldJumpToDetail is only passed on to reBuyPrescription.
                        ResGenPrescriptionOrder.DataBean dataBean = resCreatePrescriptionOrderBean.getData();
                        Intent intent = new Intent(getView().getContext(), PrescriptionOrderDetailActivity.class);
                        intent.putExtra("extra_order_id", dataBean.getPrescription_order_id());
                        getView().startToActivity(intent);
                        getView().getActivity().finish();
                    }
                }));
    }

    /**
     * Does not show the loading dialog itself; when reached through
     * httpGeneratePurchasePrescriptionOrders the dialog is already up, and both callbacks hide it.
     */
    @Override
    public void reBuyPrescription(int orderId, int addressId, int deliveryMethod, int drugstoreId, boolean shouldJumpToDetail) {
        // The body holds only the new address, delivery method and pharmacy; the order to repeat
        // is identified by orderId, passed separately.
        ReqBuyRetry reqBuyRetry = new ReqBuyRetry();
        reqBuyRetry.setDelivery_address_id(addressId);
        reqBuyRetry.setDelivery_method(deliveryMethod);
        reqBuyRetry.setPharmacy_id(drugstoreId);
        addSubscription(mModel.reBuyPrescription(orderId, reqBuyRetry).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResReBuyBean>() {
                    @Override
                    protected void onFailure(int i, String s) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(s);
                    }

                    @Override
                    protected void onSuccess(ResReBuyBean resReBuyBean, int i, String s) {
                        // 刷新订单列表
                        EventBus.getDefault().post(new RefreshOrderList());
                        getView().hideLoadingTextDialog();
                        // As with a new order, the refresh event has already been posted; a reply
                        // without data only shows the message and keeps the screen open.
                        if (resReBuyBean == null || resReBuyBean.getData() == null) {
                            getView().showToast(s);
                        } else {
                            ResReBuyBean.DataBean dataBean = resReBuyBean.getData();
                            // True opens the new order's detail screen from here; false hands the
                            // new order id to listeners of PrescriptionBuyAgain instead. Either
                            // way the submission event is posted and this activity finishes.
                            if (shouldJumpToDetail) {
                                Intent intent = new Intent(getView().getContext(), PrescriptionOrderDetailActivity.class);
                                intent.putExtra("extra_order_id", dataBean.getPrescription_order_id());
                                getView().startToActivity(intent);
                            } else {
                                EventBus.getDefault().post(new PrescriptionBuyAgain(dataBean.getPrescription_order_id()));
                            }
                            EventBus.getDefault().post(new SuccessfulPrescriptionSubmission());
                            getView().getActivity().finish();
                        }
                    }
                }));
    }

    /**
     * The save runs on the io scheduler to keep it off the main thread. The Observable emits no
     * items and only completes, and the observer's callbacks are empty, so neither success nor a
     * thrown error reaches the view.
     */
    private void saveCityList(final int type, final List<ResCityListBean.DataBean> datas) {
        if (datas.isEmpty()) {
            return;
        }
        Observable.<String>create(e -> {
            if (1 == type) {
                RegionManager.saveCityJson(datas);
            } else {
                RegionManager.saveOffLineCityJson(datas);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
    }
}
