/*
 * Models one prescription order in full, with a single DataBean as the BaseApiEntity payload.
 * DataBean holds ids, an int status with its display text, fee amounts as text, timestamps,
 * invoice flags, a drug list, and three nested records for a delivery address, a pickup site and
 * an express shipment. The nested records are plain holders reached only through DataBean's
 * getters, and each stays null until set. No accessor derives or checks a value, so totals, status
 * meaning and which delivery record applies are left to the code that reads the bean.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResPrescriptionOrderDetailBean extends BaseApiEntity<ResPrescriptionOrderDetailBean.DataBean> {

    public static class DataBean {
        /**
         * Two separate int ids that both default to 0, so an absent id reads the same as an id of
         * 0.
         */
        private int prescription_order_id;
        private int prescription_id;
        /**
         * Text, unlike the int ids above. It is kept exactly as received.
         */
        private String order_no;
        /**
         * The int code and the display text in status_show are set separately, and nothing here
         * keeps them in step.
         */
        private int status;
        private String status_show;
        /**
         * order_inquiry_type, prescription_category and delivery_method are raw int codes with no
         * mapping defined in this class. Each reads 0 when omitted.
         */
        private int order_inquiry_type;
        private int prescription_category;
        private int delivery_method;
        /**
         * Money values are Strings, so adding them needs parsing. For example, "12.50" and "5.00"
         * give 17.50 only once both are parsed, and a null or non-numeric value makes the usual
         * parse methods throw.
         */
        private String total_fee;
        private String delivery_fee;
        /**
         * Stored alongside total_fee with no link between them. This class never subtracts one
         * from the other.
         */
        private String preferential_amount;
        private String remark;
        /**
         * Text that is null unless the payload or a caller supplies it.
         */
        private String refuse_reason;
        /**
         * Three timestamps kept as raw Strings. Any of them not supplied stays null, so display
         * code must check each one before formatting.
         */
        private String create_time;
        private String payment_time;
        private String cancel_time;
        /**
         * invoice_status is an int code and invoicable is a separate boolean. An omitted
         * invoicable reads false, and nothing here relates the two.
         */
        private int invoice_status;
        private boolean invoicable;
        /**
         * Drug lines, null when absent, so null-check before iterating. Each DrugsBean carries its
         * own prescription_id.
         */
        private List<DrugsBean> drugs;
        /**
         * The delivery address, pickup site and express info are three independent optional
         * records. Any of them may be null, and none is tied to delivery_method here.
         */
        private DeliveryAddressBean delivery_address;
        private DrugWithdralSiteBean drug_withdral_site;
        private ExpressInfoBean express_info;

        public int getPrescription_order_id() {
            return prescription_order_id;
        }

        public void setPrescription_order_id(int prescription_order_id) {
            this.prescription_order_id = prescription_order_id;
        }

        public int getPrescription_id() {
            return prescription_id;
        }

        public void setPrescription_id(int prescription_id) {
            this.prescription_id = prescription_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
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

        public int getOrder_inquiry_type() {
            return order_inquiry_type;
        }

        public void setOrder_inquiry_type(int order_inquiry_type) {
            this.order_inquiry_type = order_inquiry_type;
        }

        public int getPrescription_category() {
            return prescription_category;
        }

        public void setPrescription_category(int prescription_category) {
            this.prescription_category = prescription_category;
        }

        public int getDelivery_method() {
            return delivery_method;
        }

        public void setDelivery_method(int delivery_method) {
            this.delivery_method = delivery_method;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public String getPreferential_amount() {
            return preferential_amount;
        }

        public void setPreferential_amount(String preferential_amount) {
            this.preferential_amount = preferential_amount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRefuse_reason() {
            return refuse_reason;
        }

        public void setRefuse_reason(String refuse_reason) {
            this.refuse_reason = refuse_reason;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public int getInvoice_status() {
            return invoice_status;
        }

        public void setInvoice_status(int invoice_status) {
            this.invoice_status = invoice_status;
        }

        public boolean isInvoicable() {
            return invoicable;
        }

        public void setInvoicable(boolean invoicable) {
            this.invoicable = invoicable;
        }

        /**
         * Returns the stored list itself, so changes made through the result alter this bean's
         * drug list.
         */
        public List<DrugsBean> getDrugs() {
            return drugs;
        }

        /**
         * Keeps the caller's list reference without copying it. Null is accepted and read back as
         * null.
         */
        public void setDrugs(List<DrugsBean> drugs) {
            this.drugs = drugs;
        }

        public DeliveryAddressBean getDelivery_address() {
            return delivery_address;
        }

        public void setDelivery_address(DeliveryAddressBean delivery_address) {
            this.delivery_address = delivery_address;
        }

        public DrugWithdralSiteBean getDrug_withdral_site() {
            return drug_withdral_site;
        }

        public void setDrug_withdral_site(DrugWithdralSiteBean drug_withdral_site) {
            this.drug_withdral_site = drug_withdral_site;
        }

        public ExpressInfoBean getExpress_info() {
            return express_info;
        }

        public void setExpress_info(ExpressInfoBean express_info) {
            this.express_info = express_info;
        }

        /**
         * One drug line whose quantity and price fields all hold text, such as "2" or "3.50".
         * These must be parsed before any multiplication or addition, because this class stores
         * them as given.
         */
        public static class DrugsBean {
            /**
             * This per-line id is distinct from DataBean's prescription_id and defaults to 0 when
             * omitted.
             */
            private int prescription_id;
            private String name;
            private String specifications;
            private String drug_manufacturer;
            private String usage_format;
            private String dose_total;
            private String number;
            private String unit;
            /**
             * Free text that is null unless supplied.
             */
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
         * Holds the same address fields as the preview response's shipping address, but with no id
         * and with an is_default flag. The two classes are unrelated types, so values move between
         * them field by field.
         */
        public static class DeliveryAddressBean {
            private String consignee;
            private String phone_num;
            private String province;
            private String city;
            private String district;
            private String address;
            /**
             * A primitive boolean, so an omitted flag reads false.
             */
            private boolean is_default;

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

            /**
             * JavaBeans introspection strips the is prefix and lowercases the next letter. This
             * getter therefore exposes a property named is_default, which matches the field name.
             */
            public boolean isIs_default() {
                return is_default;
            }

            public void setIs_default(boolean is_default) {
                this.is_default = is_default;
            }
        }

        /**
         * Pickup site record holding two Strings, both null until set.
         */
        public static class DrugWithdralSiteBean {
            private String site;
            private String address;

            public String getSite() {
                return site;
            }

            public void setSite(String site) {
                this.site = site;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * Shipment record holding two Strings, both null until set. Nothing here checks that a
         * company comes with a number.
         */
        public static class ExpressInfoBean {
            private String express_company;
            private String express_number;

            public String getExpress_company() {
                return express_company;
            }

            public void setExpress_company(String express_company) {
                this.express_company = express_company;
            }

            public String getExpress_number() {
                return express_number;
            }

            public void setExpress_number(String express_number) {
                this.express_number = express_number;
            }
        }
    }
}
