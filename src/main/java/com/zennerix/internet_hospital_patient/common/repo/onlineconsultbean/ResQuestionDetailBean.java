/*
 * Question-detail response whose DataBean declares no fields, so no payload values are kept in it.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResQuestionDetailBean extends BaseApiEntity<ResQuestionDetailBean.DataBean> {
    /**
     * Has no members, so a field-name-based mapper fills nothing into it.
     */
    public static class DataBean {

    }
}
