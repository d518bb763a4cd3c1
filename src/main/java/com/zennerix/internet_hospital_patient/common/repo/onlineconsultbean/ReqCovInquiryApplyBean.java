/*
 * Carries a request made of an inquiry type code, a doctor id, a patient id and a payment string,
 * and lets Android pass it between components as a Parcel. writeToParcel writes the fields and the
 * protected Parcel constructor reads them back in the same order. The platform reaches that
 * constructor only through CREATOR, so all three must change together.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqCovInquiryApplyBean implements Parcelable {
    private int inquiry_type;
    private long doctor_id;
    private long patient_id;
    private String payment;

    public ReqCovInquiryApplyBean() {
    }

    public int getInquiry_type() {
        return inquiry_type;
    }

    public void setInquiry_type(int inquiry_type) {
        this.inquiry_type = inquiry_type;
    }

    public long getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(long doctor_id) {
        this.doctor_id = doctor_id;
    }

    public long getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(long patient_id) {
        this.patient_id = patient_id;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int, long, long, string; reordering these without the same change in the
        // Parcel constructor shifts every later read onto the wrong field.
        dest.writeInt(this.inquiry_type);
        dest.writeLong(this.doctor_id);
        dest.writeLong(this.patient_id);
        // writeString accepts null and readString then returns null, so an unset payment comes
        // back as null after the round trip.
        dest.writeString(this.payment);
    }

    protected ReqCovInquiryApplyBean(Parcel in) {
        this.inquiry_type = in.readInt();
        this.doctor_id = in.readLong();
        this.patient_id = in.readLong();
        this.payment = in.readString();
    }

    public static final Parcelable.Creator<ReqCovInquiryApplyBean> CREATOR = new Parcelable.Creator<ReqCovInquiryApplyBean>() {
        @Override
        public ReqCovInquiryApplyBean createFromParcel(Parcel source) {
            return new ReqCovInquiryApplyBean(source);
        }

        @Override
        public ReqCovInquiryApplyBean[] newArray(int size) {
            return new ReqCovInquiryApplyBean[size];
        }
    };
}
