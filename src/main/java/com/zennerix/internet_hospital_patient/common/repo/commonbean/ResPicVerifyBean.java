/*
 * Response envelope whose data holds one image as Base64 text. Nothing here decodes it, so turning
 * it into an image is left to the caller.
 */
package com.zennerix.internet_hospital_patient.common.repo.commonbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResPicVerifyBean extends BaseApiEntity<ResPicVerifyBean.DataBean> {

    public static class DataBean {
        private String base64_image;

        public String getBase64_image() {
            return base64_image;
        }

        public void setBase64_image(String base64_image) {
            this.base64_image = base64_image;
        }
    }
}
