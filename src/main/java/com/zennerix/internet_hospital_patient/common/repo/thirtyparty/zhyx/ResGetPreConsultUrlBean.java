/*
 * Wraps a single url string as the DataBean payload of BaseApiEntity; url stays null until setUrl
 * is called.
 */
package com.zennerix.internet_hospital_patient.common.repo.thirtyparty.zhyx;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResGetPreConsultUrlBean extends BaseApiEntity<ResGetPreConsultUrlBean.DataBean> {

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
