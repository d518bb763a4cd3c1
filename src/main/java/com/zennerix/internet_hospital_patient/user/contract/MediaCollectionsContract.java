/*
 * Declares empty View and Presenter roles with no Model, leaving only what the base interfaces
 * define.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface MediaCollectionsContract {

    interface View extends IBaseView{

    }

    interface Presenter extends IBasePresenter{

    }

}
