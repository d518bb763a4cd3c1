/*
 * Carries the fields a client needs to start a payment. The envelope's data holds an app id, a
 * partner id, a prepay id, a nonce, a timestamp, a package value and a signature, all kept as
 * strings exactly as the server sent them.
 */
package com.zennerix.internet_hospital_patient.common.repo.commonbean;

import com.alibaba.fastjson.annotation.JSONField;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResOrderPayBean extends BaseApiEntity<ResOrderPayBean.DataBean> {

    public static class DataBean {
        private String appId;
        /**
         * These keys are snake_case while appId, nonceStr and paySign are camelCase. Each field
         * name must match its JSON key exactly, since only packageX has an explicit mapping.
         */
        private String partner_id;
        private String prepay_id;
        private String nonceStr;
        /**
         * The timestamp is kept as a String, so no number parsing happens here and its format
         * passes through unchanged.
         */
        private String timeStamp;
        /**
         * package is a Java keyword, so JSONField maps the JSON key package onto packageX.
         * Renaming the field without keeping the annotation would leave it null.
         */
        @JSONField(name = "package")
        private String packageX;
        private String paySign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartner_id() {
            return partner_id;
        }

        public void setPartner_id(String partner_id) {
            this.partner_id = partner_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getPaySign() {
            return paySign;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }
    }
}
