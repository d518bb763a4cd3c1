/*
 * Holds three lists of strings (names, departments and hospitals) as the DataBean payload of
 * BaseApiEntity. Each getter returns the stored list itself rather than a copy, so a caller that
 * changes a returned list also changes the bean.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResSearchSuggestBean extends BaseApiEntity<ResSearchSuggestBean.DataBean> {

    public static class DataBean {
        /**
         * Each of the three lists stays null until its setter is called.
         */
        private List<String> name;
        private List<String> department;
        private List<String> hospital;

        public List<String> getName() {
            return name;
        }

        public void setName(List<String> name) {
            this.name = name;
        }

        public List<String> getDepartment() {
            return department;
        }

        public void setDepartment(List<String> department) {
            this.department = department;
        }

        public List<String> getHospital() {
            return hospital;
        }

        public void setHospital(List<String> hospital) {
            this.hospital = hospital;
        }
    }
}
