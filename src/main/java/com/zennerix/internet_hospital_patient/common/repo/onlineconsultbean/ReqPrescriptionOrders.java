/*
 * Holds the fields of a confirm-drug-order request as plain getters and setters, with no Parcel
 * support and no processing of any value.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

/**
 * 确认开药
 */
public class ReqPrescriptionOrders  {

    /**
     * order_drug_fee : 0
     * phone_num : string
     * prescription_id : 0
     * delivery_address_id : 0
     * pharmacy_id : 0
     * delivery_method : 0
     */
    private String order_drug_fee;
    /**
     * The phone number is stored exactly as given, unlike ReqPrescriptionPlaceOrderBean, whose
     * setter encrypts it.
     */
    private String phone_num;
    /**
     * The id fields and delivery_method are primitive ints, so an unset one reads as 0 rather than
     * null.
     */
    private int prescription_id;
    private int delivery_address_id;
    private int pharmacy_id;
    private int delivery_method;

    /**
     * The drug fee is kept as a String, so any arithmetic on it needs parsing first.
     */
    public String getOrder_drug_fee() {
        return order_drug_fee;
    }

    public void setOrder_drug_fee(String order_drug_fee) {
        this.order_drug_fee = order_drug_fee;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public int getPrescription_id() {
        return prescription_id;
    }

    public void setPrescription_id(int prescription_id) {
        this.prescription_id = prescription_id;
    }

    public int getDelivery_address_id() {
        return delivery_address_id;
    }

    public void setDelivery_address_id(int delivery_address_id) {
        this.delivery_address_id = delivery_address_id;
    }

    public int getPharmacy_id() {
        return pharmacy_id;
    }

    public void setPharmacy_id(int pharmacy_id) {
        this.pharmacy_id = pharmacy_id;
    }

    public int getDelivery_method() {
        return delivery_method;
    }

    public void setDelivery_method(int delivery_method) {
        this.delivery_method = delivery_method;
    }
}
