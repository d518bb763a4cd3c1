/*
 * Login response wrapper whose payload carries token, signature, bind-flag and uniform-id fields,
 * all stored as given. The one exception is phone_num: its setter passes the argument through
 * AESUtil.decrypt and stores the result, and its getter returns that result unchanged. A caller
 * reading the phone number therefore sees the output of decrypt from the last set, not the value
 * it handed over.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.util.AESUtil;

public class ResLoginBean extends BaseApiEntity<ResLoginBean.DataBean> {

    public static class DataBean {

        private String token;
        private String user_sig;
        private String phone_num;
        private String usersig_video;
        /**
         * Defaults to false; under JavaBeans naming, isIs_bind_phone and setIs_bind_phone give the
         * property is_bind_phone.
         */
        private boolean is_bind_phone;
        private String uniform_id;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUser_sig() {
            return user_sig;
        }

        public void setUser_sig(String user_sig) {
            this.user_sig = user_sig;
        }

        public String getPhone_num() {
            return phone_num;
        }

        /**
         * Decryption happens once, here on write; a direct field write that bypasses this setter
         * would leave the raw value in place.
         */
        public void setPhone_num(String phone_num) {
            //AES解密
            this.phone_num = AESUtil.decrypt(phone_num);
        }

        public String getUsersig_video() {
            return usersig_video;
        }

        public void setUsersig_video(String usersig_video) {
            this.usersig_video = usersig_video;
        }

        public boolean isIs_bind_phone() {
            return is_bind_phone;
        }

        public void setIs_bind_phone(boolean is_bind_phone) {
            this.is_bind_phone = is_bind_phone;
        }

        public String getUniform_id() {
            return uniform_id;
        }

        public void setUniform_id(String uniform_id) {
            this.uniform_id = uniform_id;
        }
    }
}
