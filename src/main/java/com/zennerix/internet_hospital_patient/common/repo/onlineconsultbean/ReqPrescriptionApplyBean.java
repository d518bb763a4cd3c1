/*
 * Holds a prescription-application request (treatment flag, inquiry type, prescription, doctor and
 * patient ids, remark, order source, payment, order prefecture, preferential id and disease) and
 * makes it Parcelable. writeToParcel writes the same sequence that the Parcel constructor reads,
 * and the platform reaches that constructor through CREATOR. toString prints every field for
 * logging.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqPrescriptionApplyBean implements Parcelable {

    private boolean is_treat;
    private int inquiry_type;
    /**
     * prescription_id is a primitive int here, so an unset id is sent as 0, whereas the
     * medicine-consult bean uses a nullable Integer.
     */
    private int prescription_id;
    private long doctor_id;
    private long patient_id;
    private String remark;
    private int order_source;
    private String payment;
    private int order_prefecture;
    /**
     * Defaults to 0 when never set; nothing here checks it against any range.
     */
    private int preferential_id;
    private String disease;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null remark prints as remark='null',
        // which looks the same as the text "null".
        return "ReqPrescriptionApplyBean{" +
                "is_treat=" + is_treat +
                ", inquiry_type=" + inquiry_type +
                ", prescription_id=" + prescription_id +
                ", doctor_id=" + doctor_id +
                ", patient_id=" + patient_id +
                ", remark='" + remark + '\'' +
                ", order_source=" + order_source +
                ", payment='" + payment + '\'' +
                ", order_prefecture=" + order_prefecture +
                ", preferential_id=" + preferential_id +
                ", disease='" + disease + '\'' +
                '}';
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public boolean isIs_treat() {
        return is_treat;
    }

    public void setIs_treat(boolean is_treat) {
        this.is_treat = is_treat;
    }

    public int getInquiry_type() {
        return inquiry_type;
    }

    public void setInquiry_type(int inquiry_type) {
        this.inquiry_type = inquiry_type;
    }

    public int getPrescription_id() {
        return prescription_id;
    }

    public void setPrescription_id(int prescription_id) {
        this.prescription_id = prescription_id;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getOrder_source() {
        return order_source;
    }

    public void setOrder_source(int order_source) {
        this.order_source = order_source;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public int getOrder_prefecture() {
        return order_prefecture;
    }

    public void setOrder_prefecture(int order_prefecture) {
        this.order_prefecture = order_prefecture;
    }

    public int getPreferential_id() {
        return preferential_id;
    }

    public void setPreferential_id(int preferential_id) {
        this.preferential_id = preferential_id;
    }

    public ReqPrescriptionApplyBean() {
    }

    /**
     * Reads in the order writeToParcel writes: byte, int, int, long, long, string, int, string,
     * int, int, string. Any added field must take the same position on both sides.
     */
    protected ReqPrescriptionApplyBean(Parcel in) {
        this.is_treat = in.readByte() != 0;
        this.inquiry_type = in.readInt();
        this.prescription_id = in.readInt();
        this.doctor_id = in.readLong();
        this.patient_id = in.readLong();
        this.remark = in.readString();
        this.order_source = in.readInt();
        this.payment = in.readString();
        this.order_prefecture = in.readInt();
        this.preferential_id = in.readInt();
        this.disease = in.readString();
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 for true and 0 for false, and the constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.is_treat ? (byte) 1 : (byte) 0);
        dest.writeInt(this.inquiry_type);
        dest.writeInt(this.prescription_id);
        dest.writeLong(this.doctor_id);
        dest.writeLong(this.patient_id);
        // writeString accepts null, so remark, payment and disease may be unset and come back as
        // null.
        dest.writeString(this.remark);
        dest.writeInt(this.order_source);
        dest.writeString(this.payment);
        dest.writeInt(this.order_prefecture);
        dest.writeInt(this.preferential_id);
        dest.writeString(this.disease);
    }

    /**
     * Creator is written without the Parcelable prefix because the class implements Parcelable and
     * inherits that nested type. The platform looks up this static field by the name CREATOR, so
     * it must stay public, static and named that way.
     */
    public static final Creator<ReqPrescriptionApplyBean> CREATOR = new Creator<ReqPrescriptionApplyBean>() {
        @Override
        public ReqPrescriptionApplyBean createFromParcel(Parcel in) {
            return new ReqPrescriptionApplyBean(in);
        }

        @Override
        public ReqPrescriptionApplyBean[] newArray(int size) {
            return new ReqPrescriptionApplyBean[size];
        }
    };
}
