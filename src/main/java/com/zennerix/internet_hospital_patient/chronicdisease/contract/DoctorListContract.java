/*
 * Callbacks a child doctor-list view uses to ask its parent to refresh, re-run or page further.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.contract;

public interface DoctorListContract {
    interface DelegateParentView {
        void delegateDoctorListRefresh(Integer departmentId);

        void delegateDoctorListRefreshCurrent();

        void delegateDoctorListLoadMore();
    }
}
