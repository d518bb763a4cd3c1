/*
 * Models one page of prescription records in the shared BaseApiEntity response shape: the payload
 * is a list of DataBean records, and a PaginationBean sits beside it. Each DataBean describes one
 * prescription and nests a DoctorInfoBean and a list of PrescriptionBean groups, and each group
 * lists DrugsBean entries, so callers read from response to record to group to drug. Every type
 * here implements Serializable, so the whole tree can be written out as one object graph. Apart
 * from the contact-phone getter, every accessor only stores or returns its field.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.util.AESUtil;

import java.io.Serializable;
import java.util.List;

/**
 * The type argument fixes the payload as List<DataBean>; pagination is a separate field on this
 * subclass, not part of that payload.
 */
public class ResHistoryPrescriptionBean extends BaseApiEntity<List<ResHistoryPrescriptionBean.DataBean>> implements Serializable {

    /**
     * Null until set. This PaginationBean is this class's own nested type and cannot stand in for
     * the identically named one in ResMedicalRecordListBean.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * One prescription record. Its int and boolean fields default to 0 and false, so a value that
     * was never set reads the same as one set to 0 or false; for example, a missing
     * prescription_buy_status and an explicit 0 both come back as 0 from the getter.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String hospital_name;
        private String clinical_department;
        private int prescription_buy_status;
        private int cost_type;
        /**
         * Times are kept as strings and never parsed here, so any format check, ordering or
         * comparison must be done by the caller.
         */
        private String issue_time;
        private String patient_name;
        /**
         * Age is held as text; nothing in this class converts it to a number.
         */
        private String patient_age;
        private String patient_gender;
        private String patient_contact_phone;
        private String clinical_diagnosis;
        private String fee;
        /**
         * The fee is text, not a numeric type, so any arithmetic on it needs parsing by the
         * caller, along with the caller's own handling of null or malformed values.
         */
        private String doctor_name;
        private String remark;
        private String order_remark;
        /**
         * The int category and its display text are separate fields; this class does not derive
         * one from the other, so changing one leaves the other as it was.
         */
        private int prescription_category;
        private String prescription_category_show;
        private String picture;
        private String send_time;
        /**
         * Defaults to false when never set, so an absent flag reads the same as an explicit false.
         */
        private boolean can_buy;
        /**
         * Null when never set, so callers must check it before reading the doctor's nested fields.
         */
        private DoctorInfoBean doctor_info;
        private int prescription_order_id;
        private int prescription_type;
        private String create_time;
        private String last_prescribe_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPrescription_type() {
            return prescription_type;
        }

