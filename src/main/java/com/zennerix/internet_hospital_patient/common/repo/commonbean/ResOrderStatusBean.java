/*
 * Parses an order's payment state: data holds two flags, is_paid and paying, plus the creation
 * time as a string.
 */
package com.zennerix.internet_hospital_patient.common.repo.commonbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResOrderStatusBean extends BaseApiEntity<ResOrderStatusBean.DataBean> {

    public static class DataBean {
        /**
         * Both flags are primitives and read false when their keys are absent, so a missing field
         * looks the same as an order that is neither paid nor in progress.
         */
        private boolean is_paid;
        private boolean paying;
        private String create_time;

        public boolean isIs_paid() {
            return is_paid;
        }

        public void setIs_paid(boolean is_paid) {
            this.is_paid = is_paid;
        }

        public boolean isPaying() {
            return paying;
        }

        public void setPaying(boolean paying) {
            this.paying = paying;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
