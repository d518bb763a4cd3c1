/*
 * Response envelope whose data is one object holding a single order string, str_order, which is
 * read by name from the server's JSON.
 */
package com.zennerix.internet_hospital_patient.common.repo.commonbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResAliPayOrderBean extends BaseApiEntity<ResAliPayOrderBean.DataBean> {

    public static class DataBean {
        private String str_order;

        public String getStr_order() {
            return str_order;
        }

        public void setStr_order(String str_order) {
            this.str_order = str_order;
        }
    }
}
