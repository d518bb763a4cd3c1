/*
 * Carries a person's details: name, gender, birth date, province, city and district, identity card
 * number, phone number, relation, and a guardian's name and identity card number. The strings
 * start null, gender and relation are ints that start at 0, and every value is stored and returned
 * exactly as given.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

public class ReqUpdatePatientInfoBean {

    private String name;
    /**
     * gender is an int code here, while ResPatientInfoBean exposes gender_show as a string; this
     * class holds no mapping between the two.
     */
    private int gender;
    /**
     * birth_date is a plain string, and no format is checked here.
     */
    private String birth_date;
    private String province;
    private String city;
    private String district;
    private String id_card_number;
    private String phone_num;
    /**
     * relation is likewise an int code, set against relation_show in ResPatientInfoBean, and 0 is
     * also the value of a field that was never set.
     */
    private int relation;
    private String guardian_name;
    private String guardian_id_card_number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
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

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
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
