/*
 * Models one page of a doctor list: the base entity carries a List of DataBean summaries and this
 * class adds a pagination object holding total_page. Each summary holds a subset of the fields in
 * the doctor detail response, plus its own ServicesBean and FreeInquiryInfoBean. These are
 * separate nested types from the detail ones with the same fields, so a summary cannot be handed
 * where a detail type is expected without copying. No field is computed or validated.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResDoctorListBean extends BaseApiEntity<List<ResDoctorListBean.DataBean>> {

    /**
     * Held on the outer class beside the list and null when never set, so
     * getPagination().getTotal_page() needs a null check first.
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
         * A long, the same type as the id in the doctor detail response.
         */
        private long id;
        private String doctor_name;
        private String portrait;
        private String title_show;
        private String hospital_name;
        private String clinical_department_show;
        private String be_adapt_at;
        private String medal_url;
        /**
         * A raw int with no meaning assigned in this class; 0 when unset.
         */
        private int status;
        /**
         * Defaults to false if never set, the same as an explicit false.
         */
        private boolean is_quick_active;
        /**
         * The getter returns this list object itself, and it is null when never set, so an empty
         * list and a missing one are different here.
         */
        private List<ServicesBean> services;
        private FreeInquiryInfoBean free_inquiry_info;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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

        public String getMedal_url() {
            return medal_url;
        }

        public void setMedal_url(String medal_url) {
            this.medal_url = medal_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isIs_quick_active() {
            return is_quick_active;
        }

        public void setIs_quick_active(boolean is_quick_active) {
            this.is_quick_active = is_quick_active;
        }

        public List<ServicesBean> getServices() {
            return services;
        }

        public void setServices(List<ServicesBean> services) {
            this.services = services;
        }

        public FreeInquiryInfoBean getFree_inquiry_info() {
            return free_inquiry_info;
        }

        public void setFree_inquiry_info(FreeInquiryInfoBean free_inquiry_info) {
            this.free_inquiry_info = free_inquiry_info;
        }

        /**
         * Same three fields as the detail response's ServicesBean, but a distinct class, so a list
         * of one cannot be assigned to the other.
         */
        public static class ServicesBean {
            private int service;
            /**
             * An unparsed String; callers that compare or format prices must convert it
             * themselves.
             */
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

        /**
         * Same shape as in the detail response and just as unchecked: is_free_inquiry, price and
         * remaining_free_times are set independently.
         */
        public static class FreeInquiryInfoBean {
            private boolean is_free_inquiry;
            private String price;
            /**
             * Reads 0 when unset, so a missing count looks the same as one that has run out.
             */
            private int remaining_free_times;

            public boolean isIs_free_inquiry() {
                return is_free_inquiry;
            }

            public void setIs_free_inquiry(boolean is_free_inquiry) {
                this.is_free_inquiry = is_free_inquiry;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getRemaining_free_times() {
                return remaining_free_times;
            }

            public void setRemaining_free_times(int remaining_free_times) {
                this.remaining_free_times = remaining_free_times;
            }
        }
    }

    public static class PaginationBean {
        /**
         * An int page count that is 0 both when the real count is zero and when it was never set.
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
