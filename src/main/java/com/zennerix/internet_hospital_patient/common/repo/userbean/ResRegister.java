/*
 * Response whose data part carries a single token string, wrapped in the shared BaseApiEntity
 * envelope with the response code and message.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResRegister extends BaseApiEntity<ResRegister.DataBean> {

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
