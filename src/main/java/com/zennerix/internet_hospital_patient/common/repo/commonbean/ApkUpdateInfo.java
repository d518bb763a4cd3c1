/*
 * Describes the newest app release as the data payload of a BaseApiEntity response. The flags tell
 * whether to update and whether the update is forced, the strings give where and what to download,
 * and warn_type picks how the prompt is shown. The class holds only fields and accessors, with no
 * checks or logic.
 */
package com.zennerix.internet_hospital_patient.common.repo.commonbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.io.Serializable;

/**
 * @描 述：获取最新版本信息
 */

public class ApkUpdateInfo extends BaseApiEntity<ApkUpdateInfo.DataBean> {


    /**
     * Implements Serializable so the whole payload can be written out with Java serialization, for
     * example into a Bundle when passing it between screens.
     */
    public static class DataBean implements Serializable {
        /**
         * apk下载链接
         */
        private String apk_url;
        /**
         * 是否需要更新
         */
        private boolean is_update;
        /**
         * 更新日志描述
         */
        private String[] update_description;
        /**
         * 发布更新时间
         */
        private String update_time;
        /**
         * 当前版本名称
         */
        private String cur_virsion;

        /**
         * 文件大小
         */

        private String file_size;
        /**
         * 展示样式
         */
        private int warn_type;
        /**
         * 强制更新
         */
        private boolean constraint;

        /**
         * warn_type is a bare int with no values defined here, and it reads 0 while it has never
         * been set.
         */
        public int getWarn_type() {
            return warn_type;
        }

        public void setWarn_type(int warn_type) {
            this.warn_type = warn_type;
        }

        /**
         * constraint is separate from is_update, so both must be checked. Each boolean reads false
         * until set.
         */
        public boolean isConstraint() {
            return constraint;
        }

        public void setConstraint(boolean constraint) {
            this.constraint = constraint;
        }

        public String getApk_url() {
            return apk_url;
        }

        public void setApk_url(String apk_url) {
            this.apk_url = apk_url;
        }

        /**
         * The accessor keeps the underscored field name, which gives isIs_update rather than
         * isUpdate.
         */
        public boolean isIs_update() {
            return is_update;
        }

        public void setIs_update(boolean is_update) {
            this.is_update = is_update;
        }

        /**
         * Returns the stored array itself, not a copy, so edits by the caller show in this object.
         * It is null if never set.
         */
        public String[] getUpdate_description() {
            return update_description;
        }

        public void setUpdate_description(String[] update_description) {
            this.update_description = update_description;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getCur_virsion() {
            return cur_virsion;
        }

        public void setCur_virsion(String cur_virsion) {
            this.cur_virsion = cur_virsion;
        }

        public String getFile_size() {
            return file_size;
        }

        public void setFile_size(String file_size) {
            this.file_size = file_size;
        }
    }


}
