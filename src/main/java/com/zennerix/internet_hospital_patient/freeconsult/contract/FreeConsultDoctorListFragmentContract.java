/*
 * Callbacks that a parent exposes so child views can ask it to refresh or page the doctor list.
 */
package com.zennerix.internet_hospital_patient.freeconsult.contract;

public interface FreeConsultDoctorListFragmentContract {
    interface DelegateParentView {
        void delegateDoctorListRefresh(Integer departmentId);

        void delegateDoctorListRefreshCurrent();

        void delegateDoctorListLoadMore();
    }
}
