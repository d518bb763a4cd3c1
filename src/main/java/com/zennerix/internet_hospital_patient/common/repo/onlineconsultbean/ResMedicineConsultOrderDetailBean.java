/*
 * Models the detail of a single consultation order: the BaseApiEntity payload is one DataBean
 * rather than a list, and no pagination is carried. DataBean holds patient, order, status, timing
 * and payment fields and nests a DoctorInfoBean, a TreatmentInfoBean, a PrescriptionRelatedBean, a
 * list of PrescriptionBean summaries and a list of picture strings. Three getters, for the contact
 * phone, the submitter phone and the doctor's phone, pass the stored value through AESUtil.decrypt
 * on each call; every other accessor only stores or returns its field. None of these types
 * implements Serializable.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.util.AESUtil;

import java.util.List;

/**
 * The type argument makes the payload a single DataBean, so callers read one object from this
 * response, not a list.
 */
public class ResMedicineConsultOrderDetailBean extends BaseApiEntity<ResMedicineConsultOrderDetailBean.DataBean> {

    /**
     * Primitive fields default to 0, 0.0 or false when never set, so an absent value and a real
     * zero look the same; for example, a missing height reads back as 0.0.
     */
    public static class DataBean {

        private int id;
        private String patient_name;
        private String contact_phone;
        /**
         * gender and gender_show are stored independently; nothing here maps the code to its label
         * or keeps the two consistent.
         */
        private int gender;
        private String gender_show;
        private String age;
        /**
         * Because the field name already starts with is_, its boolean getter is named isIs_treat;
         * rename the field, getter and setter together.
         */
        private boolean is_treat;
        /**
         * Null when never set, so check it before reading the nested treatment fields.
         */
        private TreatmentInfoBean treatment_info;
        private String description;
        private String inquiry_type_show;
        private String order_no;
        private String refuse_cause;
        private String create_time;
        /**
         * The payment amount is text, so any arithmetic on it needs parsing, and null handling, by
         * the caller.
         */
        private String payment;
        private String status_show;
        private DoctorInfoBean doctor_info;
        private String submitter_phone;
        private int medical_record_id;
        /**
         * Height and weight are plain doubles; nothing here records or converts a unit.
         */
        private double height;
        private double weight;
        private String patient_id_card;
        /**
         * patient_id is a long while id, consult_id and medical_record_id are int, so mixing them
         * in one numeric type needs care.
         */
        private long patient_id;
        private int order_type;
        private int inquiry_type;
        private String order_type_show;
        private int consult_id;
        private int status;
        private String payment_time;
        private String receive_time;
        private String past_history;
        /**
         * A String here, unlike the int group_id in the prescription-history groups.
         */
        private String group_id;
        private String finish_time;
        private String refund_time;
        private String refund_cause;
        /**
         * A single related prescription, null when never set, kept apart from the prescription
         * list below.
         */
        private PrescriptionRelatedBean prescription_related;

        /**
         * The getter returns this stored list itself and may return null.
         */
        private List<PrescriptionBean> prescription;

        /**
         * The getter returns the stored list of picture strings as is, and it may be null.
         */
        private List<String> picture_list;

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

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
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

        // stored encrypted, returned decrypted
        public String getContact_phone() {
            // Decryption runs again on each call and nothing is cached; what comes back for a null
            // or malformed stored value is whatever AESUtil.decrypt returns.
            return AESUtil.decrypt(contact_phone);
        }

        /**
         * Stores the argument unchanged, so it must receive the encrypted form; passing back a
         * value read from the getter would send plain text through decrypt on the next read.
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

        // stored encrypted, returned decrypted
        public String getSubmitter_phone() {
            // Same per-call decryption as the contact phone, with the same dependence on
            // AESUtil.decrypt for null or malformed input.
            return AESUtil.decrypt(submitter_phone);
        }

        /**
         * Expects the encrypted form, since it is stored as given and decrypted only when read.
         */
        public void setSubmitter_phone(String submitter_phone) {
            this.submitter_phone = submitter_phone;
        }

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

        public List<String> getPicture_list() {
            return picture_list;
        }

        public void setPicture_list(List<String> picture_list) {
            this.picture_list = picture_list;
        }

        /**
         * A doctor summary distinct from the one in ResHistoryPrescriptionBean. It adds phone,
         * uniform_id and doctor_name, so the two types cannot be assigned to each other.
         */
        public static class DoctorInfoBean {

            private String hospital_name;
            private long doctor_id;
            private String clinical_department;
            private String title;
            private String portrait;
            private String phone;
            private String uniform_id;
            private String doctor_name;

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

            // stored encrypted, returned decrypted
            public String getPhone() {
                // Decrypts the stored phone on every read, exactly as the order-level phone
                // getters do.
                return AESUtil.decrypt(phone);
            }

            /**
             * Stores the value as given, so it must be passed the encrypted form, not the getter's
             * output.
             */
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
         * A prescription summary. Here prescription_type and prescription_category are strings and
         * category is a separate int, whereas the history bean stores prescription_type and
         * prescription_category as ints, so copying values between the two needs conversion.
         */
        public static class PrescriptionBean {

            private int id;
            private int category;
            private String doctor_name;
            /**
             * Held as a single string; nothing in this class splits or interprets it.
             */
            private String electronic_prescriptions;
            private String clinical_department;
            private String prescription_type;
            private String prescription_category;
            private String create_time;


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
         * Links the order to one prescription through prescription_id; an id that was never set
         * reads as 0.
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
         * Prior-treatment details, all strings that are stored and returned without any parsing.
         */
        public static class TreatmentInfoBean {
            private String last_treatment;
            private String hospital_name;
            private String clinical_department;
            private String diagnose;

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
    }
}
