/*
 * Loads the city list from the server for DialogRegionPicker, through a view-less fragment
 * attached to the host activity. injectIfNeededIn finds or adds that fragment under a fixed tag.
 * subscribeLoadCityList shows a loading dialog on the activity and requests the list on an IO
 * thread, caching non-empty results as JSON in Constants.CYTY_JSON_TEMP. Back on the main thread
 * it hides the dialog and either passes the data to the callback or shows the error as a toast.
 * Destroying the fragment disposes any pending request.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog.dialogregionpicker;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InjectFragment extends Fragment {
    /**
     * The class name serves as the tag, so repeated injectIfNeededIn calls on one activity find
     * and reuse the same fragment.
     */
    private static final String INJECT_FRAGMENT_TAG = InjectFragment.class.getName();
    MvpModel model;
    CompositeDisposable disposable = new CompositeDisposable();

    public InjectFragment() {
    }

    public static InjectFragment injectIfNeededIn(FragmentActivity host) {
        FragmentManager fragmentManager = host.getSupportFragmentManager();
        InjectFragment mRxPermissionsFragment = (InjectFragment) fragmentManager.findFragmentByTag(INJECT_FRAGMENT_TAG);
        boolean isNewInstance = mRxPermissionsFragment == null;
        if (isNewInstance) {
            mRxPermissionsFragment = new InjectFragment();
            fragmentManager
                    .beginTransaction()
                    .add(mRxPermissionsFragment, INJECT_FRAGMENT_TAG)
                    .commit();
            // Runs the add at once, so the returned fragment is already attached and getActivity()
            // is non-null when subscribeLoadCityList is called next.
            fragmentManager.executePendingTransactions();
        }
        return mRxPermissionsFragment;
    }

    public synchronized void subscribeLoadCityList(final RequestCityDataCallback callback) {
        // A detached fragment or a null callback makes the call do nothing. The activity is then
        // cast to IBaseView, so the host must implement it or the call throws ClassCastException.
        if (getActivity() == null || callback == null) return;
        ((IBaseView) getActivity()).showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000);
        // The model is created on first use and reused by later requests.
        if (model == null) model = new MvpModel();
        // Each call adds its own subscription to the shared CompositeDisposable. Calls are not
        // merged, so two quick calls send two requests.
        disposable.add(model.getCommonService().getCityList(3, null, null)
                .map(new Function<ResCityListBean, ResCityListBean>() {
                    @Override
                    public ResCityListBean apply(ResCityListBean resCityListBean) throws Exception {
                        // This runs on the IO thread before delivery, so the cache is filled even
                        // when the success handler later returns early because the fragment lost
                        // its activity. Null or empty data is not cached, so the next picker
                        // requests again.
                        if (resCityListBean.getData() != null && resCityListBean.getData().size() > 0) {
                            saveCityJson(resCityListBean.getData());
                        }
                        return resCityListBean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResCityListBean>() {

                    @Override
                    protected void onFailure(int code, String error) {
                        // A result that arrives after detach is dropped; neither the loading
                        // dialog nor the callback is touched.
                        if (getActivity() == null) return;
                        ((IBaseView) getActivity()).hideLoadingTextDialog();
                        ((IBaseView) getActivity()).showToast(error);
                    }

                    @Override
                    protected void onSuccess(ResCityListBean result, int code, String message) {
                        if (getActivity() == null) return;
                        ((IBaseView) getActivity()).hideLoadingTextDialog();
                        // The data may be null or empty; it is passed on unchanged.
                        callback.onSucceed(result.getData());
                    }
                }));
    }

    /**
     * Stores the list as a JSON string in a static field, which DialogRegionPicker.parseCityJson
     * parses back. The string lives only as long as the process.
     */
    public static void saveCityJson(List<ResCityListBean.DataBean> resCityListBean) {

        String cityJsonObject = JSON.toJSONString(resCityListBean);
        Constants.CYTY_JSON_TEMP = cityJsonObject;
    }

    public interface RequestCityDataCallback {
        void onSucceed(List<ResCityListBean.DataBean> cityList);
    }

    @Override
    public void onDestroy() {
        // Disposing stops the delivery of any response that arrives after the fragment is gone.
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This and the lifecycle overrides below only forward visibility and lifecycle changes to
        // the analytics tracking helper, after the framework call.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
