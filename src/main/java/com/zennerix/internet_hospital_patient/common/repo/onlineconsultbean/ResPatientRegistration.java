/*
 * Models a paged list of patient registrations. BaseApiEntity is given a List of DataBean, one per
 * registration, and a PaginationBean that holds only a total page count sits on the outer object.
 * Each DataBean nests a DoctorInfoBean, so reading a doctor's name takes two hops,
 * getDoctor_info() then getDoctor_name(), and either hop can yield null. All members are stored
 * fields with getters and setters that do no checks.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResPatientRegistration extends BaseApiEntity<List<ResPatientRegistration.DataBean>> {

    /**
     * Null until set. Unlike the evaluation list's pagination it has no current page, so the
     * caller must track which page it asked for.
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
         * Status is free text here, not an int code, so it is matched by string comparison.
         * Calling equals on a null status throws NullPointerException.
         */
        private String status;
        private String patient_name;
        /**
         * Creation time is stored as an unparsed String, so any sorting or formatting by date must
         * parse it first.
         */
        private String create_time;
        /**
         * Kept as a String while id is an int, so it is matched as text, not by number.
         */
        private String group_id;
        private DoctorInfoBean doctor_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public DoctorInfoBean getDoctor_info() {
            return doctor_info;
        }

        public void setDoctor_info(DoctorInfoBean doctor_info) {
            this.doctor_info = doctor_info;
        }

        /**
         * A separate class from the detail response's DoctorInfoBean even though they share field
         * names. This one adds doc_is_delete, and one cannot be passed where the other is
         * expected.
         */
        public static class DoctorInfoBean {
            private String doctor_name;
            private String doctor_portrait;
            private String doctor_title;
            private String doctor_hospital;
            private String clinical_department;
            /**
             * A primitive boolean, so an omitted flag reads false, the same as an explicit false.
             */
            private boolean doc_is_delete;

            public String getDoctor_name() {
                return doctor_name;
            }

            public void setDoctor_name(String doctor_name) {
                this.doctor_name = doctor_name;
            }

            public String getDoctor_portrait() {
                return doctor_portrait;
            }

            public void setDoctor_portrait(String doctor_portrait) {
                this.doctor_portrait = doctor_portrait;
            }

            public String getDoctor_title() {
                return doctor_title;
            }

            public void setDoctor_title(String doctor_title) {
                this.doctor_title = doctor_title;
            }

            public String getDoctor_hospital() {
                return doctor_hospital;
            }

            public void setDoctor_hospital(String doctor_hospital) {
                this.doctor_hospital = doctor_hospital;
            }

            public String getClinical_department() {
                return clinical_department;
            }

            public void setClinical_department(String clinical_department) {
                this.clinical_department = clinical_department;
            }

            public boolean isDoc_is_delete() {
                return doc_is_delete;
            }

            public void setDoc_is_delete(boolean doc_is_delete) {
                this.doc_is_delete = doc_is_delete;
            }
        }
    }

    /**
     * Reads 0 when absent, which cannot be told apart from a reported total of zero pages.
     */
    public static class PaginationBean {
        private int total_page;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
