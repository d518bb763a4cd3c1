/*
 * Models a prescription preview, with a single DataBean as the BaseApiEntity payload. DataBean
 * holds a drug type code, three fee strings, a remark, lists of drugs and pharmacies, a default
 * shipping address and a FeeInfoBean. FeeInfoBean is declared beside DataBean on the outer class
 * rather than inside it. It carries its own list of PreferentialListBean entries, each describing
 * a discount option with usability and selection flags. Every accessor stores or returns its field
 * unchanged, so choosing a discount or recomputing a fee happens outside these classes.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResPrescriptionPreviewDetailBean extends BaseApiEntity<ResPrescriptionPreviewDetailBean.DataBean> {

    public static class DataBean {
        /**
         * A raw int code with no mapping in this class. It reads 0 when omitted.
         */
        private int drugs_type;
        /**
         * drug_fee, delivery_fee and total_fee are text. For instance, "20.00" and "6.00" must be
         * parsed before they can be added, and this class never checks that total_fee equals their
         * sum.
         */
        private String drug_fee;
        private String delivery_fee;
        /**
         * Separate from fee_info's total_fee and preferential_total_fee. Nothing here keeps these
         * copies consistent.
         */
        private String total_fee;
        private String remark;
        /**
         * Drug lines, null when absent. This DrugsBean has the same fields as the order detail's
         * DrugsBean but is a different class, so moving values between them means copying field by
         * field.
         */
        private List<DrugsBean> drugs;
        /**
         * Each pharmacy entry carries only a name. An empty list iterates zero times, while
         * iterating a null list throws NullPointerException.
         */
        private List<PharmacyBean> pharmacy;
        /**
         * Null when none is supplied. Unlike the order detail's address record, it carries an int
         * id.
         */
        private DefaultShippingAddresBean default_shipping_addres;
        /**
         * Java resolves this name through the enclosing scope to the outer class's FeeInfoBean.
         * Code elsewhere must name it ResPrescriptionPreviewDetailBean.FeeInfoBean, not as a
         * member of DataBean.
         */
        private FeeInfoBean fee_info;

        public int getDrugs_type() {
            return drugs_type;
        }

        public void setDrugs_type(int drugs_type) {
            this.drugs_type = drugs_type;
        }

        public String getDrug_fee() {
            return drug_fee;
        }

        public void setDrug_fee(String drug_fee) {
            this.drug_fee = drug_fee;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns the stored list reference, not a copy, so edits through it change this bean.
         */
        public List<DrugsBean> getDrugs() {
            return drugs;
        }

        public void setDrugs(List<DrugsBean> drugs) {
            this.drugs = drugs;
        }

        /**
         * Returns the stored list reference, not a copy. It may be null.
         */
        public List<PharmacyBean> getPharmacy() {
            return pharmacy;
        }

        public void setPharmacy(List<PharmacyBean> pharmacy) {
            this.pharmacy = pharmacy;
        }

        public DefaultShippingAddresBean getDefault_shipping_addres() {
            return default_shipping_addres;
        }

        public void setDefault_shipping_addres(DefaultShippingAddresBean default_shipping_addres) {
            this.default_shipping_addres = default_shipping_addres;
        }

        public FeeInfoBean getFee_info() {
            return fee_info;
        }

        public void setFee_info(FeeInfoBean fee_info) {
            this.fee_info = fee_info;
        }

        /**
         * One preview drug line. Quantities and prices stay Strings, so any arithmetic must parse
         * them first.
         */
        public static class DrugsBean {
            /**
             * Per-line int id that is 0 when omitted.
             */
            private int prescription_id;
            private String name;
            private String specifications;
            private String drug_manufacturer;
            private String usage_format;
            private String dose_total;
            private String number;
            private String unit;
            private String special_requirements;
            private String prices;
            private String drug_order_price;

            public int getPrescription_id() {
                return prescription_id;
            }

            public void setPrescription_id(int prescription_id) {
                this.prescription_id = prescription_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSpecifications() {
                return specifications;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }

            public String getDrug_manufacturer() {
                return drug_manufacturer;
            }

            public void setDrug_manufacturer(String drug_manufacturer) {
                this.drug_manufacturer = drug_manufacturer;
            }

            public String getUsage_format() {
                return usage_format;
            }

            public void setUsage_format(String usage_format) {
                this.usage_format = usage_format;
            }

            public String getDose_total() {
                return dose_total;
            }

            public void setDose_total(String dose_total) {
                this.dose_total = dose_total;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getSpecial_requirements() {
                return special_requirements;
            }

            public void setSpecial_requirements(String special_requirements) {
                this.special_requirements = special_requirements;
            }

            public String getPrices() {
                return prices;
            }

            public void setPrices(String prices) {
                this.prices = prices;
            }

            public String getDrug_order_price() {
                return drug_order_price;
            }

            public void setDrug_order_price(String drug_order_price) {
                this.drug_order_price = drug_order_price;
            }
        }

        /**
         * A holder with one field. A pharmacy entry with no name reads null.
         */
        public static class PharmacyBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * The int id defaults to 0, so an address that arrives without an id cannot be told apart
         * from id 0.
         */
        public static class DefaultShippingAddresBean {
            private int id;
            private String consignee;
            private String phone_num;
            private String province;
            private String city;
            private String district;
            private String address;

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
        }
    }

    /**
     * Declared at the outer level as a sibling of DataBean. Its three amount fields are Strings
     * with no arithmetic link enforced. For example, with "30.00" and "5.00", a value of 25.00 has
     * to be computed by the caller or read as supplied.
     */
    public static class FeeInfoBean {
        private String total_fee;
        private String preferential_amount;
        private String preferential_total_fee;
        /**
         * A plain int that is 0 when unset. Nothing here checks that it matches any entry's id in
         * preferential_list or the entry whose this_use is true.
         */
        private int preferential_id;
        /**
         * Outer free-shipping flag, separate from each list entry's is_free_shipping. An omitted
         * value reads false.
         */
        private boolean is_free_shipping;
        /**
         * Discount options, null when absent.
         */
        private List<PreferentialListBean> preferential_list;

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public String getPreferential_amount() {
            return preferential_amount;
        }

        public void setPreferential_amount(String preferential_amount) {
            this.preferential_amount = preferential_amount;
        }

        public String getPreferential_total_fee() {
            return preferential_total_fee;
        }

        public void setPreferential_total_fee(String preferential_total_fee) {
            this.preferential_total_fee = preferential_total_fee;
        }

        public int getPreferential_id() {
            return preferential_id;
        }

        public void setPreferential_id(int preferential_id) {
            this.preferential_id = preferential_id;
        }

        public boolean isIs_free_shipping() {
            return is_free_shipping;
        }

        public void setIs_free_shipping(boolean is_free_shipping) {
            this.is_free_shipping = is_free_shipping;
        }

        /**
         * Returns the live list, so edits through it change this bean.
         */
        public List<PreferentialListBean> getPreferential_list() {
            return preferential_list;
        }

        public void setPreferential_list(List<PreferentialListBean> preferential_list) {
            this.preferential_list = preferential_list;
        }

        /**
         * One discount option, made up of display strings, amounts held as text, two time strings
         * and three booleans.
         */
        public static class PreferentialListBean {
            private int id;
            private String show_title_first;
            private String show_title_second;
            private String use_for_type_show;
            private String available_types_show;
            private String use_instructions;
            /**
             * available_time and expire_time are raw text, so comparing them with the current time
             * needs parsing first.
             */
            private String available_time;
            private String expire_time;
            /**
             * Two amount Strings held separately. This class does not relate one to the other.
             */
            private String preferential_amount;
            private String total_preferential_amount;
            /**
             * Text that is null unless supplied. Nothing here ties it to is_usable.
             */
            private String unusable_reason;
            /**
             * All three flags are primitives, so each omitted flag reads false. With all three
             * absent, the entry reads as unusable, not free-shipping and not selected.
             */
            private boolean is_usable;
            private boolean is_free_shipping;
            private boolean this_use;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getUse_for_type_show() {
                return use_for_type_show;
            }

            public void setUse_for_type_show(String use_for_type_show) {
                this.use_for_type_show = use_for_type_show;
            }

            public String getAvailable_types_show() {
                return available_types_show;
            }

            public void setAvailable_types_show(String available_types_show) {
                this.available_types_show = available_types_show;
            }

            public String getUse_instructions() {
                return use_instructions;
            }

            public void setUse_instructions(String use_instructions) {
                this.use_instructions = use_instructions;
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

            public String getPreferential_amount() {
                return preferential_amount;
            }

            public void setPreferential_amount(String preferential_amount) {
                this.preferential_amount = preferential_amount;
            }

            public String getTotal_preferential_amount() {
                return total_preferential_amount;
            }

            public void setTotal_preferential_amount(String total_preferential_amount) {
                this.total_preferential_amount = total_preferential_amount;
            }

            public String getUnusable_reason() {
                return unusable_reason;
            }

            public void setUnusable_reason(String unusable_reason) {
                this.unusable_reason = unusable_reason;
            }

            public boolean isIs_usable() {
                return is_usable;
            }

            public void setIs_usable(boolean is_usable) {
                this.is_usable = is_usable;
            }

            public boolean isIs_free_shipping() {
                return is_free_shipping;
            }

            public void setIs_free_shipping(boolean is_free_shipping) {
                this.is_free_shipping = is_free_shipping;
            }

            public boolean isThis_use() {
                return this_use;
            }

            /**
             * Sets only this entry's flag. It does not clear the flag on other entries, so more
             * than one entry can read true at once.
             */
            public void setThis_use(boolean this_use) {
                this.this_use = this_use;
            }
        }
    }
}
