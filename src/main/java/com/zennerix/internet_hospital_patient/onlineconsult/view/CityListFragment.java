/*
 * Shows a two-column picker: top-level regions on the left and, on the right, the child cities of
 * the highlighted region. Data arrives from CityListFragmentPresenter through setCityList, which
 * prepends a whole-country entry. checkLoadData runs when the views are first set up and again
 * each time the fragment is shown. Each adapter keeps a shown selection and a committed ("really")
 * one. Tapping a region only changes what is shown, while tapping a city commits the region and
 * reports the city to the host through CitySelectCallback.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.CityCategoryAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.CityNameAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.CityListFragmentContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.CityListFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class CityListFragment extends MVPCompatFragmentImpl<CityListFragmentContract.Presenter> implements CityListFragmentContract.View,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_province)
    RecyclerView rvProvince;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;

    private CityCategoryAdapter categoryAdapter;
    private CityNameAdapter nameAdapter;
    /**
     * Set by the host through setCallback and cleared in onDetach; city taps are not reported
     * while it is null.
     */
    private CitySelectCallback callback;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_city_list;
    }

    @Override
    protected void initView() {
        super.initView();

        rvProvince.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProvince.setHasFixedSize(true);
        categoryAdapter = new CityCategoryAdapter();
        categoryAdapter.setOnItemClickListener(this);
        rvProvince.setAdapter(categoryAdapter);

        rvCity.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCity.setHasFixedSize(true);
        nameAdapter = new CityNameAdapter();
        nameAdapter.setOnItemClickListener(this);
        rvCity.setAdapter(nameAdapter);

        mPresenter.checkLoadData();
    }

    @Override
    public void onDetach() {
        // Dropped before detaching so that a later tap is not delivered to a host that has gone.
        callback = null;
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.checkLoadData();
        } else {
            //根据选中关系，隐藏时复原
            if(nameAdapter.getReallySelectedIndex() != nameAdapter.getSelectedItemIndex()){
                categoryAdapter.restoreSelectedIndex();
                nameAdapter.restoreSelectedIndex();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    protected CityListFragmentContract.Presenter createPresenter() {
        return new CityListFragmentPresenter();
    }

    @Override
    public void setCityList(List<ResCityListBean.DataBean> cityList) {
        // Committed selections go back to the first entry, which after the insert below is the
        // whole-country entry.
        categoryAdapter.setReallyItemIndex(0);
        nameAdapter.setReallySelectedIndex(0);
        // An empty list leaves both adapters showing their previous data.
        if (cityList.size() > 0) {
            // A synthetic first region with a single child of the same name and a null code, so
            // picking it reports a city with no code.
            ResCityListBean.DataBean bean = new ResCityListBean.DataBean();
            bean.setName("全国");
            bean.setChildren(new ArrayList<>());

            ResCityListBean.DataBean.ChildrenBeanX childrenBeanX = new ResCityListBean.DataBean.ChildrenBeanX();
            childrenBeanX.setName("全国");
            childrenBeanX.setCodeX(null);
            bean.getChildren().add(0, childrenBeanX);
            // Inserts into the list that was passed in, so the caller's list also gains this
            // entry.
            cityList.add(0, bean);

            categoryAdapter.replaceData(cityList);
            categoryAdapter.setSelectedItemIndex(0);
            // The right column starts out showing the children of the synthetic first region.
            nameAdapter.replaceData(cityList.get(0).getChildren());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == categoryAdapter) {
            categoryAdapter.setSelectedItemIndex(position);
            nameAdapter.replaceData(categoryAdapter.getData().get(position).getChildren());
            // -1 clears the city highlight, because the new list's entries belong to a different
            // region.
            nameAdapter.setSelectedItemIndex(-1);
        } else if (adapter == nameAdapter) {
            nameAdapter.setSelectedItemIndex(position);
            // Only a city tap commits the region; for example, browsing to region 3 and then
            // tapping city 1 makes region 3 the committed one.
            categoryAdapter.setReallyItemIndex(categoryAdapter.getSelectedItemIndex());
            if (callback != null) {
                callback.onCitySelect(nameAdapter.getData().get(position));
            }
        }
    }

    public void setCallback(CitySelectCallback callback) {
        this.callback = callback;
    }

    public interface CitySelectCallback {
        void onCitySelect(ResCityListBean.DataBean.ChildrenBeanX city);
    }


}
