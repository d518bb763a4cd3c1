/*
 * Models one page of a document list. The base entity carries a List of DataBean records, each
 * with an id, a sign time and nested patient details. The pagination object sits beside that list
 * on this outer class and holds total_page. No value is computed or checked; every getter returns
 * exactly what its setter stored.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResConsultDocumentListBean extends BaseApiEntity<List<ResConsultDocumentListBean.DataBean>> {

    /**
     * Declared on the outer class, not inside each record, so it is read from the response itself;
     * it is null when no pagination was set, so getPagination().getTotal_page() needs a null check
     * first.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class DataBean {
        private int id;
        /**
         * A String, not a date type; no parsing or format check happens here.
         */
        private String sign_time;
        private PatInfoBean pat_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSign_time() {
            return sign_time;
        }

        public void setSign_time(String sign_time) {
            this.sign_time = sign_time;
        }

        public PatInfoBean getPat_info() {
            return pat_info;
        }

        public void setPat_info(PatInfoBean pat_info) {
            this.pat_info = pat_info;
        }

        public static class PatInfoBean {
            private String patient_name;
            private String gender_show;
            /**
             * Age is a String rather than a number, so nothing here validates it or computes with
             * it.
             */
            private String age;

            public String getPatient_name() {
                return patient_name;
            }

            public void setPatient_name(String patient_name) {
                this.patient_name = patient_name;
            }

            public String getGender_show() {
                return gender_show;
            }

            public void setGender_show(String gender_show) {
                this.gender_show = gender_show;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }
        }
    }

    public static class PaginationBean {
        /**
         * Reads 0 both when the page count really is zero and when it was never set.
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
