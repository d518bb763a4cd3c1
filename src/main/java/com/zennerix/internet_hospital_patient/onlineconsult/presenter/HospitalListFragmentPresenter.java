/*
 * Loads hospitals for a province and city page by page. checkLoadData loads page 1 when nothing is
 * cached. Otherwise it reloads page 1 only when the city or province differs from the stored
 * value, clearing the view first. loadMore asks for the page after currentPage, which only a
 * successful response advances. Each successful response replaces the cached list with that page's
 * items.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResHospitalListBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.HospitalListFragmentContract;
import com.zennerix.internet_hospital_patient.onlineconsult.model.HospitalModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HospitalListFragmentPresenter extends BasePresenterImpl<HospitalListFragmentContract.View, HospitalListFragmentContract.Model> implements HospitalListFragmentContract.Presenter {

    List<ResHospitalListBean.DataBean> list = new ArrayList<>();
    private String cityName = null;
    private String provinceName = null;
    private int currentPage = 1;

    @Override
    public void checkLoadData(String city, String province) {
        if (list.size() == 0) {
            cityName = city;
            provinceName = province;
            subscribeLoadData(1);
        } else {
            // Null-aware comparison: stored city "A" with new city null counts as a change, and
            // equal values for both city and province skip the reload.
            if (city != null && !city.equals(cityName) ||
                    (city == null && cityName != null) ||
                    province != null && !province.equals(provinceName) ||
                    (province == null && provinceName != null)) {
                cityName = city;
                provinceName = province;
                // An empty list with page 1 of 1 clears the hospitals shown before the new load
                // starts.
                getView().setHospitalList(new ArrayList<>(), 1, 1);
                subscribeLoadData(1);
            }
        }
    }

    @Override
    public void loadMore() {
        subscribeLoadData(currentPage + 1);
    }

    /**
     * Every page, including load-more, shows the loading dialog; province and city come from the
     * fields set by checkLoadData.
     */
    private void subscribeLoadData(final int page) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        addSubscription(
                mModel.getHospitalList(provinceName, cityName, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResHospitalListBean>() {
                            @Override
                            protected void onFailure(int status, String desc) {
                                getView().hideLoadingTextDialog();
                                getView().showToast(desc);
                                // A page-1 failure only shows the toast; there is no
                                // refresh-failure call.
                                if (page > 1) {
                                    getView().setLoadMoreFail();
                                }
                            }

                            @Override
                            protected void onSuccess(ResHospitalListBean result, int status, String desc) {
                                getView().hideLoadingTextDialog();
                                // Null data leaves currentPage and the cached list untouched.
                                if (result.getData() != null) {
                                    currentPage = page;
                                    // The list holds only the latest page, so after page 2 loads
                                    // it contains page 2's items alone.
                                    list.clear();
                                    list.addAll((Collection) result.getData());
                                    getView().setHospitalList(list, page, result.getPagination().getTotal_page());
                                }
                            }
                        })
        );
    }

    @Override
    protected HospitalListFragmentContract.Model createModel() {
        return new HospitalModel();
    }
}
