/*
 * Holds a parsed upload response: the BaseApiEntity payload is one DataBean with ten string fields
 * describing a stored file, among them source and destination names, two URL paths, size, type,
 * two flag-like values and an id. Every member is a plain getter or setter, so values are stored
 * and returned exactly as set, and any field never set stays null.
 */
package com.zennerix.internet_hospital_patient.common.repo.mediabean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class UploadMedia extends BaseApiEntity<UploadMedia.DataBean> {

    /**
     * Every field is a String, including size, is_encrypt and is_file_save, so no numeric or
     * boolean conversion happens here; a caller comparing or computing with them has to parse the
     * text and handle null first.
     */
    public static class DataBean {
        private String classify;
        private String src_name;
        private String dst_name;
        private String url_path;

        /**
         * Declared with the other fields, though its getter and setter come last in the class.
         */
        private String small_url_path;
        private String size;
        private String type;
        private String is_encrypt;
        private String is_file_save;

        /**
         * Kept as a String, unlike the int id in ResMediaContentListBean.DataBean.
         */
        private String id;

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public String getSrc_name() {
            return src_name;
        }

        public void setSrc_name(String src_name) {
            this.src_name = src_name;
        }

        public String getDst_name() {
            return dst_name;
        }

        public void setDst_name(String dst_name) {
            this.dst_name = dst_name;
        }

        public String getUrl_path() {
            return url_path;
        }

        public void setUrl_path(String url_path) {
            this.url_path = url_path;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_encrypt() {
            return is_encrypt;
        }

        public void setIs_encrypt(String is_encrypt) {
            this.is_encrypt = is_encrypt;
        }

        public String getIs_file_save() {
            return is_file_save;
        }

        public void setIs_file_save(String is_file_save) {
            this.is_file_save = is_file_save;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSmall_url_path() {
            return small_url_path;
        }

        public void setSmall_url_path(String small_url_path) {
            this.small_url_path = small_url_path;
        }
    }
}
