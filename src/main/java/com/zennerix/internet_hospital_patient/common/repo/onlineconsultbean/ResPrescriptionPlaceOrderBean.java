/*
 * Result of placing a prescription order. The payload DataBean carries the new order's numeric id,
 * its order number and the total fee as a String. The values are stored exactly as received, with
 * no parsing or validation.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResPrescriptionPlaceOrderBean extends BaseApiEntity<ResPrescriptionPlaceOrderBean.DataBean> {
    public static class DataBean{
        /**
         * The id is 0 if the response omits it.
         */
        private int prescription_order_id;
        private String order_no;
        /**
         * The fee is kept as a String, so callers that need a number must parse it and handle a
         * null value.
         */
        private String total_fee;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getPrescription_order_id() {
            return prescription_order_id;
        }

        public void setPrescription_order_id(int prescription_order_id) {
            this.prescription_order_id = prescription_order_id;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }
    }
}
