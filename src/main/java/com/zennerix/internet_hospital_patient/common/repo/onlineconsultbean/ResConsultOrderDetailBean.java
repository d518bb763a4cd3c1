/*
 * Models the payload of an online consultation order detail as plain mutable beans. DataBean holds
 * the order-level fields and nests treatment, doctor, prescription, medical-record and refill
 * records, while PhysicianInfo carries a payment, a remark, images and drug rows. All state sits
 * in private fields reached through getters and setters. Three phone getters are the exception:
 * each passes its stored string through AESUtil.decrypt on every read. DrugsInfo is the row type
 * for both Refill.drug_list and PhysicianInfo.drugs_info. No call order is required, and any field
 * never set keeps its Java default.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.util.AESUtil;

import java.util.List;

/**
 * Binds BaseApiEntity's type parameter to DataBean and declares no fields or methods of its own,
 * only the nested types PhysicianInfo and DataBean.
 */
public class ResConsultOrderDetailBean extends BaseApiEntity<ResConsultOrderDetailBean.DataBean> {

    /**
     * Declared at the outer level beside DataBean, yet reached through DataBean.physicianInfo. Its
     * drug rows use DataBean.DrugsInfo, the same row type as Refill.drug_list, so a change to
     * DrugsInfo affects both lists.
     */
    public static class PhysicianInfo {
        /**
         * Holds the amount as text, so a caller must parse it before doing any arithmetic. It
         * stays null if never set.
         */
        private String payment;
        /**
         * Stored and returned as given, with no link to DataBean.remark. The two are set
         * separately and may differ.
         */
        private String remake;

        private List<String> images;
        /**
         * The getter and setter pass the list reference through unchanged, so adding or removing
         * rows through the returned list changes this object's list.
         */
        private List<DataBean.DrugsInfo> drugs_info;

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getRemake() {
            return remake;
        }

        public void setRemake(String remake) {
            this.remake = remake;
        }

        /**
         * Returns the held reference itself, or null if setImages was never called. Callers must
         * check for null before iterating.
         */
        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<DataBean.DrugsInfo> getDrugs_info() {
            return drugs_info;
        }

        public void setDrugs_info(List<DataBean.DrugsInfo> drugs_info) {
            this.drugs_info = drugs_info;
        }
    }

    /**
     * Flat order record. Most fields come in simple getter and setter pairs, and the nested static
     * types below describe the sub-objects. Several codes are paired with a display string: gender
     * with gender_show, status with status_show, inquiry_type with inquiry_type_show, and
     * order_type with order_type_show. Each member of a pair is set on its own and nothing here
     * keeps them in agreement.
     */
    public static class DataBean {

