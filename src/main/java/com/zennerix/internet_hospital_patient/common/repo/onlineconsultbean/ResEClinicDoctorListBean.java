/*
 * Models one page of a doctor list: the payload is a List of DataBean rows and this class adds
 * pagination with total_page. Rows use doctor_id rather than id, add remaining_number_source, and
 * carry no status, flags or free-inquiry block. Code written against ResDoctorListBean rows
 * therefore cannot read them without mapping field by field.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResEClinicDoctorListBean extends BaseApiEntity<List<ResEClinicDoctorListBean.DataBean>> {

    /**
     * Separate from the payload list and null until set.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class DataBean {
        /**
         * Named doctor_id rather than id, unlike ResDoctorListBean; a long, so narrowing it to int
         * can lose digits.
         */
        private long doctor_id;
        /**
         * The display strings are stored as given, with no trimming or null handling.
         */
        private String doctor_name;
        private String portrait;
        private String title_show;
        private String hospital_name;
        private String clinical_department_show;
        private String be_adapt_at;
        /**
         * An int count that reads 0 when unset; it accepts any int, including negatives, and is
         * not tied to the services list.
         */
        private int remaining_number_source;
        /**
         * Returned as the stored list itself, and null when never set.
         */
        private List<ServicesBean> services;

        public long getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(long doctor_id) {
            this.doctor_id = doctor_id;
        }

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

        public String getBe_adapt_at() {
            return be_adapt_at;
        }

        public void setBe_adapt_at(String be_adapt_at) {
            this.be_adapt_at = be_adapt_at;
        }

        public int getRemaining_number_source() {
            return remaining_number_source;
        }

        public void setRemaining_number_source(int remaining_number_source) {
            this.remaining_number_source = remaining_number_source;
        }

        public List<ServicesBean> getServices() {
            return services;
        }

        public void setServices(List<ServicesBean> services) {
            this.services = services;
        }

        /**
         * A third copy of the service entry shape, again its own class; price stays an unparsed
         * String and is_on defaults to false.
         */
        public static class ServicesBean {
            private int service;
            private String price;
            private boolean is_on;

            public int getService() {
                return service;
            }

            public void setService(int service) {
                this.service = service;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public boolean isIs_on() {
                return is_on;
            }

            public void setIs_on(boolean is_on) {
                this.is_on = is_on;
            }
        }
    }

    public static class PaginationBean {
        /**
         * 0 when never set, as well as when the real page count is zero.
         */
        private int total_page;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
