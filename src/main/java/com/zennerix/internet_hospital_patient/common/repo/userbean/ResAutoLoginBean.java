/*
 * Carries one is_bind_phone flag as the DataBean payload of BaseApiEntity; as a primitive boolean
 * it reads false whenever the field was never set.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResAutoLoginBean extends BaseApiEntity<ResAutoLoginBean.DataBean> {

    public static class DataBean {
        private boolean is_bind_phone;

        public boolean isIs_bind_phone() {
            return is_bind_phone;
        }

        public void setIs_bind_phone(boolean is_bind_phone) {
            this.is_bind_phone = is_bind_phone;
        }
    }
}
