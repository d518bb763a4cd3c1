/*
 * Loads the city list for the city list screen once and keeps it in memory. checkLoadData starts a
 * request only while the cached list is empty. The request runs on the IO scheduler and its
 * results are delivered on the main thread; on success the cache is replaced and passed to the
 * view. A loading dialog is shown before the request and hidden on both success and failure.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.CityListFragmentContract;
import com.zennerix.internet_hospital_patient.onlineconsult.model.CityModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CityListFragmentPresenter extends BasePresenterImpl<CityListFragmentContract.View, CityListFragmentContract.Model>
        implements CityListFragmentContract.Presenter {

    /**
     * Cache of loaded cities; the same list instance is handed to the view after every successful
     * load.
     */
    List<ResCityListBean.DataBean> list = new ArrayList<>();

    @Override
    public void checkLoadData() {
        // A failed request or an empty result leaves the list empty, so the next call tries again.
        if (list.size() == 0) {
            subscribeLoadData();
        }
    }

    private void subscribeLoadData() {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        addSubscription(mModel.getCityList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResCityListBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResCityListBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        list.clear();
                        list.addAll((Collection) result.getData());
                        getView().setCityList(list);

                    }
                }));
    }


    @Override
    protected CityListFragmentContract.Model createModel() {
        return new CityModel();
    }

}
