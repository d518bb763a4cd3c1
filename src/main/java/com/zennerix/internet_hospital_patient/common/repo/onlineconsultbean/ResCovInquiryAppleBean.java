/*
 * A response whose payload is one DataBean holding three ints: an inquiry type, an order type and
 * an id. Each reads 0 when it was never set.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResCovInquiryAppleBean extends BaseApiEntity<ResCovInquiryAppleBean.DataBean> {

    /**
     * There are no text forms here, so only the numeric codes are available from this response.
     */
    public static class DataBean {
        private int inquiry_type;

        private int order_type;

        private int id;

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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
