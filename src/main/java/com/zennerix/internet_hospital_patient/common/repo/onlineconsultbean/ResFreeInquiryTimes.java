/*
 * A response whose payload is one DataBean with a single int count of free inquiries, which reads
 * 0 when never set.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResFreeInquiryTimes extends BaseApiEntity<ResFreeInquiryTimes.DataBean> {

    public static class DataBean {
        /**
         * 免费次数
         */
        private int free_times;

        /**
         * Returns the stored count as is; no range check is made, so a negative value set earlier
         * comes back unchanged.
         */
        public int getFree_times() {
            return free_times;
        }

        public void setFree_times(int free_times) {
            this.free_times = free_times;
        }
    }
}
