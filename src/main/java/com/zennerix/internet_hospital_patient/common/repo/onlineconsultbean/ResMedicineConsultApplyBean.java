/*
 * Wraps a reply whose BaseApiEntity payload is a DataBean with a single int id, which defaults to
 * 0 when the value is absent.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResMedicineConsultApplyBean extends BaseApiEntity<ResMedicineConsultApplyBean.DataBean> {

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
