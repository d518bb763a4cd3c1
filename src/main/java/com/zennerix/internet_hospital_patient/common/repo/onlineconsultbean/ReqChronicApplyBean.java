/*
 * Holds a chronic prescription request and makes it Parcelable, so the whole request, including
 * client-side LocalData, can be passed between Android components. The JSONField flag on localData
 * makes fastjson leave it out of JSON output, while writeToParcel still includes it. writeToParcel
 * and the Parcel constructor share one fixed field order, and the nested LocalData is written and
 * rebuilt through its own CREATOR.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ReqChronicApplyBean implements Parcelable {

    private String weight;
    private String height;
    /**
     * Boxed so it can hold null. writeValue and readValue below carry that null through a parcel,
     * which writeInt and readInt could not.
     */
    private Integer prescription_id;
    private List<String> pictures;
    private String continue_prescription_reason;
    private long doctor_id;
    private long patient_id;
    private int order_source;
    private String past_history;
    private String payment;
    /**
     * 本地使用数据, 不需要传给server.
     */
    @JSONField(serialize = false)
    private LocalData localData;

    /**
     * Creates an empty LocalData on first use, so this getter never returns null, but the field
     * itself stays null until then. A bean parceled before any call writes a null LocalData and
     * comes back with null; it then gets a fresh one here with isFreeOrder false.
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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public Integer getPrescription_id() {
        return prescription_id;
    }

    public void setPrescription_id(Integer prescription_id) {
        this.prescription_id = prescription_id;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public String getContinue_prescription_reason() {
        return continue_prescription_reason;
    }

    public void setContinue_prescription_reason(String continue_prescription_reason) {
        this.continue_prescription_reason = continue_prescription_reason;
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

    public int getOrder_source() {
        return order_source;
    }

    public void setOrder_source(int order_source) {
        this.order_source = order_source;
    }

    public ReqChronicApplyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these eleven writes is the parcel format. The Parcel constructor reads the
        // same items in the same order, so adding, dropping or moving a field means changing both
        // places together.
        dest.writeString(this.weight);
        dest.writeString(this.height);
        dest.writeValue(this.prescription_id);
        // writeStringList and createStringArrayList both accept a null list, so a null pictures
        // value comes back as null rather than empty.
        dest.writeStringList(this.pictures);
        dest.writeString(this.continue_prescription_reason);
        dest.writeLong(this.doctor_id);
        dest.writeLong(this.patient_id);
        dest.writeInt(this.order_source);
        dest.writeString(this.past_history);
        dest.writeString(this.payment);
        // writeParcelable records the class name before the contents, or a null marker when
        // localData is null, so readParcelable can rebuild either case.
        dest.writeParcelable(this.localData, flags);
    }

    protected ReqChronicApplyBean(Parcel in) {
        this.weight = in.readString();
        this.height = in.readString();
        // The cast matches the Integer or null that writeValue stored above.
        this.prescription_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pictures = in.createStringArrayList();
        this.continue_prescription_reason = in.readString();
        this.doctor_id = in.readLong();
        this.patient_id = in.readLong();
        this.order_source = in.readInt();
        this.past_history = in.readString();
        this.payment = in.readString();
        this.localData = in.readParcelable(LocalData.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the bean from a parcel;
     * newArray only allocates, with every slot null.
     */
    public static final Creator<ReqChronicApplyBean> CREATOR = new Creator<ReqChronicApplyBean>() {
        @Override
        public ReqChronicApplyBean createFromParcel(Parcel source) {
            return new ReqChronicApplyBean(source);
        }

        @Override
        public ReqChronicApplyBean[] newArray(int size) {
            return new ReqChronicApplyBean[size];
        }
    };

    /**
     * Client-side extras for this request with a single flag. It is a different class from the
     * LocalData nested in ReqConsultApplyBean, even though the names match.
     */
    public static class LocalData implements Parcelable{
        private boolean isFreeOrder;

        public boolean isFreeOrder() {
            return isFreeOrder;
        }

        public void setFreeOrder(boolean freeOrder) {
            isFreeOrder = freeOrder;
        }

        public LocalData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flag travels as one byte, 1 or 0, and any non-zero byte reads back as true.
            dest.writeByte(this.isFreeOrder ? (byte) 1 : (byte) 0);
        }

        protected LocalData(Parcel in) {
            this.isFreeOrder = in.readByte() != 0;
        }

        public static final Creator<LocalData> CREATOR = new Creator<LocalData>() {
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
