/*
 * Response wrapper that types its payload as ResHistoryPrescriptionBean.DataBean and declares no
 * fields of its own, so it reads the same as that shape.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResPrescriptionApplyDetailBean extends BaseApiEntity<ResHistoryPrescriptionBean.DataBean> {
}
