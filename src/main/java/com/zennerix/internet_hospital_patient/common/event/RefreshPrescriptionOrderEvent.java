package com.zennerix.internet_hospital_patient.common.event;

/**
 * 刷新处方订单列表
 */
public class RefreshPrescriptionOrderEvent {
}
