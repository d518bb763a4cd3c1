/*
 * Request body with three ints (a delivery address id, a delivery method and a pharmacy id)
 * reached through getters and setters. Unlike the other request beans here it is not Parcelable,
 * and any value never set reads as 0.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

public class ReqBuyRetry {

    private int delivery_address_id;
    private int delivery_method;
    private int pharmacy_id;

    public int getDelivery_address_id() {
        return delivery_address_id;
    }

    public void setDelivery_address_id(int delivery_address_id) {
        this.delivery_address_id = delivery_address_id;
    }

    public int getDelivery_method() {
        return delivery_method;
    }

    public void setDelivery_method(int delivery_method) {
        this.delivery_method = delivery_method;
    }

    public int getPharmacy_id() {
        return pharmacy_id;
    }

    public void setPharmacy_id(int pharmacy_id) {
        this.pharmacy_id = pharmacy_id;
    }
}
