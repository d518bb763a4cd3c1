/*
 * Parses a page of entries that have only an id and a name, with a pagination block beside data
 * that reports just the total page count.
 */
package com.zennerix.internet_hospital_patient.common.repo.commonbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResHospitalListBean extends BaseApiEntity<List<ResHospitalListBean.DataBean>> {

    /**
     * This response declares its own PaginationBean type, separate from the ones in the other list
     * responses.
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
    }

    public static class PaginationBean {
        /**
         * Reads 0 if the key is missing, which a caller would take as no pages.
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
