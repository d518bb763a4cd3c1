/*
 * Holds the response for one doctor's appointment schedule: a single DataBean payload rather than
 * a list, with no pagination. It reuses the doctor and time-slot types of
 * ResAppointmentDoctorListBean, so a doctor or slot from either response is the same Parcelable
 * class and travels the same way.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResAppointmentDoctorScheduleBean extends BaseApiEntity<ResAppointmentDoctorScheduleBean.DataBean> {

    /**
     * Same shape as a list entry, minus total_remaining. doctor_info and the slot list stay null
     * until set, and the list is stored and returned by reference.
     */
    public static class DataBean {


        private int plan_id;
        private ResAppointmentDoctorListBean.DataBean.DoctorInfoBean doctor_info;
        private double price;
        private boolean is_available;
        private List<ResAppointmentDoctorListBean.DataBean.ArrangementTimeListBean> arrangement_time_list;

        public int getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(int plan_id) {
            this.plan_id = plan_id;
        }

        public ResAppointmentDoctorListBean.DataBean.DoctorInfoBean getDoctor_info() {
            return doctor_info;
        }

        public void setDoctor_info(ResAppointmentDoctorListBean.DataBean.DoctorInfoBean doctor_info) {
            this.doctor_info = doctor_info;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isIs_available() {
            return is_available;
        }

        public void setIs_available(boolean is_available) {
            this.is_available = is_available;
        }

        public List<ResAppointmentDoctorListBean.DataBean.ArrangementTimeListBean> getArrangement_time_list() {
            return arrangement_time_list;
        }

        public void setArrangement_time_list(List<ResAppointmentDoctorListBean.DataBean.ArrangementTimeListBean> arrangement_time_list) {
            this.arrangement_time_list = arrangement_time_list;
        }
    }


}
