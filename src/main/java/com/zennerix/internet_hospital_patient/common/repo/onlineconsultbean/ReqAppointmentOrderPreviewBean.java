/*
 * Declares no fields, so an instance carries no request data.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

public class ReqAppointmentOrderPreviewBean {
}
