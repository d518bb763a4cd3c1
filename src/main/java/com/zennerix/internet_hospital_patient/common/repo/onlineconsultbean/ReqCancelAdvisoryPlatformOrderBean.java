/*
 * Request body naming an order by its int id. An unset id stays 0.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

public class ReqCancelAdvisoryPlatformOrderBean {

    private int order_id;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