        /**
         * An int that reads 0 when never set. A real 0 cannot be told apart from an absent value,
         * and the same holds for every int and long field here.
         */
        private int id;
        private String patient_name;
        /**
         * Kept exactly as set. Only getContact_phone runs it through AESUtil.decrypt, while
         * toString prints this raw stored form.
         */
        private String contact_phone;
        /**
         * Numeric code with gender_show as its text form. The class never derives one from the
         * other.
         */
        private int gender;
        private String gender_show;
        /**
         * A String, unlike the numeric gender, so no range or number check is applied and any text
         * is accepted.
         */
        private String age;
        private boolean is_treat;
        private TreatmentInfoBean treatment_info;
        private String description;
        private String inquiry_type_show;
        private String refuse_cause;
        private String payment_time;
        private String receive_time;
        /**
         * Numeric status with status_show as its text form. There is no enum or range check, so
         * any int is accepted.
         */
        private int status;
        private int inquiry_type;
        /**
         * A separate field from number, which also carries the order-number comment. Each has its
         * own getter and setter and neither is copied to the other.
         */
        private String order_no;
        private String create_time;
        /**
         * Amount kept as text, like preferential_amount and actual_amount. Nothing here computes
         * one amount from another.
         */
        private String payment;
        private String status_show;
        private DoctorInfoBean doctor_info;
        /**
         * Stored as set. getSubmitter_phone decrypts it on each read, while toString shows the
         * stored form.
         */
        private String submitter_phone;
        /**
         * List of PrescriptionBean rows, held and returned by reference. It is a different shape
         * from the single prescription_related object.
         */
        private List<PrescriptionBean> prescription;
        /**
         * Plain int id with no link to MedicalRecordInfoBean.emr_id. Nothing keeps the two values
         * equal.
         */
        private int medical_record_id;
        /**
         * Doubles that read 0.0 when unset, like weight. No unit is fixed by this code.
         */
        private double height;
        private double weight;
        private String patient_id_card;
        /**
         * A long, while id and consult_id are ints, so a patient id wider than the int range still
         * fits here.
         */
        private long patient_id;
        private int order_type;
        private int consult_id; //问诊id
        private String past_history; //既往史
        private String finish_time;
        private String refund_cause;
        private String refund_time;
        private int trade_type;
        private String group_id; //机构id
        private String admin_id;
        private String allergy_content;
        /**
         * Reads false when the value was never set, which looks the same as an explicit false.
         */
        private boolean is_free_inquiry; //是否免费问诊
        private String remark;
        private String cancel_time;
        /**
         * Kept as text like payment and actual_amount. No discount or total is worked out from
         * these strings here.
         */
        private String preferential_amount;
        /**
         * Numeric code with no display partner and no range check.
         */
        private int order_source;
        private String actual_amount;
        private String fast_clinical_department;
        private Refill refill_rp;//复诊处方信息
        private String number;//订单编号
        private MedicalRecordInfoBean medical_record_info;
        private String order_type_show;
        /**
         * invoice_status and invoicable are left out of toString, so they do not show in its
         * output.
         */
        private int invoice_status;
        private boolean invoicable;
        /**
         * The only camelCase field in DataBean, while the others use snake_case. It is also left
         * out of toString.
         */
        private PhysicianInfo physicianInfo;
        private List<String> picture_list;

        /**
         * A single related-prescription object, separate from the prescription list. Nothing ties
         * it to any entry of that list.
         */
        private PrescriptionRelatedBean prescription_related;

        public boolean isInvoicable() {
            return invoicable;
        }

        public void setInvoicable(boolean invoicable) {
            this.invoicable = invoicable;
        }

        public int getInvoice_status() {
            return invoice_status;
        }

        public void setInvoice_status(int invoice_status) {
            this.invoice_status = invoice_status;
        }

        /**
         * Declared after several methods but still an ordinary instance field that reads false
         * until set. It is not included in toString.
         */
        private boolean is_light_questionnaire;

        public boolean isIs_light_questionnaire() {
            return is_light_questionnaire;
        }

        public void setIs_light_questionnaire(boolean is_light_questionnaire) {
            this.is_light_questionnaire = is_light_questionnaire;
        }

        public PhysicianInfo getPhysicianInfo() {
            return physicianInfo;
        }

        public void setPhysicianInfo(PhysicianInfo physicianInfo) {
            this.physicianInfo = physicianInfo;
        }

        public Refill getRefill_rp() {
            return refill_rp;
        }

        public void setRefill_rp(Refill refill_rp) {
            this.refill_rp = refill_rp;
        }

        public String getFast_clinical_department() {
            return fast_clinical_department;
        }

        public void setFast_clinical_department(String fast_clinical_department) {
            this.fast_clinical_department = fast_clinical_department;
        }

        public String getActual_amount() {
            return actual_amount;
        }

        public void setActual_amount(String actual_amount) {
            this.actual_amount = actual_amount;
        }


        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getOrder_source() {
            return order_source;
        }

