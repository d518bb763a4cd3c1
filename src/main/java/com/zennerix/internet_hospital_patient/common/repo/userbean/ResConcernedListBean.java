/*
 * Holds a list of doctor entries as the BaseApiEntity payload, together with a PaginationBean that
 * sits on the outer object beside the list rather than inside it. Each entry gives a doctor's id,
 * name, portrait, profession, title, department, hospital name and a deletion flag, and the
 * pagination gives total_page. Nothing here computes or checks pages.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResConcernedListBean extends BaseApiEntity<List<ResConcernedListBean.DataBean>> {

    /**
     * pagination stays null until it is set, and calling getTotal_page through it while it is null
     * throws NullPointerException.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class DataBean {
        private int doctor_id;
        private String doctor_name;
        private String portrait;
        /**
         * profession is an int code kept beside the string title; no mapping between codes and
         * text lives here.
         */
        private int profession;
        private String title;
        private String department;
        private String hospital_name;
        /**
         * doc_is_delete reads false when it is never set.
         */
        private boolean doc_is_delete;

        public int getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public int getProfession() {
            return profession;
        }

        public void setProfession(int profession) {
            this.profession = profession;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public boolean isDoc_is_delete() {
            return doc_is_delete;
        }

        public void setDoc_is_delete(boolean doc_is_delete) {
            this.doc_is_delete = doc_is_delete;
        }
    }

    public static class PaginationBean {
        /**
         * total_page reads 0 when it is never set.
         */
        private int total_page;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
