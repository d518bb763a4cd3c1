/*
 * Models the detail of a single patient registration, so BaseApiEntity is given one DataBean
 * rather than a list. DataBean holds a status and timestamps as text, plus two nested records, one
 * for the doctor and one for the patient. Each record is reached through its own getter and is
 * null until set. Only PatientInfoBean implements Serializable, so it can be written to an object
 * stream on its own, while writing DataBean or DoctorInfoBean that way throws
 * NotSerializableException. None of the accessors validate, copy or convert.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.io.Serializable;
import java.util.List;

public class ResPatientRegistrationDetail extends BaseApiEntity<ResPatientRegistrationDetail.DataBean> {

    public static class DataBean {
        /**
         * Text status, like the String status of the list entries rather than an int code, so
         * comparisons against it are string comparisons.
         */
        private String status;
        private String create_time;
        /**
         * Kept apart from create_time as raw text. It stays null when no value is supplied, so
         * display code must check it before formatting.
         */
        private String audit_time;
        /**
         * A text identifier stored exactly as given. No numeric form of it exists in this class.
         */
        private String group_id;
        private DoctorInfoBean doctor_info;
        private PatientInfoBean patient_info;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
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

        public PatientInfoBean getPatient_info() {
            return patient_info;
        }

        public void setPatient_info(PatientInfoBean patient_info) {
            this.patient_info = patient_info;
        }

        /**
         * Mirrors the list response's doctor record but without doc_is_delete. Code that moves
         * from a list entry to this detail cannot read that flag here.
         */
        public static class DoctorInfoBean {
            private String doctor_name;
            private String doctor_portrait;
            private String doctor_title;
            private String doctor_hospital;
            private String clinical_department;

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
        }

        /**
         * Static nested, so serializing it does not pull in the enclosing DataBean, which is not
         * serializable. Its state is seven Strings and one List.
         */
        public static class PatientInfoBean implements Serializable {
            private String patient_name;
            private String avatar_url;
            /**
             * Birth date is raw text. Working out an age from it needs parsing, and a null value
             * has to be handled first.
             */
            private String birth_date;
            private String diagnose;
            private String last_treatment;
            private String source;
            private String description;
            /**
             * Declared as List, which does not itself extend Serializable. Writing this object
             * succeeds only when the runtime list class is serializable, as ArrayList is.
             */
            private List<String> pictures;

            public String getPatient_name() {
                return patient_name;
            }

            public void setPatient_name(String patient_name) {
                this.patient_name = patient_name;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getBirth_date() {
                return birth_date;
            }

            public void setBirth_date(String birth_date) {
                this.birth_date = birth_date;
            }

            public String getDiagnose() {
                return diagnose;
            }

            public void setDiagnose(String diagnose) {
                this.diagnose = diagnose;
            }

            public String getLast_treatment() {
                return last_treatment;
            }

            public void setLast_treatment(String last_treatment) {
                this.last_treatment = last_treatment;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            /**
             * Returns the stored list itself, not a copy, so adding or removing entries through
             * the result changes this bean.
             */
            public List<String> getPictures() {
                return pictures;
            }

            /**
             * Keeps the caller's list reference, so later changes to that list show through
             * getPictures. Null is accepted and read back as null.
             */
            public void setPictures(List<String> pictures) {
                this.pictures = pictures;
            }
        }
    }
}
