/*
 * Models a paged list of appointments. The type argument of BaseApiEntity names a list of DataBean
 * as the payload, and a PaginationBean holding only total_page sits beside it. Each DataBean
 * carries an int status with its display text, a price, two time strings and a nested
 * DoctorInfoBean with the doctor's display fields. The DoctorInfoBean here has the same five
 * fields as the one in ResAppointmentOrderDetailBean, but the two are separate classes, so a value
 * of one cannot be passed where the other is expected.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResAppointmentListBean extends BaseApiEntity<List<ResAppointmentListBean.DataBean>> {

    /**
     * Null when the response has no pagination object. Only the total page count is carried, with
     * no current page.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class DataBean {
        private int id;
        /**
         * Raw status code, paired with status_show for display. This class keeps both exactly as
         * received.
         */
        private int status;
        private String status_show;
        /**
         * Price kept as a string, as in the appointment order request bean, so no numeric
         * conversion happens here.
         */
        private String price;
        /**
         * Reservation and creation times are strings as sent. This bean does no date parsing and
         * no time zone handling.
         */
        private String reservation_time;
        private String create_time;
        /**
         * Null if the doctor_info key is absent, so callers check it before reading doctor fields.
         */
        private DoctorInfoBean doctor_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_show() {
            return status_show;
        }

        public void setStatus_show(String status_show) {
            this.status_show = status_show;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getReservation_time() {
            return reservation_time;
        }

        public void setReservation_time(String reservation_time) {
            this.reservation_time = reservation_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public DoctorInfoBean getDoctor_info() {
            return doctor_info;
        }

        public void setDoctor_info(DoctorInfoBean doctor_info) {
            this.doctor_info = doctor_info;
        }

        /**
         * Doctor display fields. Title and department arrive as display text, and portrait is a
         * string reference that is not loaded here.
         */
        public static class DoctorInfoBean {
            private String doctor_name;
            private String portrait;
            private String title_show;
            private String hospital_name;
            private String clinical_department_show;

            public String getDoctor_name() {
                return doctor_name;
            }

            public void setDoctor_name(String doctor_name) {
                this.doctor_name = doctor_name;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getTitle_show() {
                return title_show;
            }

            public void setTitle_show(String title_show) {
                this.title_show = title_show;
            }

            public String getHospital_name() {
                return hospital_name;
            }

            public void setHospital_name(String hospital_name) {
                this.hospital_name = hospital_name;
            }

            public String getClinical_department_show() {
                return clinical_department_show;
            }

            public void setClinical_department_show(String clinical_department_show) {
                this.clinical_department_show = clinical_department_show;
            }
        }
    }

    /**
     * Holds only total_page. A missing key leaves it at 0.
     */
    public static class PaginationBean {
        private int total_page;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
