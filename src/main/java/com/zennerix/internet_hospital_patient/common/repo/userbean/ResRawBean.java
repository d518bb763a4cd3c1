package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.io.Serializable;
import java.util.List;

public class ResRawBean extends BaseApiEntity<ResRawBean.DataBean> {

    public static class DataBean implements Serializable {
        private boolean is_freeclinic_used;
        private double payment;
        private String description;
        private String diagnose;
        private List<String> picture_list;

        public boolean isIs_freeclinic_used() {
            return is_freeclinic_used;
        }

        public void setIs_freeclinic_used(boolean is_freeclinic_used) {
            this.is_freeclinic_used = is_freeclinic_used;
        }

        public double getPayment() {
            return payment;
        }

        public void setPayment(double payment) {
            this.payment = payment;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDiagnose() {
            return diagnose;
        }

        public void setDiagnose(String diagnose) {
            this.diagnose = diagnose;
        }

        public List<String> getPicture_list() {
            return picture_list;
        }

        public void setPicture_list(List<String> picture_list) {
            this.picture_list = picture_list;
        }
    }
}
