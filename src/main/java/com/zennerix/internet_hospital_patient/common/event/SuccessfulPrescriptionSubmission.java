package com.zennerix.internet_hospital_patient.common.event;

/**
 * 关闭选择处方药品的页面
 */
public class SuccessfulPrescriptionSubmission {
}
