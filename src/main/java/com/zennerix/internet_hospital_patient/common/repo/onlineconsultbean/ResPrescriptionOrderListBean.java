/*
 * Model for a paged list of prescription orders. The list of DataBean is declared directly as
 * dataX, bound to the JSON key "data", and read through getDataX. A separate PaginationBean is
 * read through getPagination. Each DataBean describes one order: its fees, delivery, status codes,
 * timestamps and a nested list of DrugsBean. Every accessor is plain field access with no
 * validation or computed values. This PaginationBean is its own type, distinct from the one in the
 * prescription-list model, even though their fields match.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.google.gson.annotations.SerializedName;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResPrescriptionOrderListBean extends BaseApiEntity<List<ResPrescriptionOrderListBean.DataBean>> {
    /**
     * The annotation makes Gson fill this list from the response key "data", even though the Java
     * field is named dataX. Callers should read the orders through getDataX.
     */
    @SerializedName("data")
    private List<DataBean> dataX;
    /**
     * Null when the response has no pagination key.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public List<DataBean> getDataX() {
        return dataX;
    }

    public void setDataX(List<DataBean> dataX) {
        this.dataX = dataX;
    }

    /**
     * Page counters for the order list. All four are ints defaulting to 0. The class cannot be
     * assigned to or from the prescription list's PaginationBean, even with identical fields.
     */
    public static class PaginationBean {
        private int total_page;
        private int current_page;
        private int page_pieces;
        private int total_pieces;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPage_pieces() {
            return page_pieces;
        }

        public void setPage_pieces(int page_pieces) {
            this.page_pieces = page_pieces;
        }

        public int getTotal_pieces() {
            return total_pieces;
        }

        public void setTotal_pieces(int total_pieces) {
            this.total_pieces = total_pieces;
        }
    }

    /**
     * One prescription order. The int codes default to 0 when absent, and the String and Object
     * fields default to null.
     */
    public static class DataBean {
        /**
         * With a boolean field named is_e_order, the accessor becomes isIs_e_order.
         */
        private boolean is_e_order;
        private int drugs_num;
        /**
         * delivery_address is an int, not text. It holds a value from the response and is not
         * resolved to an address in this class.
         */
        private int delivery_address;
        /**
         * status and prescription_status are separate int codes, and this class does not keep them
         * consistent with each other. The listed meanings apply only to prescription_status.
         */
        private int status;
        private int delivery_method;
        private int order_source;
        private int prescription_id;
        /**
         * prescription_order_id and prescription_id are two distinct ids on the same order. Both
         * are 0 when missing.
         */
        private int prescription_order_id;
        private String clinical_diagnosis;
        private String create_time;
        private String order_no;
        private String doctor_name;
        private String payment_time;
        private String prescription_name;
        private String title_show;
        /**
         * The text shown for the delivery method. It is stored independently of the numeric
         * delivery_method and is not derived from it.
         */
        private String delivery_method_show;
        /**
         * drugs_fee, delivery_fee and total_fee are independent Strings. This class never checks
         * that total_fee equals the sum of the other two, and any arithmetic must parse them
         * first.
         */
        private String drugs_fee;
        private String prescription_send_time;
        private String total_fee;
        private String patient_name; //患者名称
        private String delivery_fee; //运费
        /**
         * Typed as Object, unlike the int field of the same name in the prescription-list row, so
         * any JSON type binds here. Callers must check the runtime type before using it as a
         * number.
         */
        private Object ghb_prescription_id;
        private int prescription_status; //处方单状态：1：待接单 2：待开处方 3：待确认处方 4：待配货 5：待送达（待回传） 6：待退回（待回传） 7：已完成（已回传） 8：已退货（已回传）
        /**
         * Drug lines belonging to this order. The list is null when absent.
         */
        private List<DataBean.DrugsBean> drugs;

        public int getPrescription_order_id() {
            return prescription_order_id;
        }

        public void setPrescription_order_id(int prescription_order_id) {
            this.prescription_order_id = prescription_order_id;
        }

        public String getDrugs_fee() {
            return drugs_fee;
        }

        public void setDrugs_fee(String drugs_fee) {
            this.drugs_fee = drugs_fee;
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

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public String getTitle_show() {
            return title_show;
        }

        public void setTitle_show(String title_show) {
            this.title_show = title_show;
        }

        public String getDelivery_method_show() {
            return delivery_method_show;
        }

        public void setDelivery_method_show(String delivery_method_show) {
            this.delivery_method_show = delivery_method_show;
        }

        public String getPrescription_send_time() {
            return prescription_send_time;
        }

        public void setPrescription_send_time(String prescription_send_time) {
            this.prescription_send_time = prescription_send_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getDelivery_address() {
            return delivery_address;
        }

        public void setDelivery_address(int delivery_address) {
            this.delivery_address = delivery_address;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getDrugs_num() {
            return drugs_num;
        }

        public void setDrugs_num(int drugs_num) {
            this.drugs_num = drugs_num;
        }


        public String getPrescription_name() {
            return prescription_name;
        }

        public void setPrescription_name(String prescription_name) {
            this.prescription_name = prescription_name;
        }

        public int getPrescription_status() {
            return prescription_status;
        }

        public void setPrescription_status(int prescription_status) {
            this.prescription_status = prescription_status;
        }

        public int getDelivery_method() {
            return delivery_method;
        }

        public void setDelivery_method(int delivery_method) {
            this.delivery_method = delivery_method;
        }

        public int getOrder_source() {
            return order_source;
        }

        public void setOrder_source(int order_source) {
            this.order_source = order_source;
        }

        public boolean isIs_e_order() {
            return is_e_order;
        }

        public void setIs_e_order(boolean is_e_order) {
            this.is_e_order = is_e_order;
        }

        public int getPrescription_id() {
            return prescription_id;
        }

        public void setPrescription_id(int prescription_id) {
            this.prescription_id = prescription_id;
        }

        public String getClinical_diagnosis() {
            return clinical_diagnosis;
        }

        public void setClinical_diagnosis(String clinical_diagnosis) {
            this.clinical_diagnosis = clinical_diagnosis;
        }

        public Object getGhb_prescription_id() {
            return ghb_prescription_id;
        }

        public void setGhb_prescription_id(Object ghb_prescription_id) {
            this.ghb_prescription_id = ghb_prescription_id;
        }

        public List<DataBean.DrugsBean> getDrugs() {
            return drugs;
        }

        public void setDrugs(List<DataBean.DrugsBean> drugs) {
            this.drugs = drugs;
        }

        /**
         * One drug line within an order. Besides the dosage fields it carries manufacturer and
         * price Strings, and int codes that default to 0.
         */
        public static class DrugsBean {
            /**
             * The prescription id repeated on each drug line. It is never checked against the
             * parent order's prescription_id.
             */
            private int prescription_id;
            private String name;
            private String specifications;
            private String number;
            private String usage;
            private String dose_onetime;
            private String dose_daily;
            private String days_of_medication;
            private String special_requirements;
            private String dose_total;
            private String drug_manufacturer;
            /**
             * drug_order_price and prices are separate Strings with no relation enforced. No
             * per-line total is computed in this class.
             */
            private String drug_order_price;
            private String prices;
            private String unit;
            private String freq;
            /**
             * freq_num is an int counterpart to the String freq. The two are set independently.
             */
            private int freq_num;

            public int getDrugs_category() {
                return drugs_category;
            }

            public void setDrugs_category(int drugs_category) {
                this.drugs_category = drugs_category;
            }

            /**
             * Declared after its accessors, which has no effect on binding. Field order in the
             * source is not significant to Java or Gson.
             */
            private int drugs_category;
            /**
             * Raw int code for the drug type, 0 if absent.
             */
            private int drugs_type;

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

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getUsage() {
                return usage;
            }

            public void setUsage(String usage) {
                this.usage = usage;
            }

            public String getDose_onetime() {
                return dose_onetime;
            }

            public void setDose_onetime(String dose_onetime) {
                this.dose_onetime = dose_onetime;
            }

            public String getDose_daily() {
                return dose_daily;
            }

            public void setDose_daily(String dose_daily) {
                this.dose_daily = dose_daily;
            }

            public String getDays_of_medication() {
                return days_of_medication;
            }

            public void setDays_of_medication(String days_of_medication) {
                this.days_of_medication = days_of_medication;
            }

            public String getSpecial_requirements() {
                return special_requirements;
            }

            public void setSpecial_requirements(String special_requirements) {
                this.special_requirements = special_requirements;
            }

            public String getDose_total() {
                return dose_total;
            }

            public void setDose_total(String dose_total) {
                this.dose_total = dose_total;
            }

            public String getDrug_manufacturer() {
                return drug_manufacturer;
            }

            public void setDrug_manufacturer(String drug_manufacturer) {
                this.drug_manufacturer = drug_manufacturer;
            }

            public String getDrug_order_price() {
                return drug_order_price;
            }

            public void setDrug_order_price(String drug_order_price) {
                this.drug_order_price = drug_order_price;
            }

            public String getPrices() {
                return prices;
            }

            public void setPrices(String prices) {
                this.prices = prices;
            }

            public String getFreq() {
                return freq;
            }

            public void setFreq(String freq) {
                this.freq = freq;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getFreq_num() {
                return freq_num;
            }

            public void setFreq_num(int freq_num) {
                this.freq_num = freq_num;
            }

            public int getDrugs_type() {
                return drugs_type;
            }

            public void setDrugs_type(int drugs_type) {
                this.drugs_type = drugs_type;
            }

            public String getUsage_format() {
                return usage_format;
            }

            public void setUsage_format(String usage_format) {
                this.usage_format = usage_format;
            }

            /**
             * Declared at the end of the class but bound like any other field.
             */
            private String usage_format;
        }
    }
}
