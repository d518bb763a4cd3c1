/*
 * Models a response whose payload is a list of coupons. The base entity is typed with
 * List<CouponItemData>, so each element of the data holds one coupon. CouponItemData is a plain
 * holder with a getter and a setter per field and no logic of its own. Money amounts and times are
 * kept as strings, so any parsing, comparison or arithmetic on them has to happen in the code that
 * reads them.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

/**
 * Only the type argument is set here. The envelope around the list comes from the base entity, and
 * this class adds no members of its own.
 */
public class CouponItemBean extends BaseApiEntity<List<CouponItemBean.CouponItemData>> {


    /**
     * Declared static so instances can be created without an enclosing CouponItemBean, which a
     * reflection-based mapper needs when it builds one element per list entry.
     */
    public static class CouponItemData {

        /**
         * Most fields here have no access modifier, so any class in this package can read or write
         * them directly and skip the setters; only use_instructions and unusable_reason are
         * private. Int fields read as 0 and booleans as false when never set.
         */
        int status;
        /**
         * The amount fields (this one, preferential_amount and total_preferential_amount) are
         * strings rather than numbers, so they are stored exactly as set; summing or comparing
         * them needs an explicit parse first.
         */
        String preferential_delivery_fee;
        String acquire_time;
        String send_doctor_name;
        int preferential_id;
        boolean is_usable;
        String expire_time;
        String total_preferential_amount;
        private String use_instructions;
        String status_show;
        /**
         * this_use and is_usable are two independent flags. Nothing in this class ties them
         * together, so any rule such as a chosen coupon having to be usable is up to the callers.
         */
        boolean this_use;
        String available_types_show;
        String use_for_type_show;
        String name;
        String preferential_amount;
        int doctor_id;
        String show_title_second;
        String show_title_first;
        /**
         * id and preferential_id are separate ints. Since both default to 0, a value of 0 cannot
         * be told apart from a field that was never filled.
         */
        int id;
        String available_time;
        /**
         * 无可用优惠券, is_usable 为 false 的原因.
         */
        private String unusable_reason;


        public String getUse_instructions() {
            return use_instructions;
        }

        public void setUse_instructions(String use_instructions) {
            this.use_instructions = use_instructions;
        }

        public String getUnusable_reason() {
            return unusable_reason;
        }

        public void setUnusable_reason(String unusable_reason) {
            this.unusable_reason = unusable_reason;
        }

        /**
         * Named isIs_usable so that JavaBean introspection, which drops the is prefix and
         * lower-cases the next letter, gives the property name is_usable, the same as the field.
         */
        public boolean isIs_usable() {
            return is_usable;
        }

        public void setIs_usable(boolean is_usable) {
            this.is_usable = is_usable;
        }

        public int getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getSend_doctor_name() {
            return send_doctor_name;
        }

        public void setSend_doctor_name(String send_doctor_name) {
            this.send_doctor_name = send_doctor_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvailable_time() {
            return available_time;
        }

        public void setAvailable_time(String available_time) {
            this.available_time = available_time;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getAvailable_types_show() {
            return available_types_show;
        }

        public void setAvailable_types_show(String available_types_show) {
            this.available_types_show = available_types_show;
        }
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_show() {
            return status_show;
        }

        public void setStatus_show(String status_show) {
            this.status_show = status_show;
        }

        public String getAcquire_time() {
            return acquire_time;
        }

        public void setAcquire_time(String acquire_time) {
            this.acquire_time = acquire_time;
        }

        public String getShow_title_first() {
            return show_title_first;
        }

        public void setShow_title_first(String show_title_first) {
            this.show_title_first = show_title_first;
        }

        public String getShow_title_second() {
            return show_title_second;
        }

        public void setShow_title_second(String show_title_second) {
            this.show_title_second = show_title_second;
        }

        public int getPreferential_id() {
            return preferential_id;
        }

        public void setPreferential_id(int preferential_id) {
            this.preferential_id = preferential_id;
        }

        public String getUse_for_type_show() {
            return use_for_type_show;
        }

        public void setUse_for_type_show(String use_for_type_show) {
            this.use_for_type_show = use_for_type_show;
        }

        public String getPreferential_amount() {
            return preferential_amount;
        }

        public void setPreferential_amount(String preferential_amount) {
            this.preferential_amount = preferential_amount;
        }

        public String getPreferential_delivery_fee() {
            return preferential_delivery_fee;
        }

        public void setPreferential_delivery_fee(String preferential_delivery_fee) {
            this.preferential_delivery_fee = preferential_delivery_fee;
        }

        public String getTotal_preferential_amount() {
            return total_preferential_amount;
        }

        public void setTotal_preferential_amount(String total_preferential_amount) {
            this.total_preferential_amount = total_preferential_amount;
        }

        /**
         * Same naming pattern as isIs_usable: introspection turns isThis_use into the property
         * this_use.
         */
        public boolean isThis_use() {
            return this_use;
        }

        public void setThis_use(boolean this_use) {
            this.this_use = this_use;
        }
    }

}