        public void setPrescription_type(int prescription_type) {
            this.prescription_type = prescription_type;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getClinical_department() {
            return clinical_department;
        }

        public void setClinical_department(String clinical_department) {
            this.clinical_department = clinical_department;
        }

        public int getPrescription_buy_status() {
            return prescription_buy_status;
        }

        public void setPrescription_buy_status(int prescription_buy_status) {
            this.prescription_buy_status = prescription_buy_status;
        }

        public int getCost_type() {
            return cost_type;
        }

        public void setCost_type(int cost_type) {
            this.cost_type = cost_type;
        }

        public String getIssue_time() {
            return issue_time;
        }

        public void setIssue_time(String issue_time) {
            this.issue_time = issue_time;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public String getPatient_age() {
            return patient_age;
        }

        public void setPatient_age(String patient_age) {
            this.patient_age = patient_age;
        }

        public String getPatient_gender() {
            return patient_gender;
        }

        public void setPatient_gender(String patient_gender) {
            this.patient_gender = patient_gender;
        }

        // stored encrypted, returned decrypted
        public String getPatient_contact_phone() {
            // Decryption runs again on every call and nothing is cached. What comes back for a
            // null or malformed stored value depends entirely on AESUtil.decrypt.
            return AESUtil.decrypt(patient_contact_phone);
        }

        /**
         * Stores the argument unchanged, so it must be given the encrypted form. A value read back
         * from the getter is already decrypted, and storing it here would send that text through
         * decrypt again on the next read.
         */
        public void setPatient_contact_phone(String patient_contact_phone) {
            this.patient_contact_phone = patient_contact_phone;
        }

        public String getClinical_diagnosis() {
            return clinical_diagnosis;
        }

        public void setClinical_diagnosis(String clinical_diagnosis) {
            this.clinical_diagnosis = clinical_diagnosis;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOrder_remark() {
            return order_remark;
        }

        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark;
        }

        public int getPrescription_category() {
            return prescription_category;
        }

        public void setPrescription_category(int prescription_category) {
            this.prescription_category = prescription_category;
        }

        public String getPrescription_category_show() {
            return prescription_category_show;
        }

        public void setPrescription_category_show(String prescription_category_show) {
            this.prescription_category_show = prescription_category_show;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public boolean isCan_buy() {
            return can_buy;
        }

        public void setCan_buy(boolean can_buy) {
            this.can_buy = can_buy;
        }

        public DoctorInfoBean getDoctor_info() {
            return doctor_info;
        }

        public void setDoctor_info(DoctorInfoBean doctor_info) {
            this.doctor_info = doctor_info;
        }

        public int getPrescription_order_id() {
            return prescription_order_id;
        }

        public void setPrescription_order_id(int prescription_order_id) {
            this.prescription_order_id = prescription_order_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getLast_prescribe_time() {
            return last_prescribe_time;
        }

        public void setLast_prescribe_time(String last_prescribe_time) {
            this.last_prescribe_time = last_prescribe_time;
        }

        /**
         * An ordinary field declared after the accessors. It holds this record's drug groups and
         * stays null until set.
         */
        private List<PrescriptionBean> prescription;

        /**
         * Doctor summary nested in each record. It has no name field, since the name is on the
         * record itself, and its doctor_id is a long while the record's own ids are int.
         */
        public static class DoctorInfoBean implements Serializable {

            private String hospital_name;
            private long doctor_id;
            private String clinical_department;
            private String title;
            private String portrait;

            public String getHospital_name() {
                return hospital_name;
            }

            public void setHospital_name(String hospital_name) {
                this.hospital_name = hospital_name;
            }

            public long getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(long doctor_id) {
                this.doctor_id = doctor_id;
            }

            public String getClinical_department() {
                return clinical_department;
            }

            public void setClinical_department(String clinical_department) {
                this.clinical_department = clinical_department;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }
        }

        /**
         * One group of drugs within a prescription, identified by group_id. The drugs getter
         * returns the stored list itself, so edits made through it change this bean.
         */
        public static class PrescriptionBean implements Serializable {

            /**
             * This group_id is an int, while the consult-order detail bean keeps its own group_id
             * as a String, so moving a value between them needs a conversion.
             */
            private int group_id;
            private List<DrugsBean> drugs;

            public int getGroup_id() {
                return group_id;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            public List<DrugsBean> getDrugs() {
                return drugs;
            }

            public void setDrugs(List<DrugsBean> drugs) {
                this.drugs = drugs;
            }

            /**
             * One drug line. Doses, totals, days and the frequency text are all strings, so
             * numbers and units stay as text and nothing here validates or converts them; freq_num
             * is the only numeric frequency value.
             */
            public static class DrugsBean implements Serializable {
                private String dosage_form;
                private String dose_onetime;    // 每次剂量
                private String usage_format;
                private String dose_daily;    // 每日剂量
                private String dose_unit;
                private String freq;
                private String days_of_medication;
                private String special_requirements;
                private String dose_total;
                private String unit;
                private String total_unit;
                private String onetime_unit;
                /**
                 * Both unit ids are typed Object, so whatever value is supplied (a number, a
                 * string or null) is kept as is; check its runtime type before casting.
                 */
                private Object onetime_unit_id;
                private Object total_unit_id;
                private int drug_id;
                private String drugs_type;
                private String name;
                private String specifications;
                private String number;
                private String usage;
                /**
                 * freq_num and freq are set independently; nothing here keeps the number in step
                 * with the text.
                 */
                private int freq_num;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDosage_form() {
                    return dosage_form;
                }

                public void setDosage_form(String dosage_form) {
                    this.dosage_form = dosage_form;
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

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getDose_onetime() {
                    return dose_onetime;
                }

                public void setDose_onetime(String dose_onetime) {
                    this.dose_onetime = dose_onetime;
                }

                public String getUsage_format() {
                    return usage_format;
                }

                public void setUsage_format(String usage_format) {
                    this.usage_format = usage_format;
                }

                public String getDose_daily() {
                    return dose_daily;
                }

                public void setDose_daily(String dose_daily) {
                    this.dose_daily = dose_daily;
                }

                public String getDose_unit() {
                    return dose_unit;
                }

                public void setDose_unit(String dose_unit) {
                    this.dose_unit = dose_unit;
                }

                public String getFreq() {
                    return freq;
                }

                public void setFreq(String freq) {
                    this.freq = freq;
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

                public int getDrug_id() {
                    return drug_id;
                }

                public void setDrug_id(int drug_id) {
                    this.drug_id = drug_id;
                }

                public String getDrugs_type() {
                    return drugs_type;
                }

                public void setDrugs_type(String drugs_type) {
                    this.drugs_type = drugs_type;
                }

                public String getUsage() {
                    return usage;
                }

                public void setUsage(String usage) {
                    this.usage = usage;
                }

                public int getFreq_num() {
                    return freq_num;
                }

                public void setFreq_num(int freq_num) {
                    this.freq_num = freq_num;
                }

                public String getTotal_unit() {
                    return total_unit;
                }

                public void setTotal_unit(String total_unit) {
                    this.total_unit = total_unit;
                }

                public String getOnetime_unit() {
                    return onetime_unit;
                }

                public void setOnetime_unit(String onetime_unit) {
                    this.onetime_unit = onetime_unit;
                }

                public Object getOnetime_unit_id() {
                    return onetime_unit_id;
                }

                public void setOnetime_unit_id(Object onetime_unit_id) {
                    this.onetime_unit_id = onetime_unit_id;
                }

                public Object getTotal_unit_id() {
                    return total_unit_id;
                }

                public void setTotal_unit_id(Object total_unit_id) {
                    this.total_unit_id = total_unit_id;
                }
            }
        }

        /**
         * Returns the stored list itself, not a copy, and may be null, so check for null before
         * iterating.
         */
        public List<PrescriptionBean> getPrescription() {
            return prescription;
        }

        public void setPrescription(List<PrescriptionBean> prescription) {
            this.prescription = prescription;
        }


    }

    /**
     * Paging counters, all ints that default to 0, so missing pagination data cannot be told apart
     * from a page count of zero. Nothing here checks that current_page lies within total_page or
     * that the counts agree with one another.
     */
    public static class PaginationBean implements Serializable {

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
}
