/*
 * Defines loading, saving and deleting one address: the Presenter fetches detail by id, saves a
 * request bean for an id, and deletes, while the View receives the detail bean and, after a save,
 * a list-item bean.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqUpdateAddressInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface AddressEditContract {

    interface View extends IBaseView {
        void setData(ResAddressInfoBean.DataBean data);
        void onSaveSucceed(ResAddressListBean.DataBean data);
    }

    interface Presenter extends IBasePresenter {
        void loadAddressDetailById(int id);
        void save(ReqUpdateAddressInfoBean data, int id);
        /**
         * Takes no id argument, unlike loadAddressDetailById and save.
         */
        void deleteAddress();
    }

}
