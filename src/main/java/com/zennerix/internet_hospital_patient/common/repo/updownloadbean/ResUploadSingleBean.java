/*
 * Response wrapper for a single upload. Its payload holds two strings, file and attr, and a
 * user_id, all through plain getters and setters.
 */
package com.zennerix.internet_hospital_patient.common.repo.updownloadbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResUploadSingleBean extends BaseApiEntity<ResUploadSingleBean.DataBean> {

    public static class DataBean {

        private String file;
        private String attr;
        /**
         * An int, so a user id above Integer.MAX_VALUE cannot be represented here.
         */
        private int user_id;

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
