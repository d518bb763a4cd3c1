/*
 * Holds the response to a chronic application request; the base entity is parameterized with the
 * nested DataBean, so the payload is one object rather than a list.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResChronicApplyBean extends BaseApiEntity<ResChronicApplyBean.DataBean> {

    public static class DataBean {
        private int id;
        private int inquiry_type;
        private int order_type;
        /**
         * Kept as a String and never parsed here; the three int fields above read 0 when no value
         * was ever set, which looks the same as a real 0.
         */
        private String payment;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInquiry_type() {
            return inquiry_type;
        }

        public void setInquiry_type(int inquiry_type) {
            this.inquiry_type = inquiry_type;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }
    }
}
