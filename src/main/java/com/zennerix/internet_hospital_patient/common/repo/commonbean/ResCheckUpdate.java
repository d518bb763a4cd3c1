/*
 * Update-check result carried as the data payload of a BaseApiEntity response. It holds the same
 * release facts as ApkUpdateInfo but keeps the release notes in a List and has no warn_type. It
 * has fields and accessors only.
 */
package com.zennerix.internet_hospital_patient.common.repo.commonbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

/**
 * @描 述：检查更新
 */

public class ResCheckUpdate extends BaseApiEntity<ResCheckUpdate.DataBean> {

    /**
     * Not Serializable, unlike ApkUpdateInfo.DataBean, so it cannot be put through Java
     * serialization as it stands.
     */
    public static class DataBean {
        /**
         * apk下载链接
         */
        private String apk_url;
        /**
         * 是否需要更新
         */
        private boolean is_update;
        /**
         * 更新时间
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
         * 更新日志描述
         */
        private List<String> update_description;

        /**
         * 强制更新
         */
        private boolean constraint;

        public String getApk_url() {
            return apk_url;
        }

        public void setApk_url(String apk_url) {
            this.apk_url = apk_url;
        }

        /**
         * Reads false until set, so an unfilled object reports that no update is needed.
         */
        public boolean isIs_update() {
            return is_update;
        }

        public void setIs_update(boolean is_update) {
            this.is_update = is_update;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getFile_size() {
            return file_size;
        }

        public void setFile_size(String file_size) {
            this.file_size = file_size;
        }

        public String getCur_virsion() {
            return cur_virsion;
        }

        public void setCur_virsion(String cur_virsion) {
            this.cur_virsion = cur_virsion;
        }

        /**
         * Returns the stored list itself, so changes by the caller alter this object. It may be
         * null, so check before iterating.
         */
        public List<String> getUpdate_description() {
            return update_description;
        }

        public void setUpdate_description(List<String> update_description) {
            this.update_description = update_description;
        }

        /**
         * Forced-update flag, independent of is_update. It also defaults to false.
         */
        public boolean isConstraint() {
            return constraint;
        }

        public void setConstraint(boolean constraint) {
            this.constraint = constraint;
        }
    }
}
