/*
 * Parses a list of entries, each an id and a name_cn string, and makes each entry Parcelable so it
 * can be passed between Android components, for example as an Intent extra.
 */
package com.zennerix.internet_hospital_patient.common.repo.mediabean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResMediaColumnListBean extends BaseApiEntity<List<ResMediaColumnListBean.DataBean>> {

    public static class DataBean implements Parcelable {
        /**
         * Parcelable requires this static CREATOR. Android calls createFromParcel to rebuild an
         * entry and newArray to build typed arrays.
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

        private int id;
        private String name_cn;

        /**
         * No-argument constructor used when the entry is built from JSON rather than from a
         * Parcel.
         */
        public DataBean() {
        }

        /**
         * Reads in the same order that writeToParcel writes: the int id first, then name_cn.
         * Changing the order on only one side would mix up the values.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.name_cn = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name_cn);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName_cn() {
            return name_cn;
        }

        public void setName_cn(String name_cn) {
            this.name_cn = name_cn;
        }
    }
}
