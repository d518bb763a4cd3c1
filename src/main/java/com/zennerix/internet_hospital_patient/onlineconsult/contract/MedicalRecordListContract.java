/*
 * Pages through medical records: refresh and loadMore take no arguments, setData receives each
 * page with its page number and page size, and each path has its own failure callback.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResMedicalRecordListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface MedicalRecordListContract {
    interface Presenter extends IBasePresenter{
        void refresh();
        void loadMore();
    }

    interface View extends IBaseView{
        void setData(List<ResMedicalRecordListBean.DataBean> data, int pageNum, int pageSize);
        void setRefreshFail();
        void setLoadMoreFail();
    }
}
