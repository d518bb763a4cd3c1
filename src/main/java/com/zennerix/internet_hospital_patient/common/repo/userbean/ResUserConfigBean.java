/*
 * Response wrapper for user configuration. Its payload holds credentials for two messaging setups,
 * im and video, each an app id and a user signature, plus string fields for the wangyi pair and a
 * uniform_id. Every member is a plain getter or setter with no decoding or conversion, so values
 * are returned exactly as they were set.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResUserConfigBean extends BaseApiEntity<ResUserConfigBean.DataBean> {

    public static class DataBean {

        /**
         * The im and video app ids are ints while wangyi_im_sadkappid is a String, so code passing
         * one kind where the other is expected must convert it.
         */
        private int im_sdkappid;
        private String im_usersig;
        private int video_sdkappid;
        private String video_usersig;
        /**
         * The spelling sadkappid is shared by the field, getter and setter; under JavaBeans
         * naming, renaming only one of them would break the property match.
         */
        private String wangyi_im_sadkappid;
        private String wangyi_token;
        private String uniform_id;

        public String getUniform_id() {
            return uniform_id;
        }

        public void setUniform_id(String uniform_id) {
            this.uniform_id = uniform_id;
        }

        public String getWangyi_token() {
            return wangyi_token;
        }

        public void setWangyi_token(String wangyi_token) {
            this.wangyi_token = wangyi_token;
        }

        public String getWangyi_im_sadkappid() {
            return wangyi_im_sadkappid;
        }

        public void setWangyi_im_sadkappid(String wangyi_im_sadkappid) {
            this.wangyi_im_sadkappid = wangyi_im_sadkappid;
        }

        public int getIm_sdkappid() {
            return im_sdkappid;
        }

        public void setIm_sdkappid(int im_sdkappid) {
            this.im_sdkappid = im_sdkappid;
        }

        public int getVideo_sdkappid() {
            return video_sdkappid;
        }

        public void setVideo_sdkappid(int video_sdkappid) {
            this.video_sdkappid = video_sdkappid;
        }

        public String getIm_usersig() {
            return im_usersig;
        }

        public void setIm_usersig(String im_usersig) {
            this.im_usersig = im_usersig;
        }

        public String getVideo_usersig() {
            return video_usersig;
        }

        public void setVideo_usersig(String video_usersig) {
            this.video_usersig = video_usersig;
        }
    }
}
