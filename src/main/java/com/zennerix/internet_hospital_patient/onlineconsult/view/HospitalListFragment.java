/*
 * Shows a pageable list of hospitals and passes the user's pick to a host through
 * HospitalSelectCallback. The host sets the city name, province name and callback. The presenter
 * is asked to load in initData and again each time the fragment is shown after being hidden.
 * Results return through setHospitalList, which puts an "all hospitals" entry with id 0 above the
 * first page and selects it. The adapter's load-more requests go back to the presenter.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResHospitalListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.HospitalListAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.HospitalListFragmentContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.HospitalListFragmentPresenter;

import java.util.List;

/**
 * Describe 医院列表页Fragment
 */
public class HospitalListFragment extends MVPCompatFragmentImpl<HospitalListFragmentContract.Presenter> implements HospitalListFragmentContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bound from R.id.rv_hospital by HospitalListFragment_ViewBinding, so it is null before
     * binding and after unbind.
     */
    RecyclerView rvHospital;

    private String cityName;//市名

    private String provinceName;//省名

    private HospitalListAdapter hospitalListAdapter;

    private HospitalSelectCallback callback;

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Each show asks the presenter again with whatever city and province are set at that moment,
     * so changes made while hidden apply on the next show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            mPresenter.checkLoadData(cityName,provinceName);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        rvHospital.setLayoutManager(new LinearLayoutManager(getActivity()));
        hospitalListAdapter = new HospitalListAdapter();
        hospitalListAdapter.setLoadMoreView(new ListLoadMoreView());
        rvHospital.setAdapter(hospitalListAdapter);
        hospitalListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both selection indexes move to the tapped row; tapping row 0 hands the callback
                // the synthetic entry whose id is 0.
                hospitalListAdapter.setSelectedItemIndex(position);
                hospitalListAdapter.setReallyItemIndex(position);
                if(callback!=null){
                    callback.onHospitalSelect((ResHospitalListBean.DataBean) adapter.getData().get(position));
                }
            }
        });
    }

    @Override
    public void onDetach() {
        // Dropping the callback here stops the fragment from holding its host after detach; later
        // taps only change the selection.
        callback = null;
        super.onDetach();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.checkLoadData(cityName,provinceName);
    }

    @Override
    protected HospitalListFragmentContract.Presenter createPresenter() {
        return new HospitalListFragmentPresenter();
    }

    /**
     * Page 1 replaces the list and later pages append. Example: page 1 of 3 ends in
     * loadMoreComplete; page 3 of 3 appends and calls loadMoreEnd(false); page 1 of 1 calls
     * loadMoreEnd(true).
     */
    @Override
    public void setHospitalList(List<ResHospitalListBean.DataBean> data, int currentPage, int totalPage) {
        if(currentPage == 1){
            ResHospitalListBean.DataBean e = new ResHospitalListBean.DataBean();
            e.setId(0);
            e.setName("全部医院");
            // The entry goes into the list the presenter passed in, so that list must accept add,
            // and every real hospital moves down one row.
            data.add(0,e);
            hospitalListAdapter.replaceData(data);
            hospitalListAdapter.setReallyItemIndex(0);
            hospitalListAdapter.setSelectedItemIndex(0);
            if (currentPage < totalPage) {
                // The load-more listener is attached only here, on a first page with more pages
                // behind it.
                hospitalListAdapter.setOnLoadMoreListener(this, rvHospital);
                hospitalListAdapter.setEnableLoadMore(true);
            }
            if (data.size() > 0) {
                rvHospital.scrollToPosition(0);
            }
        }else{
            hospitalListAdapter.addData(data);
        }

        if (currentPage < totalPage) {
            hospitalListAdapter.loadMoreComplete();
        } else {
            // True is passed only when everything fit on page 1, which hides the end-of-list
            // footer.
            hospitalListAdapter.loadMoreEnd(currentPage == 1 ? true : false);
        }

    }

    @Override
    public void setLoadMoreFail() {
        hospitalListAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_hospital_list;
    }

    public void setCallback(HospitalSelectCallback callback) {
        this.callback = callback;
    }

    public interface HospitalSelectCallback{
        void onHospitalSelect(ResHospitalListBean.DataBean item);
    }

}
