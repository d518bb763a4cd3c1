/*
 * Holds the fields of a place-order request for a prescription. Apart from plain storage, its one
 * behaviour is that setPhone_num stores an AESUtil-encrypted form of the number.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.util.AESUtil;

/**
 * 确认开药
 */
public class ReqPrescriptionPlaceOrderBean {

    private int prescription_id;
    private int preferential_id;
    private String remark;
    /**
     * The address and pickup-site ids are boxed Integers, so either can be null, while
     * delivery_method is a primitive that defaults to 0.
     */
    private Integer delivery_address_id;
    private Integer drug_withdral_site_id;
    private int delivery_method;
    private String phone_num;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPreferential_id() {
        return preferential_id;
    }

    public void setPreferential_id(int preferential_id) {
        this.preferential_id = preferential_id;
    }

    public int getPrescription_id() {
        return prescription_id;
    }

    public void setPrescription_id(int prescription_id) {
        this.prescription_id = prescription_id;
    }

    public Integer getDelivery_address_id() {
        return delivery_address_id;
    }

    public void setDelivery_address_id(Integer delivery_address_id) {
        this.delivery_address_id = delivery_address_id;
    }

    public Integer getDrug_withdral_site_id() {
        return drug_withdral_site_id;
    }

    public void setDrug_withdral_site_id(Integer drug_withdral_site_id) {
        this.drug_withdral_site_id = drug_withdral_site_id;
    }

    public int getDelivery_method() {
        return delivery_method;
    }

    public void setDelivery_method(int delivery_method) {
        this.delivery_method = delivery_method;
    }

    public String getPhone_num() {
        return phone_num;
    }

    /**
     * getPhone_num returns the encrypted text, so passing its result back into this setter
     * encrypts it a second time; set the number only from the plain value.
     */
    public void setPhone_num(String phone_num) {
        this.phone_num = AESUtil.encrypt(phone_num);
    }
}
