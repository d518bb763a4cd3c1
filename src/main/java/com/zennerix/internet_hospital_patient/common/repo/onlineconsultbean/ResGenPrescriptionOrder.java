/*
 * Wraps the result of generating a prescription order: the BaseApiEntity payload is a DataBean
 * holding only one int id, which reads 0 if never set.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResGenPrescriptionOrder extends BaseApiEntity<ResGenPrescriptionOrder.DataBean> {

    public static class DataBean {
        private int prescription_order_id;

        public int getPrescription_order_id() {
            return prescription_order_id;
        }

        public void setPrescription_order_id(int prescription_order_id) {
            this.prescription_order_id = prescription_order_id;
        }
    }
}
