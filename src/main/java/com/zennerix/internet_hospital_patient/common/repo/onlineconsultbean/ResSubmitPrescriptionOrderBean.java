/*
 * Response wrapper whose payload type DataBean declares no fields, so the payload keeps nothing of
 * its own beyond what BaseApiEntity holds.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResSubmitPrescriptionOrderBean extends BaseApiEntity<ResSubmitPrescriptionOrderBean.DataBean> {

    public static class DataBean {
    }
}