        public void setOrder_source(int order_source) {
            this.order_source = order_source;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public String getPreferential_amount() {
            return preferential_amount;
        }

        public void setPreferential_amount(String preferential_amount) {
            this.preferential_amount = preferential_amount;
        }


        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public String getRefund_cause() {
            return refund_cause;
        }

        public void setRefund_cause(String refund_cause) {
            this.refund_cause = refund_cause;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(String admin_id) {
            this.admin_id = admin_id;
        }

        public String getAllergy_content() {
            return allergy_content;
        }

        public void setAllergy_content(String allergy_content) {
            this.allergy_content = allergy_content;
        }

        public boolean isIs_free_inquiry() {
            return is_free_inquiry;
        }

        public void setIs_free_inquiry(boolean is_free_inquiry) {
            this.is_free_inquiry = is_free_inquiry;
        }

        public String getPast_history() {
            return past_history;
        }

        public void setPast_history(String past_history) {
            this.past_history = past_history;
        }

        public int getConsult_id() {
            return consult_id;
        }

        public void setConsult_id(int consult_id) {
            this.consult_id = consult_id;
        }

        public PrescriptionRelatedBean getPrescription_related() {
            return prescription_related;
        }

        public void setPrescription_related(PrescriptionRelatedBean prescription_related) {
            this.prescription_related = prescription_related;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        /**
         * Calls AESUtil.decrypt on the stored value each time and does not cache the result. The
         * setter stores plain input unchanged, so setting "X" and reading back gives decrypt("X")
         * rather than "X". Whatever AESUtil.decrypt returns for the stored value is handed
         * straight to the caller.
         */
        public String getContact_phone() {
            return AESUtil.decrypt(contact_phone);
        }

        /**
         * Stores the argument as given, without encrypting it. A bean built by hand must therefore
         * be given a string that AESUtil.decrypt can read if getContact_phone is to return a
         * usable value.
         */
        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getGender_show() {
            return gender_show;
        }

        public void setGender_show(String gender_show) {
            this.gender_show = gender_show;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public boolean isIs_treat() {
            return is_treat;
        }

        public void setIs_treat(boolean is_treat) {
            this.is_treat = is_treat;
        }

        public TreatmentInfoBean getTreatment_info() {
            return treatment_info;
        }

        public void setTreatment_info(TreatmentInfoBean treatment_info) {
            this.treatment_info = treatment_info;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getInquiry_type_show() {
            return inquiry_type_show;
        }

        public void setInquiry_type_show(String inquiry_type_show) {
            this.inquiry_type_show = inquiry_type_show;
        }

        public String getRefuse_cause() {
            return refuse_cause;
        }

        public void setRefuse_cause(String refuse_cause) {
            this.refuse_cause = refuse_cause;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getInquiry_type() {
            return inquiry_type;
        }

        public void setInquiry_type(int inquiry_type) {
            this.inquiry_type = inquiry_type;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getStatus_show() {
            return status_show;
        }

        public void setStatus_show(String status_show) {
            this.status_show = status_show;
        }

        public DoctorInfoBean getDoctor_info() {
            return doctor_info;
        }

        public void setDoctor_info(DoctorInfoBean doctor_info) {
            this.doctor_info = doctor_info;
        }

        /**
         * Follows the same decrypt-on-read rule as getContact_phone. Each call decrypts the stored
         * submitter_phone afresh, and setSubmitter_phone stores its argument without encrypting
         * it.
         */
        public String getSubmitter_phone() {
            return AESUtil.decrypt(submitter_phone);
        }

        public void setSubmitter_phone(String submitter_phone) {
            this.submitter_phone = submitter_phone;
        }

        /**
         * Returns the held list reference, or null when never set. Changes made through the
         * returned list show up in this bean.
         */
        public List<PrescriptionBean> getPrescription() {
            return prescription;
        }

        public void setPrescription(List<PrescriptionBean> prescription) {
            this.prescription = prescription;
        }

        public int getMedical_record_id() {
            return medical_record_id;
        }

        public void setMedical_record_id(int medical_record_id) {
            this.medical_record_id = medical_record_id;
        }

        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getPatient_id_card() {
            return patient_id_card;
        }

        public void setPatient_id_card(String patient_id_card) {
            this.patient_id_card = patient_id_card;
        }

        public long getPatient_id() {
            return patient_id;
        }

        public void setPatient_id(long patient_id) {
            this.patient_id = patient_id;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getOrder_type_show() {
            return order_type_show;
        }

        public void setOrder_type_show(String order_type_show) {
            this.order_type_show = order_type_show;
        }

        /**
         * Returns the stored list reference unchanged. This list is separate from
         * PhysicianInfo.images, and nothing copies one into the other.
         */
        public List<String> getPicture_list() {
            return picture_list;
        }

        public void setPicture_list(List<String> picture_list) {
            this.picture_list = picture_list;
        }

        public MedicalRecordInfoBean getMedical_record_info() {
            return medical_record_info;
        }

        public void setMedical_record_info(MedicalRecordInfoBean medical_record_info) {
            this.medical_record_info = medical_record_info;
        }

        /**
         * Treatment sub-record with four text fields. It does not override toString, so
         * DataBean.toString prints it as the default class-name-and-hash form.
         */
        public static class TreatmentInfoBean {
            private String clinical_department;
            private String diagnose;
            private String hospital_name;
            private String last_treatment;

            public String getLast_treatment() {
                return last_treatment;
            }

            public void setLast_treatment(String last_treatment) {
                this.last_treatment = last_treatment;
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

            public String getDiagnose() {
                return diagnose;
            }

            public void setDiagnose(String diagnose) {
                this.diagnose = diagnose;
            }
        }

        /**
         * Doctor sub-record. Of its getters, only getPhone transforms the stored value. Like the
         * other nested beans, it has no toString override.
         */
        public static class DoctorInfoBean {
            private String hospital_name;
            private String portrait;
            private String doctor_name;
            private String title;
            private String clinical_department;
            private String uniform_id;
            private String phone;
            /**
             * A long, unlike the int ids of the prescription rows. It reads 0 when never set.
             */
            private long doctor_id;

            public String getDoctor_name() {
                return doctor_name;
            }

            public void setDoctor_name(String doctor_name) {
                this.doctor_name = doctor_name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHospital_name() {
                return hospital_name;
            }

            public void setHospital_name(String hospital_name) {
                this.hospital_name = hospital_name;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getClinical_department() {
                return clinical_department;
            }

            public void setClinical_department(String clinical_department) {
                this.clinical_department = clinical_department;
            }

            /**
             * Each call decrypts the stored phone with AESUtil.decrypt. setPhone stores its
             * argument unencrypted, so a value set directly is still passed through decrypt when
             * read.
             */
            public String getPhone() {
                return AESUtil.decrypt(phone);
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getUniform_id() {
                return uniform_id;
            }

            public void setUniform_id(String uniform_id) {
                this.uniform_id = uniform_id;
            }

            public long getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(long doctor_id) {
                this.doctor_id = doctor_id;
            }
        }

        /**
         * Prescription row whose field declarations are interleaved with its methods. All of them
         * are still plain instance fields. It has no toString override, so DataBean.toString
         * prints each row through the list's own formatting in the default Object form.
         */
        public static class PrescriptionBean {
            private String drug_name;

            public String getDrug_name() {
                return drug_name;
            }

            public void setDrug_name(String drug_name) {
                this.drug_name = drug_name;
            }

            /**
             * prescription_type and prescription_category are strings, while category is an int.
             * The class does not relate any of the three.
             */
            private String prescription_type;

            /**
             * Separate int from id, with its own getter and setter. Both read 0 when unset.
             */
            private int ghb_prescription_id;
            private String doctor_name;
            private String create_time;
            private String clinical_department;
            private int category;
            private String prescription_category;
            private String electronic_prescriptions;

            public int getGhb_prescription_id() {
                return ghb_prescription_id;
            }

            public void setGhb_prescription_id(int ghb_prescription_id) {
                this.ghb_prescription_id = ghb_prescription_id;
            }

            /**
             * Shares its name with clinical_diagnosis in PrescriptionRelatedBean and
             * MedicalRecordInfoBean. Each copy is set independently.
             */
            private String clinical_diagnosis;
            private String picture;
            /**
             * Row id that reads 0 when absent. Its name matches DataBean.id, but the two are not
             * linked.
             */
            private int id;


            public String getClinical_diagnosis() {
                return clinical_diagnosis;
            }

            public void setClinical_diagnosis(String clinical_diagnosis) {
                this.clinical_diagnosis = clinical_diagnosis;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPrescription_type() {
                return prescription_type;
            }

            public void setPrescription_type(String prescription_type) {
                this.prescription_type = prescription_type;
            }

            public String getDoctor_name() {
                return doctor_name;
            }

            public void setDoctor_name(String doctor_name) {
                this.doctor_name = doctor_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getClinical_department() {
                return clinical_department;
            }

            public void setClinical_department(String clinical_department) {
                this.clinical_department = clinical_department;
            }

            public String getPrescription_category() {
                return prescription_category;
            }

            public void setPrescription_category(String prescription_category) {
                this.prescription_category = prescription_category;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public String getElectronic_prescriptions() {
                return electronic_prescriptions;
            }

            public void setElectronic_prescriptions(String electronic_prescriptions) {
                this.electronic_prescriptions = electronic_prescriptions;
            }
        }

        /**
         * A single prescription reference with three fields, two of which share names with
         * PrescriptionBean fields. It is a distinct type, and nothing converts between them.
         */
        public static class PrescriptionRelatedBean {
            private int prescription_id;
            private String clinical_diagnosis;
            private String create_time;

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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }

        /**
         * Medical-record sub-record. emr_id is kept independently of DataBean.medical_record_id,
         * and both read 0 when unset.
         */
        public static class MedicalRecordInfoBean {
            private String clinical_time;
            private String clinical_diagnosis;
            private int emr_id;

            public String getClinical_time() {
                return clinical_time;
            }

            public void setClinical_time(String clinical_time) {
                this.clinical_time = clinical_time;
            }

            public String getClinical_diagnosis() {
                return clinical_diagnosis;
            }

            public void setClinical_diagnosis(String clinical_diagnosis) {
                this.clinical_diagnosis = clinical_diagnosis;
            }

            public int getEmr_id() {
                return emr_id;
            }

            public void setEmr_id(int emr_id) {
                this.emr_id = emr_id;
            }
        }

        /**
         * Refill details whose drug_list uses the same DrugsInfo rows as PhysicianInfo.drugs_info.
         * Its times and diagnosis are held as plain text with no parsing.
         */
        public static class Refill {
            private String last_treatment_time;
            private String pre_diagnose;
            private String pre_description;
            private List<DrugsInfo> drug_list;

            /**
             * Returns the stored list reference, or null if never set, so callers should check
             * before iterating.
             */
            public List<DrugsInfo> getDrug_list() {
                return drug_list;
            }

            public void setDrug_list(List<DrugsInfo> drug_list) {
                this.drug_list = drug_list;
            }

            public String getLast_treatment_time() {
                return last_treatment_time;
            }

            public void setLast_treatment_time(String last_treatment_time) {
                this.last_treatment_time = last_treatment_time;
            }

            public String getPre_diagnose() {
                return pre_diagnose;
            }

            public void setPre_diagnose(String pre_diagnose) {
                this.pre_diagnose = pre_diagnose;
            }

            public String getPre_description() {
                return pre_description;
            }

            public void setPre_description(String pre_description) {
                this.pre_description = pre_description;
            }
        }

        /**
         * Drug row used by both Refill and PhysicianInfo. dose_total is an int, while stock_price
         * stays text. A row with dose_total 3 and stock_price "12.50" keeps both as given, and any
         * product of them must be computed by a caller after parsing the price.
         */
        public static class DrugsInfo {
            private String name;
            private String specification;
            /**
             * Reads 0 when the field was never set, which cannot be told apart from a real zero.
             */
            private int dose_total;
            private String total_unit;
            private String stock_price;
            private String commodity_name;
            private String drug_manufacturer;

            public String getDrug_manufacturer() {
                return drug_manufacturer;
            }

            public void setDrug_manufacturer(String drug_manufacturer) {
                this.drug_manufacturer = drug_manufacturer;
            }

            public String getCommodity_name() {
                return commodity_name;
            }

            public void setCommodity_name(String commodity_name) {
                this.commodity_name = commodity_name;
            }

            public String getStock_price() {
                return stock_price;
            }

            public void setStock_price(String stock_price) {
                this.stock_price = stock_price;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public int getDose_total() {
                return dose_total;
            }

            public void setDose_total(int dose_total) {
                this.dose_total = dose_total;
            }

            public String getTotal_unit() {
                return total_unit;
            }

            public void setTotal_unit(String total_unit) {
                this.total_unit = total_unit;
            }
        }

        /**
         * Reads the fields directly instead of calling the getters, so contact_phone and
         * submitter_phone appear in their stored form, not decrypted. invoice_status, invoicable,
         * physicianInfo and is_light_questionnaire are not included.
         */
        @Override
        public String toString() {
            // String concatenation turns a null field into the text null. A null String field
            // inside quotes prints as 'null', the same as a field holding that literal word.
            // Nested beans without a toString override print as class name and hash.
            return "DataBean{" +
                    "id=" + id +
                    ", patient_name='" + patient_name + '\'' +
                    ", contact_phone='" + contact_phone + '\'' +
                    ", gender=" + gender +
                    ", gender_show='" + gender_show + '\'' +
                    ", age='" + age + '\'' +
                    ", is_treat=" + is_treat +
                    ", treatment_info=" + treatment_info +
                    ", description='" + description + '\'' +
                    ", inquiry_type_show='" + inquiry_type_show + '\'' +
                    ", refuse_cause='" + refuse_cause + '\'' +
                    ", payment_time='" + payment_time + '\'' +
                    ", receive_time='" + receive_time + '\'' +
                    ", status=" + status +
                    ", inquiry_type=" + inquiry_type +
                    ", order_no='" + order_no + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", payment='" + payment + '\'' +
                    ", status_show='" + status_show + '\'' +
                    ", doctor_info=" + doctor_info +
                    ", submitter_phone='" + submitter_phone + '\'' +
                    ", prescription=" + prescription +
                    ", medical_record_id=" + medical_record_id +
                    ", height=" + height +
                    ", weight=" + weight +
                    ", patient_id_card='" + patient_id_card + '\'' +
                    ", patient_id=" + patient_id +
                    ", order_type=" + order_type +
                    ", consult_id=" + consult_id +
                    ", past_history='" + past_history + '\'' +
                    ", finish_time='" + finish_time + '\'' +
                    ", refund_cause='" + refund_cause + '\'' +
                    ", refund_time='" + refund_time + '\'' +
                    ", trade_type=" + trade_type +
                    ", group_id='" + group_id + '\'' +
                    ", admin_id='" + admin_id + '\'' +
                    ", allergy_content='" + allergy_content + '\'' +
                    ", is_free_inquiry=" + is_free_inquiry +
                    ", remark='" + remark + '\'' +
                    ", cancel_time='" + cancel_time + '\'' +
                    ", preferential_amount='" + preferential_amount + '\'' +
                    ", order_source=" + order_source +
                    ", actual_amount='" + actual_amount + '\'' +
                    ", fast_clinical_department='" + fast_clinical_department + '\'' +
                    ", refill_rp=" + refill_rp +
                    ", number='" + number + '\'' +
                    ", medical_record_info=" + medical_record_info +
                    ", order_type_show='" + order_type_show + '\'' +
                    ", picture_list=" + picture_list +
                    ", prescription_related=" + prescription_related +
                    '}';
        }
    }
}
