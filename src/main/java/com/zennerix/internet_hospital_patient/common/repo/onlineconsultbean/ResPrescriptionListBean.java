/*
 * Model for a paged prescription-list response. The BaseApiEntity payload is a List of DataBean,
 * and this class adds a PaginationBean read through getPagination. DataBean also implements
 * Parcelable so that a single list item can be handed between Android components. writeToParcel
 * and the Parcel constructor must write and read the same fields in the same order, and the static
 * CREATOR is what Android uses to rebuild instances. The other accessors are plain field access
 * without validation.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResPrescriptionListBean extends BaseApiEntity<List<ResPrescriptionListBean.DataBean>> {
    /**
     * Paging metadata for the list. It is null if the response carries no pagination key.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Page counters for the list. All four are ints that default to 0 when missing.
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
     * One row of the prescription list. Instances come from JSON binding through the no-arg
     * constructor, or from a Parcel through the protected constructor.
     */
    public static class DataBean implements Parcelable {
        private int id;
        /**
         * The type and category come as Strings here, while the detail model holds the same-named
         * values as ints. Values cannot be passed between the two models without converting them.
         */
        private String prescription_type;
        private String doctor_name;
        private String create_time;
        private String clinical_department;
        private String prescription_category;
        private int category;
        /**
         * Kept as a String. Nothing here reads or decodes its contents.
         */
        private String electronic_prescriptions;
        private String picture;
        private String clinical_diagnosis;
        private String drug_name;

        public String getDrug_name() {
            return drug_name;
        }

        public void setDrug_name(String drug_name) {
            this.drug_name = drug_name;
        }

        public int getPrescription_buy_status() {
            return prescription_buy_status;
        }

        public void setPrescription_buy_status(int prescription_buy_status) {
            this.prescription_buy_status = prescription_buy_status;
        }

        private int prescription_buy_status; //处方购买状态 1 可购买， 2  已购买
        private int ghb_prescription_id;
        /**
         * Raw int code. It is 0 when the response omits it.
         */
        private int order_source;

        public int getGhb_prescription_id() {
            return ghb_prescription_id;
        }

        public void setGhb_prescription_id(int ghb_prescription_id) {
            this.ghb_prescription_id = ghb_prescription_id;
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

        public String getPrescription_type() {
            return prescription_type;
        }

        public void setPrescription_type(String prescription_type) {
            this.prescription_type = prescription_type;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getClinical_department() {
            return clinical_department;
        }

        public void setClinical_department(String clinical_department) {
            this.clinical_department = clinical_department;
        }

        public String getPrescription_category() {
            return prescription_category;
        }

        public void setPrescription_category(String prescription_category) {
            this.prescription_category = prescription_category;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getElectronic_prescriptions() {
            return electronic_prescriptions;
        }

        public void setElectronic_prescriptions(String electronic_prescriptions) {
            this.electronic_prescriptions = electronic_prescriptions;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getClinical_diagnosis() {
            return clinical_diagnosis;
        }

        public void setClinical_diagnosis(String clinical_diagnosis) {
            this.clinical_diagnosis = clinical_diagnosis;
        }

        /**
         * Needed for JSON binding and for callers building rows by hand. It leaves every field at
         * its default.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eleven fields are written in a fixed sequence that the Parcel constructor reads back
            // one for one. Adding, removing or reordering a write here without matching the read
            // side shifts every later value. Fields not written here are not carried through a
            // Parcel.
            dest.writeInt(this.id);
            dest.writeString(this.prescription_type);
            dest.writeString(this.doctor_name);
            dest.writeString(this.create_time);
            dest.writeString(this.clinical_department);
            dest.writeString(this.prescription_category);
            dest.writeInt(this.category);
            dest.writeString(this.electronic_prescriptions);
            dest.writeString(this.picture);
            dest.writeString(this.clinical_diagnosis);
            dest.writeString(this.drug_name);
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. readString returns null
         * where a null String was written.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.prescription_type = in.readString();
            this.doctor_name = in.readString();
            this.create_time = in.readString();
            this.clinical_department = in.readString();
            this.prescription_category = in.readString();
            this.category = in.readInt();
            this.electronic_prescriptions = in.readString();
            this.picture = in.readString();
            this.clinical_diagnosis = in.readString();
            this.drug_name = in.readString();
        }

        /**
         * Android looks this field up by name when unmarshalling, so it must stay public, static
         * and named CREATOR.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Used when a typed array of DataBean is read from a Parcel. The elements start as
                // null.
                return new DataBean[size];
            }
        };
    }
}
