/*
 * Contract for a doctor-list fragment whose view and presenter add no methods of their own. The
 * fragment hands refresh, department-filtered refresh and load-more requests to its parent through
 * DelegateParentView.
 */
package com.zennerix.internet_hospital_patient.eleclinic.contract;

import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface DoctorListFragmentContract {

    interface View extends IBaseView{

    }

    interface Presenter extends IBasePresenter{

    }

    /**
     * 要求父View处理的事件
     */
    interface DelegateParentView{
        /**
         * 刷新当前设置下的医生列表
         */
        void delegateDoctorListRefreshCurrent();

        /**
         * 根据科室和搜索关键字刷新医生
         * @param departmentId(0为全部科室)
         */
        void delegateDoctorListRefresh(Integer departmentId);

        /**
         * 加载当前设置下的更多医生列表
         */
        void delegateDoctorListLoadMore();
    }
}
