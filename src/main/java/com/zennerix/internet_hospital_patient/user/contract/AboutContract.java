/*
 * Pairs a no-argument update check on the Presenter with a View callback that receives the result
 * as an ApkUpdateInfo.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ApkUpdateInfo;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface AboutContract {

    /**
     * Declares no methods of its own, so everything comes from IRepoModel.
     */
    interface Model extends IRepoModel{

    }

    interface View extends IBaseView{
        void checkUpdateResult(ApkUpdateInfo updateInfo);
    }

    interface Presenter extends IBasePresenter{
        void checkUpdate();
    }

}
