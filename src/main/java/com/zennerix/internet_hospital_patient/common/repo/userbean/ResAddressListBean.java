/*
 * Holds a list of addresses as the BaseApiEntity payload, and each DataBean can pass between
 * Android components as a Parcelable. writeToParcel writes the id, then six strings, then the
 * default flag as a byte, and the Parcel constructor reads them back in that same order. Phone
 * numbers are kept as stored and are decrypted only by getPhone_num.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.util.AESUtil;

import java.util.List;

public class ResAddressListBean extends BaseApiEntity<List<ResAddressListBean.DataBean>> {

    public static class DataBean implements Parcelable {
        /**
         * Android locates this public static CREATOR field by name to rebuild entries and arrays
         * of entries from a Parcel.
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
        private String consignee;
        private String phone_num;
        private String province;
        private String city;
        private String district;
        private String address;
        private boolean is_default;

        public DataBean() {
        }

        /**
         * The reads must follow writeToParcel exactly; swapping two readString calls would
         * silently move values between fields, since all six are strings and nothing would fail.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.consignee = in.readString();
            this.phone_num = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.district = in.readString();
            this.address = in.readString();
            // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
            this.is_default = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.consignee);
            dest.writeString(this.phone_num);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.district);
            dest.writeString(this.address);
            dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getPhone_num() {
            // Decrypts on every read, while setPhone_num and writeToParcel keep the stored form,
            // so a copy restored from a Parcel carries the same stored value and decrypts it the
            // same way; passing a plain number to setPhone_num would hand that plain number to
            // AESUtil.decrypt.
            return AESUtil.decrypt(phone_num);
        }

        public void setPhone_num(String phone_num) {
            this.phone_num = phone_num;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }
    }
}
