package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

/**
 * Extends BaseApiEntity raw, with no type argument, and adds nothing of its own.
 */
public class ResGetVerifyBean extends BaseApiEntity {
}
