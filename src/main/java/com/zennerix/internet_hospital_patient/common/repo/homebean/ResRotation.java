/*
 * Parses a list of entries with no pagination. Each entry has an id, an image, an integer page
 * type, a jump URL, an integer action code, a page name, a parameter string and a has_detail flag.
 * All routing values are stored raw, and acting on them is left to the caller.
 */
package com.zennerix.internet_hospital_patient.common.repo.homebean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResRotation extends BaseApiEntity<List<ResRotation.DataBean>> {

    public static class DataBean {
        private int id;
        private String image;
        /**
         * page_type and action_android are integer codes with no mapping in this class; both read
         * 0 when their keys are missing.
         */
        private int page_type;
        private String jump_url;
        private int action_android;
        /**
         * The page name and its parameter are plain strings and are not parsed here.
         */
        private String page_android;
        private String page_param;
        private boolean has_detail;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getPage_type() {
            return page_type;
        }

        public void setPage_type(int page_type) {
            this.page_type = page_type;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public int getAction_android() {
            return action_android;
        }

        public void setAction_android(int action_android) {
            this.action_android = action_android;
        }

        public String getPage_android() {
            return page_android;
        }

        public void setPage_android(String page_android) {
            this.page_android = page_android;
        }

        public String getPage_param() {
            return page_param;
        }

        public void setPage_param(String page_param) {
            this.page_param = page_param;
        }

        /**
         * Returns the flag as parsed; it is false when the key is absent.
         */
        public boolean has_detail() {
            return has_detail;
        }

        public void setHas_detail(boolean has_detail) {
            this.has_detail = has_detail;
        }
    }
}
