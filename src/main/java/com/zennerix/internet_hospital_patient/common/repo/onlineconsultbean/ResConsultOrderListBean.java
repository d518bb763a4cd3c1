/*
 * Holds one page of consultation orders as returned by the server. The payload type given to
 * BaseApiEntity is a List of DataBean, so one response carries many order rows, and the paging
 * figures sit beside that list in a separate PaginationBean. Almost every member is a plain field
 * with a getter and setter and no checks. The one exception is the doctor's phone: it is stored
 * exactly as set and is passed through AESUtil.decrypt each time it is read.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.util.AESUtil;

import java.util.List;

/**
 * The list type parameter decides how the payload is read, so changing it to a single DataBean
 * would break any code that iterates over the orders.
 */
public class ResConsultOrderListBean extends BaseApiEntity<List<ResConsultOrderListBean.DataBean>> {

    /**
     * Stays null until setPagination is called, so read it only after checking that the response
     * actually carried paging data.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }



    /**
     * The four counters default to 0 when never set. Nothing here checks how they relate:
     * current_page may be larger than total_page, and total_pieces is never compared with
     * page_pieces.
     */
    public static class PaginationBean {

        private int total_page;
        private int current_page;
        private int page_pieces;
        private int total_pieces;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPage_pieces() {
            return page_pieces;
        }

        public void setPage_pieces(int page_pieces) {
            this.page_pieces = page_pieces;
        }

        public int getTotal_pieces() {
            return total_pieces;
        }

        public void setTotal_pieces(int total_pieces) {
            this.total_pieces = total_pieces;
        }
    }

    /**
     * One order row. Several values come in two forms, a numeric code and a ready-made text
     * (status and status_show, order_type and order_type_display, inquiry_type and
     * inquiry_type_show). Nothing in the class derives one from the other, so each must be set on
     * its own and the two can disagree.
     */
    public static class DataBean {

        /**
         * An int, while doctor_id below is a long, so the two identifiers cannot be swapped
         * without a widening or narrowing cast.
         */
        private int id;
        private int gender;
        private int order_source;
        private int inquiry_type;
        private long doctor_id;
        /**
         * Like the other booleans in this row, this reads false when never set, so false cannot
         * tell an explicit no apart from a missing value.
         */
        private boolean is_treat;
        private int order_type;
        private String inquiry_type_show;
        private String title;
        private String doctor_name;
        private String group_id;
        private String patient_name;
        private String description;
        /**
         * Kept as a String rather than a number, so any arithmetic on it needs parsing first and
         * must cope with non-numeric text.
         */
        private String age;
        private String uniform_id;
        private String order_no;
        private int trade_type;
        private String fast_clinical_department;
        private String status_show;
        private boolean is_free_inquiry;
        /**
         * Held as text; turning it into an amount is up to the caller.
         */
        private String payment;
        private String medal_url;
        private String order_type_display;
        private int status;
        private String hospital_name;
        private String portrait;
        private String clinical_department;
        private String create_time;
        /**
         * Holds the phone in the form that was set, not in plain text. Only the getter turns it
         * into readable form.
         */
        private String doctor_phone;

        public long getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(long doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getFast_clinical_department() {
            return fast_clinical_department;
        }

        public void setFast_clinical_department(String fast_clinical_department) {
            this.fast_clinical_department = fast_clinical_department;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }

        public boolean isIs_free_inquiry() {
            return is_free_inquiry;
        }

        public void setIs_free_inquiry(boolean is_free_inquiry) {
            this.is_free_inquiry = is_free_inquiry;
        }

        public int getOrder_source() {
            return order_source;
        }

        public void setOrder_source(int order_source) {
            this.order_source = order_source;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInquiry_type_show() {
            return inquiry_type_show;
        }

        public void setInquiry_type_show(String inquiry_type_show) {
            this.inquiry_type_show = inquiry_type_show;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getClinical_department() {
            return clinical_department;
        }

        public void setClinical_department(String clinical_department) {
            this.clinical_department = clinical_department;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getStatus_show() {
            return status_show;
        }

        public void setStatus_show(String status_show) {
            this.status_show = status_show;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Runs AESUtil.decrypt on the stored value on every call. Nothing is cached, so each read
         * pays the full decryption cost again. Because the setter stores its argument unchanged,
         * copying a phone with setDoctor_phone(getDoctor_phone()) stores the decrypted text. A
         * later read would then decrypt that text a second time.
         */
        public String getDoctor_phone() {
            return AESUtil.decrypt(doctor_phone);
        }

        /**
         * Stores the value untouched. It is expected to be in the encrypted form that the getter
         * can decrypt, not in plain text.
         */
        public void setDoctor_phone(String doctor_phone) {
            this.doctor_phone = doctor_phone;
        }

        public boolean isIs_treat() {
            return is_treat;
        }

        public void setIs_treat(boolean is_treat) {
            this.is_treat = is_treat;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getUniform_id() {
            return uniform_id;
        }

        public void setUniform_id(String uniform_id) {
            this.uniform_id = uniform_id;
        }

        public String getOrder_type_display() {
            return order_type_display;
        }

        public void setOrder_type_display(String order_type_display) {
            this.order_type_display = order_type_display;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public int getInquiry_type() {
            return inquiry_type;
        }

        public void setInquiry_type(int inquiry_type) {
            this.inquiry_type = inquiry_type;
        }

        public String getMedal_url() {
            return medal_url;
        }

        public void setMedal_url(String medal_url) {
            this.medal_url = medal_url;
        }
    }

}
