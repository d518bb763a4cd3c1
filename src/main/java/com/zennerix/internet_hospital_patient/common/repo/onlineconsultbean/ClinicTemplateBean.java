/*
 * Models a response whose payload is a list of DataBean entries, each a consultation record with
 * patient details, symptoms, history, allergy data and pictures. DataBean and its nested
 * PatientInfoBean both implement Serializable, so an entry can be passed through Java
 * serialization, for example in an Android Intent or Bundle. The nested class has to be
 * serializable too, or writing the outer object fails. Patient name, gender and age appear both on
 * DataBean and inside patient_info, and nothing here keeps the two copies in step.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.io.Serializable;
import java.util.List;

public class ClinicTemplateBean extends BaseApiEntity<List<ClinicTemplateBean.DataBean>> {

    /**
     * No serialVersionUID is declared, so the runtime computes one from the shape of the class.
     * Adding or removing fields changes that value, and instances serialized earlier can then no
     * longer be read back.
     */
    public static class DataBean implements Serializable {
        private String patient_name;
        private String gender_show;
        /**
         * Age is kept as the string received, not an int, and no parsing happens here.
         */
        private String age;
        private PatientInfoBean patient_info;
        private String description;
        private String past_history;
        private String diagnose;
        /**
         * Allergy flag kept as an int. This class neither interprets it nor ties it to
         * allergy_content.
         */
        private int is_allergy;
        private String allergy_content;
        /**
         * Picture references as strings. For serialization to succeed, the list instance set here
         * must itself be serializable, as ArrayList is.
         */
        private List<String> picture_list;
        private String create_time;
        private String inquiry_type_show;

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

        public PatientInfoBean getPatient_info() {
            return patient_info;
        }

        public void setPatient_info(PatientInfoBean patient_info) {
            this.patient_info = patient_info;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPast_history() {
            return past_history;
        }

        public void setPast_history(String past_history) {
            this.past_history = past_history;
        }

        public String getDiagnose() {
            return diagnose;
        }

        public void setDiagnose(String diagnose) {
            this.diagnose = diagnose;
        }

        public int getIs_allergy() {
            return is_allergy;
        }

        public void setIs_allergy(int is_allergy) {
            this.is_allergy = is_allergy;
        }

        public String getAllergy_content() {
            return allergy_content;
        }

        public void setAllergy_content(String allergy_content) {
            this.allergy_content = allergy_content;
        }

        public List<String> getPicture_list() {
            return picture_list;
        }

        public void setPicture_list(List<String> picture_list) {
            this.picture_list = picture_list;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getInquiry_type_show() {
            return inquiry_type_show;
        }

        public void setInquiry_type_show(String inquiry_type_show) {
            this.inquiry_type_show = inquiry_type_show;
        }

        /**
         * Nested patient record. It must stay Serializable because the outer DataBean holds it in
         * a field. Its id is a long, the same type as patient_id in the appointment order request
         * bean.
         */
        public static class PatientInfoBean implements Serializable {
            private long id;
            private String name;
            private String gender_show;
            private String age;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
}
