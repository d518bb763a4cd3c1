/*
 * Parses a page of follow-up records: data is the list of records, and a pagination block beside
 * it gives the total page count. Each record holds an identifier, a nested patient summary,
 * diagnosis text, a send time, a status given both as an integer and as display text, and a direct
 * URL. Every value is stored as received, and strings are left unparsed.
 */
package com.zennerix.internet_hospital_patient.common.repo.homebean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResFollowUpRecordListBean extends BaseApiEntity<List<ResFollowUpRecordListBean.DataBean>> {

    /**
     * Sits beside data at the top level of the JSON and stays null when the response has no
     * pagination key.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class DataBean {
        /**
         * flow_id is a string, not a number, so identifiers are compared as text.
         */
        private String flow_id;
        /**
         * Nested object that stays null when a record lacks a patient_info key, so anything
         * reading its fields must check for null first.
         */
        private PatientInfoBean patient_info;
        private String diagnose;
        private String send_time;
        /**
         * status is the raw integer and status_display its text form. Both come from the server,
         * and nothing here keeps them consistent with each other.
         */
        private int status;
        private String status_display;
        /**
         * Stored as a plain string; it is not checked or parsed into a URI here.
         */
        private String direct_url;

        public String getFlow_id() {
            return flow_id;
        }

        public void setFlow_id(String flow_id) {
            this.flow_id = flow_id;
        }

        public PatientInfoBean getPatient_info() {
            return patient_info;
        }

        public void setPatient_info(PatientInfoBean patient_info) {
            this.patient_info = patient_info;
        }

        public String getDiagnose() {
            return diagnose;
        }

        public void setDiagnose(String diagnose) {
            this.diagnose = diagnose;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_display() {
            return status_display;
        }

        public void setStatus_display(String status_display) {
            this.status_display = status_display;
        }

        public String getDirect_url() {
            return direct_url;
        }

        public void setDirect_url(String direct_url) {
            this.direct_url = direct_url;
        }

        /**
         * Holds only display values for one patient, all as strings.
         */
        public static class PatientInfoBean {
            private String patient_name;
            private String patient_portrait;
            private String patient_gender_display;
            /**
             * Age is a String rather than a number, so any arithmetic on it needs a parse first.
             */
            private String patient_age;

            public String getPatient_name() {
                return patient_name;
            }

            public void setPatient_name(String patient_name) {
                this.patient_name = patient_name;
            }

            public String getPatient_portrait() {
                return patient_portrait;
            }

            public void setPatient_portrait(String patient_portrait) {
                this.patient_portrait = patient_portrait;
            }

            public String getPatient_gender_display() {
                return patient_gender_display;
            }

            public void setPatient_gender_display(String patient_gender_display) {
                this.patient_gender_display = patient_gender_display;
            }

            public String getPatient_age() {
                return patient_age;
            }

            public void setPatient_age(String patient_age) {
                this.patient_age = patient_age;
            }
        }
    }

    public static class PaginationBean {
        /**
         * This record list has its own pagination type. Only total_page is mapped, and it reads 0
         * when missing.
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
