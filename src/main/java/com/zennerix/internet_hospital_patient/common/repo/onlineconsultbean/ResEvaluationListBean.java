/*
 * Holds one paged list of evaluation entries. The type argument given to BaseApiEntity is a List
 * of DataBean, one per entry, and the pagination record sits beside that list on the outer object.
 * Each member is a private field with a getter and setter that do no checks, conversions or
 * derived values. Whatever a caller or deserializer stores is exactly what is read back.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResEvaluationListBean extends BaseApiEntity<List<ResEvaluationListBean.DataBean>> {

    /**
     * Paging state for the list. It stays null until set, so callers that read page numbers must
     * null-check it first.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * One evaluation row. Its int fields read 0 and its String fields read null when nothing sets
     * them.
     */
    public static class DataBean {
        private int id;
        private String doctor_name;
        private String portrait;
        /**
         * Held as an int code, unlike the text fields around it. The code here gives no mapping
         * from code to label, and an omitted value reads 0.
         */
        private int profession;
        private String title;
        private String hospital_name;
        private String department;
        private String mark;
        private String marking_order_type_show;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public int getProfession() {
            return profession;
        }

        public void setProfession(int profession) {
            this.profession = profession;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getMarking_order_type_show() {
            return marking_order_type_show;
        }

        public void setMarking_order_type_show(String marking_order_type_show) {
            this.marking_order_type_show = marking_order_type_show;
        }
    }

    /**
     * Both counters default to 0 when absent. A test such as current_page < total_page then reads
     * 0 < 0, which is false, so an unset pagination looks like the last page.
     */
    public static class PaginationBean {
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
