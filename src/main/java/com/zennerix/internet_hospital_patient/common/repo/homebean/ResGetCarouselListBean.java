/*
 * Raw envelope: data has no declared type, so callers must cast it.
 */
package com.zennerix.internet_hospital_patient.common.repo.homebean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResGetCarouselListBean extends BaseApiEntity {
}
