/*
 * Parses a page of doctors. Data lists entries with an id, a name, a portrait, title display text,
 * a department and a be_adapt_at string. A pagination block beside data gives the total page
 * count.
 */
package com.zennerix.internet_hospital_patient.common.repo.homebean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResRecommendDoctorListBean extends BaseApiEntity<List<ResRecommendDoctorListBean.DataBean>> {

    /**
     * Stays null when the response has no pagination key.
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
         * Keyed id here, unlike the doctor_id key in ResHistoryVisitDoctorListBean, so the two
         * beans cannot share one type.
         */
        private int id;
        private String name;
        private String portrait;
        /**
         * A display string from the server, unlike the plain title field in the history list.
         */
        private String title_display;
        private String clinical_department;
        /**
         * Kept as the string sent; nothing here parses or interprets it.
         */
        private String be_adapt_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getTitle_display() {
            return title_display;
        }

        public void setTitle_display(String title_display) {
            this.title_display = title_display;
        }

        public String getClinical_department() {
            return clinical_department;
        }

        public void setClinical_department(String clinical_department) {
            this.clinical_department = clinical_department;
        }

        public String getBe_adapt_at() {
            return be_adapt_at;
        }

        public void setBe_adapt_at(String be_adapt_at) {
            this.be_adapt_at = be_adapt_at;
        }
    }

    public static class PaginationBean {
        /**
         * total_page reads 0 when the key is absent.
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
