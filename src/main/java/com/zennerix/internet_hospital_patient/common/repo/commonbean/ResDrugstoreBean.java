/*
 * Parses one page of a store list. Data holds the entries, each with an id, a name and an address,
 * and a pagination object beside data gives the current page and the total page count, so a caller
 * can tell whether more pages exist.
 */
package com.zennerix.internet_hospital_patient.common.repo.commonbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResDrugstoreBean extends BaseApiEntity<List<ResDrugstoreBean.DataBean>> {

    /**
     * Sits at the top level of the JSON, next to code and data, not inside data. It stays null if
     * the response has no pagination key.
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
        private String name;
        private String address;
        /**
         * Defaults to false when the JSON has no check key, because a primitive boolean cannot be
         * null.
         */
        private boolean check;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    public static class PaginationBean {
        /**
         * Both page numbers read 0 when their keys are missing, so a caller comparing them sees 0
         * against 0.
         */
        private int current_page;
        private int total_page;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
