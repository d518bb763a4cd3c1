package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

/**
 * An answer whose data is read either through the getters below or as the raw JSON object
 * (callers parse its toString() or cast it to a Map), so the data keeps every field it was sent.
 */
public class ResRawBean extends BaseApiEntity<ResRawBean.DataBean> {

    public static class DataBean extends JSONObject {

        public boolean isIs_freeclinic_used() {
            return getBooleanValue("is_freeclinic_used");
        }

        public void setIs_freeclinic_used(boolean is_freeclinic_used) {
            put("is_freeclinic_used", is_freeclinic_used);
        }

        public double getPayment() {
            return getDoubleValue("payment");
        }

        public void setPayment(double payment) {
            put("payment", payment);
        }

        public String getDescription() {
            return getString("description");
        }

        public void setDescription(String description) {
            put("description", description);
        }

        public String getDiagnose() {
            return getString("diagnose");
        }

        public void setDiagnose(String diagnose) {
            put("diagnose", diagnose);
        }

        @SuppressWarnings("unchecked")
        public List<String> getPicture_list() {
            return (List<String>) (List<?>) getJSONArray("picture_list");
        }

        public void setPicture_list(List<String> picture_list) {
            put("picture_list", picture_list);
        }
    }
}
