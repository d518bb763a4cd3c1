/*
 * Keeps the integer route type passed in the launching intent, so the view can ask for it later.
 * The plain MvpModel serves as the model.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.presenter;

import android.content.Intent;

import com.zennerix.internet_hospital_patient.aiinquiry.contract.RouterAiContract;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class RouterAiPresenter extends BasePresenterImpl<RouterAiContract.View, IRepoModel>
        implements RouterAiContract.Presenter {

    private int routeType;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void loadData(Intent intent) {
        super.loadData(intent);
        // Read after the base class has handled the intent. If the extra is missing, the value is
        // 0, which is also what getRouterType returns before loadData runs.
        routeType = intent.getIntExtra("bundle_type", 0);
    }

    @Override
    public int getRouterType() {
        return routeType;
    }
}
