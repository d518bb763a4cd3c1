/*
 * Empty presenter, model and view roles for a consult list; each only inherits its base interface
 * and adds no methods.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface ConsultListContract {
    interface Presenter extends IBasePresenter{

    }

    interface Model extends IRepoModel{

    }

    interface View extends IBaseView{

    }
}
