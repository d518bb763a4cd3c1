/*
 * Response wrapper holding two int counts in its payload. Both the wrapper and DataBean implement
 * Serializable, and the counts default to 0 when unset.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.io.Serializable;

public class ResOrderNumberBean extends BaseApiEntity<ResOrderNumberBean.DataBean>  implements Serializable{

    /**
     * Neither class declares a serialVersionUID, so the JVM computes one from the class structure,
     * and changing the fields changes that id.
     */
    public static class DataBean implements Serializable{

        private int to_treat_nums;//待就诊
        private int underway_nums;

        public int getTo_treat_nums() {
            return to_treat_nums;
        }

        public void setTo_treat_nums(int to_treat_nums) {
            this.to_treat_nums = to_treat_nums;
        }

        public int getUnderway_nums() {
            return underway_nums;
        }

        public void setUnderway_nums(int underway_nums) {
            this.underway_nums = underway_nums;
        }
    }
}
