/*
 * Holds a medicine-consultation request: height, weight, description, an optional prescription id,
 * doctor and patient ids, payment, past history and pictures, plus a LocalData flag. The JSONField
 * annotation keeps localData out of fastjson output, while writeToParcel still sends it, so the
 * flag travels between screens but not in the serialized request. The Parcel constructor reads
 * fields in the order writeToParcel writes them, and LocalData parcels itself inside that same
 * stream.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ReqMedicineConsultApplyBean implements Parcelable {
    private String height;
    private String weight;
    private String description;
    /**
     * Boxed so the id can be absent; here 0 and null are different values, unlike the primitive
     * doctor and patient ids below.
     */
    private Integer prescription_id;
    private long doctor_id;
    private long patient_id;
    private String payment;
    private String past_history;
    private List<String> pictures;
    @JSONField(serialize = false)
    private LocalData localData;

    /**
     * Creates LocalData on first access so callers can set the flag without a null check. The
     * field stays null until then, and null is what writeToParcel sends if this getter was never
     * called.
     */
    public LocalData getLocalData() {
        if (localData == null)
            localData = new LocalData();
        return localData;
    }

    public void setLocalData(LocalData localData) {
        this.localData = localData;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPast_history() {
        return past_history;
    }

    public void setPast_history(String past_history) {
        this.past_history = past_history;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getPrescription_id() {
        return prescription_id;
    }

    public void setPrescription_id(Integer prescription_id) {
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

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public ReqMedicineConsultApplyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.height);
        dest.writeString(this.weight);
        dest.writeString(this.description);
        // writeValue stores a type tag before the value, so a null prescription_id is written as
        // such and readValue returns null for it instead of failing on unboxing.
        dest.writeValue(this.prescription_id);
        dest.writeLong(this.doctor_id);
        dest.writeLong(this.patient_id);
        dest.writeString(this.payment);
        dest.writeString(this.past_history);
        dest.writeStringList(this.pictures);
        // writeParcelable writes LocalData's class name and then its own fields, or a null marker;
        // the reader loads that class with LocalData's class loader.
        dest.writeParcelable(this.localData, flags);
    }

    protected ReqMedicineConsultApplyBean(Parcel in) {
        this.height = in.readString();
        this.weight = in.readString();
        this.description = in.readString();
        this.prescription_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.doctor_id = in.readLong();
        this.patient_id = in.readLong();
        this.payment = in.readString();
        this.past_history = in.readString();
        this.pictures = in.createStringArrayList();
        this.localData = in.readParcelable(LocalData.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReqMedicineConsultApplyBean> CREATOR = new Parcelable.Creator<ReqMedicineConsultApplyBean>() {
        @Override
        public ReqMedicineConsultApplyBean createFromParcel(Parcel source) {
            return new ReqMedicineConsultApplyBean(source);
        }

        @Override
        public ReqMedicineConsultApplyBean[] newArray(int size) {
            return new ReqMedicineConsultApplyBean[size];
        }
    };

    /**
     * Client-side state kept next to the request; its only field records whether the order is
     * free.
     */
    public static class LocalData implements Parcelable {
        private boolean isFreeOrder;

        public boolean isFreeOrder() {
            return isFreeOrder;
        }

        public void setFreeOrder(boolean freeOrder) {
            isFreeOrder = freeOrder;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is stored as one byte, 1 or 0; the reader treats any nonzero byte as
            // true.
            dest.writeByte(this.isFreeOrder ? (byte) 1 : (byte) 0);
        }

        public LocalData() {
        }

        protected LocalData(Parcel in) {
            this.isFreeOrder = in.readByte() != 0;
        }

        public static final Parcelable.Creator<LocalData> CREATOR = new Parcelable.Creator<LocalData>() {
            @Override
            public LocalData createFromParcel(Parcel source) {
                return new LocalData(source);
            }

            @Override
            public LocalData[] newArray(int size) {
                return new LocalData[size];
            }
        };
    }
}
