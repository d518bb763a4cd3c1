/*
 * Defines a Presenter that only refreshes and a View that receives either the whole address list
 * or a failure signal; no Model is declared.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface AddressBookContract {

    interface View extends IBaseView{
        void setData(List<ResAddressListBean.DataBean> data);
        void setLoadFail();
    }

    interface Presenter extends IBasePresenter{
        void refresh();
    }

}
