/*
 * Checked exception wrapping a failed response entity; the entity's desc becomes the message, so
 * the entity must not be null.
 */
package com.zennerix.internet_hospital_patient.common.http;

public class ApiException extends Exception {
    BaseApiEntity apiEntity;

    public ApiException(BaseApiEntity apiEntity) {
        super(apiEntity.getDesc());
        this.apiEntity = apiEntity;
    }

    public BaseApiEntity getApiEntity() {
        return apiEntity;
    }
}
