/*
 * Holds one evaluation as a single DataBean: the evaluated doctor's name, portrait and workplace,
 * the mark and text of the evaluation, the finish time of the related order, and a nested
 * PatientInfoBean. Every value except profession is a String, so marks, times and ages reach
 * callers unparsed, and profession reads 0 when unset.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResEvaluationDetailBean extends BaseApiEntity<ResEvaluationDetailBean.DataBean> {

    public static class DataBean {
        private String doctor_name;
        private String portrait;
        /**
         * An int with no meaning assigned here, while title beside it is a String; 0 when unset.
         */
        private int profession;
        private String title;
        private String hospital_name;
        /**
         * Named department here, unlike clinical_department_show in the doctor responses, so code
         * mapping one to the other must allow for the different names.
         */
        private String department;
        /**
         * A String, unlike the double ava_score in the doctor detail response, so comparing it
         * with other scores needs parsing.
         */
        private String mark;
        private String content;
        private String marking_order_type_show;
        /**
         * Stored as text; nothing here checks its format or orders evaluations by it.
         */
        private String order_finish_time;
        private PatientInfoBean patient_info;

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

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMarking_order_type_show() {
            return marking_order_type_show;
        }

        public void setMarking_order_type_show(String marking_order_type_show) {
            this.marking_order_type_show = marking_order_type_show;
        }

        public String getOrder_finish_time() {
            return order_finish_time;
        }

        public void setOrder_finish_time(String order_finish_time) {
            this.order_finish_time = order_finish_time;
        }

        public PatientInfoBean getPatient_info() {
            return patient_info;
        }

        public void setPatient_info(PatientInfoBean patient_info) {
            this.patient_info = patient_info;
        }

        /**
         * Holds the evaluating patient's name, identity card number, gender and age, all as
         * Strings; each value is returned exactly as it was set.
         */
        public static class PatientInfoBean {
            private String patient_name;
            private String patient_id_card;
            /**
             * gender is a String here, whereas ResConsultDocumentListBean uses gender_show, so the
             * two patient blocks are not interchangeable.
             */
            private String gender;
            private String age;

            public String getPatient_name() {
                return patient_name;
            }

            public void setPatient_name(String patient_name) {
                this.patient_name = patient_name;
            }

            public String getPatient_id_card() {
                return patient_id_card;
            }

            public void setPatient_id_card(String patient_id_card) {
                this.patient_id_card = patient_id_card;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }
        }
    }
}
