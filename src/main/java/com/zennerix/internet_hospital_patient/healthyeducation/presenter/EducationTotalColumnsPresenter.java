/*
 * Presenter that only creates its model. loadData defers to the base presenter, and nothing here
 * calls getColumns or setColumnsData.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.presenter;

import android.content.Intent;

import com.zennerix.internet_hospital_patient.healthyeducation.contract.EducationTotalColumnsContract;
import com.zennerix.internet_hospital_patient.healthyeducation.model.EducationTotalColumnsModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class EducationTotalColumnsPresenter extends BasePresenterImpl<EducationTotalColumnsContract.View, EducationTotalColumnsContract.Model> implements EducationTotalColumnsContract.Presenter {


    @Override
    protected EducationTotalColumnsContract.Model createModel() {
        return new EducationTotalColumnsModel();
    }

    /**
     * This override only calls the base implementation, so intent handling is whatever
     * BasePresenterImpl does.
     */
    @Override
    public void loadData(Intent intent) {
        super.loadData(intent);

    }
}
