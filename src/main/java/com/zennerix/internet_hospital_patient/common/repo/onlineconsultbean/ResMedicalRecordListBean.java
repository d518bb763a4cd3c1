/*
 * Models one page of medical-record summaries as a BaseApiEntity whose payload is a list of
 * DataBean items, with this class's own PaginationBean beside it. Every accessor only stores or
 * returns its field. Unlike the prescription-history bean, none of these types implements
 * Serializable, so Java serialization of this response fails as the types stand.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResMedicalRecordListBean extends BaseApiEntity<List<ResMedicalRecordListBean.DataBean>> {

    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Each summary has both id and medical_record_id as separate fields, and neither is derived
     * from the other. Any int that was never set reads as 0.
     */
    public static class DataBean {

        private int id;
        private String clinical_diagnosis;
        private String clinical_time;
        private int medical_record_id;
        /**
         * Defaults to 0 when never set, so that value cannot be told apart from an explicit 0.
         */
        private int order_source;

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

        public String getClinical_diagnosis() {
            return clinical_diagnosis;
        }

        public void setClinical_diagnosis(String clinical_diagnosis) {
            this.clinical_diagnosis = clinical_diagnosis;
        }

        public String getClinical_time() {
            return clinical_time;
        }

        public void setClinical_time(String clinical_time) {
            this.clinical_time = clinical_time;
        }

        public int getMedical_record_id() {
            return medical_record_id;
        }

        public void setMedical_record_id(int medical_record_id) {
            this.medical_record_id = medical_record_id;
        }
    }

    /**
     * Holds the same four counters as the PaginationBean in ResHistoryPrescriptionBean but is a
     * distinct type, so code handling both responses must read each one on its own terms.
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
}
