/*
 * Payment-status reply whose data payload holds a single paid flag.
 */
package com.zennerix.internet_hospital_patient.common.repo.commonbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

/**
 * @描 述：获取支付状态
 */

public class ResPayStatusBean extends BaseApiEntity<ResPayStatusBean.DataBean> {

    public static class DataBean {
        /**
         * 是否支付
         */
        private boolean is_paid;

        /**
         * Reads false until set, so an unfilled result counts as unpaid.
         */
        public boolean isIs_paid() {
            return is_paid;
        }

        public void setIs_paid(boolean is_paid) {
            this.is_paid = is_paid;
        }
    }
}
