/*
 * Adds no members and passes no type argument to the base entity.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResConcernDoctorBean extends BaseApiEntity {
}
