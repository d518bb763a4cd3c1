/*
 * Wraps a response whose payload is one DataBean carrying a single file path.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResConsultAccessoryDownBean extends BaseApiEntity<ResConsultAccessoryDownBean.DataBean> {

    public static class DataBean {
        /**
         * Stays null until set, so a caller must check it before using it as a path.
         */
        private String file_path;

        public String getFile_path() {
            return file_path;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }
    }
}
