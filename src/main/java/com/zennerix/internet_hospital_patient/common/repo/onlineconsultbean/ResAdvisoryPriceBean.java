/*
 * Holds an API response whose data part, typed through BaseApiEntity's parameter, is a DataBean
 * carrying the question price as a String, so callers must parse it before doing arithmetic.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResAdvisoryPriceBean extends BaseApiEntity<ResAdvisoryPriceBean.DataBean> {

    public static class DataBean {
        /**
         * put_question_price : 45.67
         */

        private String put_question_price;

        public String getPut_question_price() {
            return put_question_price;
        }

        public void setPut_question_price(String put_question_price) {
            this.put_question_price = put_question_price;
        }
    }
}
