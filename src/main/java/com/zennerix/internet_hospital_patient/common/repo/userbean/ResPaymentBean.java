/*
 * Carries one payment value as a string in the DataBean payload of BaseApiEntity, whereas
 * ResRawBean exposes its payment as a double.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResPaymentBean extends BaseApiEntity<ResPaymentBean.DataBean> {

    public static class DataBean {
        private String payment;

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }
    }
}
