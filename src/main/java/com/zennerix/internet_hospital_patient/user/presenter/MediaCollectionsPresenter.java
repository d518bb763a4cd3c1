/*
 * Presenter for the collections screen whose createModel returns null, so it holds no model and
 * adds no behaviour beyond the base presenter.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.user.contract.MediaCollectionsContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class MediaCollectionsPresenter extends BasePresenterImpl<MediaCollectionsContract.View, IRepoModel>
        implements MediaCollectionsContract.Presenter {
    @Override
    protected IRepoModel createModel() {
        return null;
    }
}
