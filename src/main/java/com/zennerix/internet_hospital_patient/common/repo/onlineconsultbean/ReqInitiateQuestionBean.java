/*
 * Holds the body of a question a patient starts (patient id, question text, payment string,
 * picture strings and department ids) and makes it Parcelable. writeToParcel and the Parcel
 * constructor must keep the same order: long, string, string, string list, generic list.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ReqInitiateQuestionBean implements Parcelable {
    private long patient_id;
    private String question;
    private String payment;
    private List<String> pictures;
    private List<Integer> department_ids;

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }
    
    public long getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(long patient_id) {
        this.patient_id = patient_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public List<Integer> getDepartment_ids() {
        return department_ids;
    }

    public void setDepartment_ids(List<Integer> department_ids) {
        this.department_ids = department_ids;
    }

    public ReqInitiateQuestionBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.patient_id);
        dest.writeString(this.question);
        dest.writeString(this.payment);
        // The string list is written with its length first; createStringArrayList in the
        // constructor reads it back into a new ArrayList, or returns null if pictures was null.
        dest.writeStringList(this.pictures);
        // department_ids goes through the generic writeList, which tags each element with its
        // type, so the reading side must use readList and not a string or typed reader.
        dest.writeList(this.department_ids);
    }

    protected ReqInitiateQuestionBean(Parcel in) {
        this.patient_id = in.readLong();
        this.question = in.readString();
        this.payment = in.readString();
        this.pictures = in.createStringArrayList();
        // A fresh list is created before readList fills it, so after unparceling department_ids is
        // an ArrayList even when the sender's field held some other List type.
        this.department_ids = new ArrayList<Integer>();
        in.readList(this.department_ids, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReqInitiateQuestionBean> CREATOR = new Parcelable.Creator<ReqInitiateQuestionBean>() {
        @Override
        public ReqInitiateQuestionBean createFromParcel(Parcel source) {
            return new ReqInitiateQuestionBean(source);
        }

        @Override
        public ReqInitiateQuestionBean[] newArray(int size) {
            return new ReqInitiateQuestionBean[size];
        }
    };
}
