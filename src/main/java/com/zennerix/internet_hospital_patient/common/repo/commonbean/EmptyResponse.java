package com.zennerix.internet_hospital_patient.common.repo.commonbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

/**
 * @描 述：空实体
 */

public class EmptyResponse extends BaseApiEntity {
}
