/*
 * Wraps the result of starting a question: the BaseApiEntity payload is a DataBean holding one int
 * order id, which is 0 when unset.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResInitiateQuestionBean extends BaseApiEntity<ResInitiateQuestionBean.DataBean> {

    public static class DataBean {
        private int order_id;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }
    }
}
