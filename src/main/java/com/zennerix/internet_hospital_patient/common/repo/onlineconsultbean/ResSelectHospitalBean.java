/*
 * Gives BaseApiEntity a list of DataBean entries, each holding a single name and able to pass
 * through an Android Parcel. The Parcel constructor reads back exactly the one string that
 * writeToParcel writes, so a new field has to be added to both, in the same position.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResSelectHospitalBean extends BaseApiEntity<List<ResSelectHospitalBean.DataBean>> {

    public static class DataBean implements Parcelable {
        /**
         * Android finds this public static CREATOR field by name and uses it to rebuild DataBean
         * objects and typed arrays from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        private String name;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.name = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero says the contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
