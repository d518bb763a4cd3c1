/*
 * Response wrapper for binding a phone account. Its payload holds session tokens and signatures, a
 * bind flag, a uniform id and a phone number. Only the phone number is transformed: setPhone_num
 * passes the incoming value through AESUtil.decrypt and keeps the result, so getPhone_num returns
 * that stored result, not the raw input. All other members store and return values unchanged.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.util.AESUtil;

/**
 * Description:绑定手机账号返回值
 */
public class ResBindUserBean extends BaseApiEntity<ResBindUserBean.DataBean> {

    public static class DataBean {

        private String token;
        private String user_sig;
        private String usersig_video;
        /**
         * Under JavaBeans naming, isIs_bind_phone and setIs_bind_phone map to the property
         * is_bind_phone; the value defaults to false.
         */
        private boolean is_bind_phone;
        private String phone_num;
        private String uniform_id;

        public boolean isIs_bind_phone() {
            return is_bind_phone;
        }

        public void setIs_bind_phone(boolean is_bind_phone) {
            this.is_bind_phone = is_bind_phone;
        }

        public String getUser_sig() {
            return user_sig;
        }

        public void setUser_sig(String user_sig) {
            this.user_sig = user_sig;
        }

        public String getUsersig_video() {
            return usersig_video;
        }

        public void setUsersig_video(String usersig_video) {
            this.usersig_video = usersig_video;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPhone_num() {
            return phone_num;
        }

        /**
         * The decrypt step runs only when this setter is called, so anything that writes the field
         * without going through the setter stores the raw value and skips the call.
         */
        public void setPhone_num(String phone_num) {
            //AES解密
            this.phone_num = AESUtil.decrypt(phone_num);
        }

        public String getUniform_id() {
            return uniform_id;
        }

        public void setUniform_id(String uniform_id) {
            this.uniform_id = uniform_id;
        }
    }
}
