/*
 * Carries one person's details as the DataBean payload of BaseApiEntity, mostly strings that are
 * stored and returned unchanged. Gender and relation arrive only as the display strings
 * gender_show and relation_show, whereas ReqUpdatePatientInfoBean sends them as int codes, and
 * this class offers no way to turn one into the other. The certificate type appears both as an int
 * code and as its display string, and unlike ResAddressListBean, phone_num is returned without
 * decryption.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResPatientInfoBean extends BaseApiEntity<ResPatientInfoBean.DataBean> {

    public static class DataBean {
        private String name;
        private String gender_show;
        private String birth_date;
        private String relation_show;
        /**
         * id_card_number is kept as given, with no format check.
         */
        private String id_card_number;
        private String phone_num;
        private String province;
        private String city;
        private String district;
        /**
         * certificate_type reads 0 when never set; setting it does not update
         * certificate_type_show, and setting the string does not update the code.
         */
        private int certificate_type;
        private String certificate_type_show;
        /**
         * is_match is a primitive boolean that starts false; this class only stores it and does
         * not derive it from any other field.
         */
        private boolean is_match;
        /**
         * guardian_name and guardian_id_card_number start null and are set independently of the
         * person's own name and id_card_number.
         */
        private String guardian_name;
        private String guardian_id_card_number;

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

        public String getBirth_date() {
            return birth_date;
        }

        public void setBirth_date(String birth_date) {
            this.birth_date = birth_date;
        }

        public String getRelation_show() {
            return relation_show;
        }

        public void setRelation_show(String relation_show) {
            this.relation_show = relation_show;
        }

        public String getId_card_number() {
            return id_card_number;
        }

        public void setId_card_number(String id_card_number) {
            this.id_card_number = id_card_number;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public void setPhone_num(String phone_num) {
            this.phone_num = phone_num;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public int getCertificate_type() {
            return certificate_type;
        }

        public void setCertificate_type(int certificate_type) {
            this.certificate_type = certificate_type;
        }

        public String getCertificate_type_show() {
            return certificate_type_show;
        }

        public void setCertificate_type_show(String certificate_type_show) {
            this.certificate_type_show = certificate_type_show;
        }

        public boolean isIs_match() {
            return is_match;
        }

        public void setIs_match(boolean is_match) {
            this.is_match = is_match;
        }

        public String getGuardian_name() {
            return guardian_name;
        }

        public void setGuardian_name(String guardian_name) {
            this.guardian_name = guardian_name;
        }

        public String getGuardian_id_card_number() {
            return guardian_id_card_number;
        }

        public void setGuardian_id_card_number(String guardian_id_card_number) {
            this.guardian_id_card_number = guardian_id_card_number;
        }
    }
}
