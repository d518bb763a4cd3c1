/*
 * Declares empty view and presenter roles that add nothing to the base interfaces.
 */
package com.zennerix.internet_hospital_patient.order.contract;

import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface PrescriptionOrderListContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }
}
