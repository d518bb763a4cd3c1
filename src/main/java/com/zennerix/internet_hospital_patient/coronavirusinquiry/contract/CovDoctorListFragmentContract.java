/*
 * Declares callbacks through which doctor-list refresh and load-more requests are delegated to the
 * implementing view.
 */
package com.zennerix.internet_hospital_patient.coronavirusinquiry.contract;

public interface CovDoctorListFragmentContract {

    interface DelegateParentView {

        void delegateDoctorListRefresh(Integer departmentId);

        void delegateDoctorListRefreshCurrent();

        void delegateDoctorListLoadMore();

    }

}
