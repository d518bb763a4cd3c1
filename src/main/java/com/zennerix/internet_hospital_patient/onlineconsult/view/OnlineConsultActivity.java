/*
 * Home screen for online consultation. A tab bar switches between two DepartmentTabFragment
 * instances in R.id.frame_layout, one for doctor search and one for discount consults, and a price
 * row shows the question price fetched at startup. onCreate restores or creates both fragments,
 * shows the search tab and starts the price request. Tab clicks update the static type and the
 * title bubble, then call the matching show method, which hides one fragment and shows or adds the
 * other in a single transaction. The price request is held in a CompositeDisposable and removed in
 * onDestroy.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.view.AdvisoryPlatformIndexActivity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryPriceBean;
import com.zennerix.internet_hospital_patient.home.view.DepartmentTabFragment;
import com.evnonor.framework.base.BaseActivity;
import com.evnonor.framework.util.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 模块： 在线问诊(在线问诊首页)
 * 说明： 在线问诊首页
 */
public class OnlineConsultActivity extends BaseActivity {

    /**
     * These values are passed to DepartmentTabFragment.newInstance and stored in type.
     */
    public static final int SEARCH_DOCTOR = 1;//搜索医生
    public static final int DISCOUNT_CONSULT = 2;//优惠专区
    TextView tvTitle;
    RelativeLayout rlSearch;
    ImageView ivIconDelete;
    ViewGroup rootView;
    ConstraintLayout ctlSearch;
    LinearLayout llTitle;
    TextView tvPrice;
    LinearLayout llMoney;

    /**
     * Static, so all instances share it and it outlives the activity; only the two tab clicks
     * change it, and onCreate leaves it as it was.
     */
    public static int type = SEARCH_DOCTOR;
    private DepartmentTabFragment searchFragment;
    private DepartmentTabFragment discountFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarByPureColor(this, R.color.color_ffffff);
        tvTitle.setText("在线问诊");

        // Both fragments are set up front, reusing restored ones by tag, because each show method
        // hides the other one.
        searchFragment = (DepartmentTabFragment) getSupportFragmentManager().findFragmentByTag("search");
        if (searchFragment == null) {
            searchFragment = DepartmentTabFragment.newInstance(SEARCH_DOCTOR);
        }
        discountFragment = (DepartmentTabFragment) getSupportFragmentManager().findFragmentByTag("discount");
        if (discountFragment == null) {
            discountFragment = DepartmentTabFragment.newInstance(DISCOUNT_CONSULT);
        }

        showSearchFragment();

        requestPrice();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_online_consult;
    }

    /**
     * Wired by the view binding to the back arrow, search bar, both tabs and consult button; any
     * other id falls through.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search_doctor:
                // The bubble points left for the search tab and right for the discount tab.
                llTitle.setBackground(getResources().getDrawable(R.mipmap.bg_bubble_left));
                type = SEARCH_DOCTOR;
                showSearchFragment();
                break;
            case R.id.tv_discount_consult:
                llTitle.setBackground(getResources().getDrawable(R.mipmap.bg_bubble_right));
                type = DISCOUNT_CONSULT;
                showDiscountFragment();
                break;
            case R.id.rl_search:
                startActivity(new Intent(this, DoctorSearchActivity.class));
                break;
            case R.id.btn_consult:
                startActivity(new Intent(this, AdvisoryPlatformIndexActivity.class));
                break;
        }
    }

    /**
     * The other fragment is hidden first, so only one is visible after commit. The first show adds
     * this one under the tag "search", which onCreate looks up to reuse it after the activity is
     * recreated.
     */
    private void showSearchFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(discountFragment);
        if (searchFragment.isAdded()) {
            transaction.show(searchFragment);
        } else {
            transaction.add(R.id.frame_layout, searchFragment, "search").show(searchFragment);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    /**
     * Same steps as showSearchFragment with the roles swapped; "discount" is the tag that onCreate
     * searches for.
     */
    private void showDiscountFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(searchFragment);
        if (discountFragment.isAdded()) {
            transaction.show(discountFragment);
        } else {
            transaction.add(R.id.frame_layout, discountFragment, "discount").show(discountFragment);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }


    private MvpModel mModel;
    private CompositeDisposable mSubscriptions;
    /**
     * Holds only the most recent disposable given to addSubscription, and onDestroy removes just
     * that one.
     */
    private Disposable disposable;

    /**
     * Creates the composite on first use, adds each disposable to it and overwrites the field
     * above each time.
     */
    protected void addSubscription(Disposable disposable) {
        if (this.mSubscriptions == null) {
            this.mSubscriptions = new CompositeDisposable();
        }
        this.disposable = disposable;
        this.mSubscriptions.add(disposable);
    }

    //获取订单支付金额
    private void requestPrice() {
        mModel = new MvpModel();

        addSubscription(mModel.getConsultService().getAdvisoryPrice()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResAdvisoryPriceBean>() {
                    @Override
                    protected void onFailure(int resultCode, String msg) {
                        llMoney.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onSuccess(ResAdvisoryPriceBean t, int resultCode, String msg) {
                        if (t.getData() != null && t.getData().getPut_question_price() != null) {
                            tvPrice.setText(t.getData().getPut_question_price());
                        } else {
                            llMoney.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            // CompositeDisposable.remove also disposes, so a price request still running here is
            // cancelled and its callbacks never reach the destroyed views.
            mSubscriptions.remove(disposable);
        }
    }
}
