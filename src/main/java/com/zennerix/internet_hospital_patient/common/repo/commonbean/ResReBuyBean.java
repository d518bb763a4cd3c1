/*
 * Reply to a repurchase request whose data payload gives the new prescription order's numeric id
 * and its order number.
 */
package com.zennerix.internet_hospital_patient.common.repo.commonbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

/**
 * @描 述：重新购买
 */

public class ResReBuyBean extends BaseApiEntity<ResReBuyBean.DataBean> {


    public static class DataBean {
        /**
         * 处方订单ID
         */
        private int prescription_order_id;
        /**
         * 处方订单编号
         */
        private String order_no;

        /**
         * An int id reads 0 until set, while order_no stays null.
         */
        public int getPrescription_order_id() {
            return prescription_order_id;
        }

        public void setPrescription_order_id(int prescription_order_id) {
            this.prescription_order_id = prescription_order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }
}
