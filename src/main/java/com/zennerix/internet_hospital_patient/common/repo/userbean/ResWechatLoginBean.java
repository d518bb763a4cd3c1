/*
 * Response wrapper for a login through an external account whose payload holds session token,
 * signatures, bind flag, openid, unionid and uniform_id as plain stored values. phone_num alone is
 * transformed: setPhone_num runs its argument through AESUtil.decrypt and keeps the result, which
 * getPhone_num returns unchanged. A bean filled through setters therefore holds the decrypted
 * phone number, while a direct field write would keep whatever raw value arrived.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.util.AESUtil;

public class ResWechatLoginBean extends BaseApiEntity<ResWechatLoginBean.DataBean> {

    public static class DataBean {

        private String token;
        private String user_sig;
        /**
         * Defaults to false when never set; under JavaBeans naming, isIs_bind_phone and
         * setIs_bind_phone map to the property is_bind_phone.
         */
        private boolean is_bind_phone;
        private String phone_num;
        /**
         * unionid and openid are separate strings with separate accessors, and nothing here links
         * one to the other or to uniform_id.
         */
        private String unionid;
        private String openid;
        private String uniform_id;
        private String usersig_video;


        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isIs_bind_phone() {
            return is_bind_phone;
        }

        public void setIs_bind_phone(boolean is_bind_phone) {
            this.is_bind_phone = is_bind_phone;
        }

        public String getPhone_num() {
            return phone_num;
        }

        /**
         * The decrypt call runs once on write, so repeated reads through getPhone_num return the
         * same stored result without decrypting again.
         */
        public void setPhone_num(String phone_num) {
            //AES解密
            this.phone_num = AESUtil.decrypt(phone_num);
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

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getUniform_id() {
            return uniform_id;
        }

        public void setUniform_id(String uniform_id) {
            this.uniform_id = uniform_id;
        }
    }
}
