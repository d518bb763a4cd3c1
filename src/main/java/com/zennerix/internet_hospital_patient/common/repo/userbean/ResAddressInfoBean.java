/*
 * Carries one address as the DataBean payload of BaseApiEntity: an int id plus the consignee,
 * phone, province, city, district, street and default-flag fields of ReqUpdateAddressInfoBean.
 * phone_num is returned as stored, whereas ResAddressListBean.DataBean, with the same fields,
 * decrypts phone_num in its getter and can pass through a Parcel, which this class cannot.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResAddressInfoBean extends BaseApiEntity<ResAddressInfoBean.DataBean> {

    public static class DataBean {
        /**
         * id is a primitive int, so 0 cannot be told apart from an id that was never set.
         */
        private int id;
        private String consignee;
        private String phone_num;
        private String province;
        private String city;
        private String district;
        private String address;
        /**
         * is_default starts false when it is never set.
         */
        private boolean is_default;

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
            return phone_num;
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
