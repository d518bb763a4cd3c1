/*
 * Parses a page of coupon entries. Data is the list, and each entry has a name, a display text for
 * where it applies, start and expiry times as strings, and an integer status. A pagination block
 * beside data gives the total page count.
 */
package com.zennerix.internet_hospital_patient.common.repo.homebean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResCouponListBean extends BaseApiEntity<List<ResCouponListBean.DataBean>> {

    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class DataBean {
        private String name;
        /**
         * Display text from the server, stored as sent without any further parsing.
         */
        private String available_types_show;
        /**
         * Both times stay as strings; no date parsing or comparison happens in this class.
         */
        private String available_time;
        private String expire_time;
        /**
         * An integer code with no mapping in this class; it reads 0 when the key is missing.
         */
        private int status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvailable_types_show() {
            return available_types_show;
        }

        public void setAvailable_types_show(String available_types_show) {
            this.available_types_show = available_types_show;
        }

        public String getAvailable_time() {
            return available_time;
        }

        public void setAvailable_time(String available_time) {
            this.available_time = available_time;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class PaginationBean {
        /**
         * Defaults to 0 when the key is absent.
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
