/*
 * Holds the detail response for one consultation order. The base entity is typed with a single
 * DataBean that gathers patient data, order status, payment, refund and timing fields, the doctor,
 * the current medical record and prescription summaries. Nested types group the doctor, the
 * earlier treatment, the record and the prescriptions, and none of them is Parcelable. Three phone
 * getters (contact, submitter and doctor) pass the stored value through AESUtil.decrypt on every
 * read, while their setters store the value unchanged, so the form held and the form read differ.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.util.AESUtil;

import java.util.List;

/**
 * The payload is one DataBean rather than a list, and unlike the appointment list response there
 * is no pagination field.
 */
public class ResChronicDetailBean extends BaseApiEntity<ResChronicDetailBean.DataBean> {

    /**
     * Ids, codes, height and weight are primitives that read as 0 or 0.0 until set, so a zero
     * height cannot be told apart from one never set. Every String, nested bean and list stays
     * null until set.
     */
    public static class DataBean {

        private int id;
        private String patient_name;
        private String contact_phone;
        private int gender;
        private String gender_show;
        /**
         * Age is held as text, not a number, so any arithmetic or comparison needs parsing first.
         */
        private String age;
        /**
         * Reads as false both when explicitly false and when never set.
         */
        private boolean is_treat;
        /**
         * Stays null until set, and the getter returns it without any check. The same holds for
         * emr_this and doctor_info below.
         */
        private TreatmentInfoBean treatment_info;
        private String description;
        private String inquiry_type_show;
        private String refuse_cause;
        private String receive_time;
        /**
         * Each coded field here (status, inquiry_type, order_type, order_source, gender) has its
         * own display string. The code and its text are stored independently and nothing keeps
         * them in step, so logic that branches on a value should read the int.
         */
        private int status;
        private int inquiry_type;
        private String order_no;
        private String create_time;
        private String payment;
        private String status_show;
        private DoctorInfoBean doctor_info;
        private String submitter_phone;
        private EmrThisBean emr_this;
        private double height;
        private double weight;
        /**
         * Returned as stored. Unlike the three phone fields, its getter applies no decryption.
         */
        private String patient_id_card;
        private long patient_id;
        private String payment_time;
        private int order_type;
        private String order_type_show;
        private int order_source;
        private String order_source_display;
        private String past_history;
        private String refund_time;
        private String refund_cause;
        private String group_id;
        private String continue_prescription_reason;
        /**
         * A single prescription summary, whereas prescription_this below is a list. The two use
         * separate classes with identical fields, so an object of one type cannot be assigned to
         * the other.
         */
        private PrescriptionRelatedBean prescription_plat;
        private String finish_time;
        private List<PrescriptionThisBean> prescription_this;
        /**
         * Holds plain strings. The list is stored and returned by reference, so changes made
         * through it are shared.
         */
        private List<String> picture_list;

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public PrescriptionRelatedBean getPrescription_plat() {
            return prescription_plat;
        }

        public void setPrescription_plat(PrescriptionRelatedBean prescription_plat) {
            this.prescription_plat = prescription_plat;
        }

        public String getContinue_prescription_reason() {
            return continue_prescription_reason;
        }

        public void setContinue_prescription_reason(String continue_prescription_reason) {
            this.continue_prescription_reason = continue_prescription_reason;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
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

        public List<PrescriptionThisBean> getPrescription_this() {
            return prescription_this;
        }

        public void setPrescription_this(List<PrescriptionThisBean> prescription_this) {
            this.prescription_this = prescription_this;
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
         * Calls decrypt on every read without caching. The field keeps whatever setContact_phone
         * received, so passing this getter's result back into the setter stores the decrypted
         * form, and the next read then runs decrypt on that value.
         */
        public String getContact_phone() {
            return AESUtil.decrypt(contact_phone);
        }

        /**
         * Stores the argument unchanged. The decrypted form appears only through the getter.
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

        public String getSubmitter_phone() {
            // Follows the same decrypt-on-read rule as getContact_phone, so a getter-to-setter
            // copy changes what is stored in the same way.
            return AESUtil.decrypt(submitter_phone);
        }

        public void setSubmitter_phone(String submitter_phone) {
            this.submitter_phone = submitter_phone;
        }

        public EmrThisBean getEmr_this() {
            return emr_this;
        }

        public void setEmr_this(EmrThisBean emr_this) {
            this.emr_this = emr_this;
        }

        /**
         * No unit conversion or rounding happens here; the value read is exactly the double that
         * was set.
         */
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

        public int getOrder_source() {
            return order_source;
        }

        public void setOrder_source(int order_source) {
            this.order_source = order_source;
        }

        public String getOrder_source_display() {
            return order_source_display;
        }

        public void setOrder_source_display(String order_source_display) {
            this.order_source_display = order_source_display;
        }

        public String getPast_history() {
            return past_history;
        }

        public void setPast_history(String past_history) {
            this.past_history = past_history;
        }

        public List<String> getPicture_list() {
            return picture_list;
        }

        public void setPicture_list(List<String> picture_list) {
            this.picture_list = picture_list;
        }

        /**
         * Details of an earlier treatment. last_treatment and diagnose are typed Object, so their
         * runtime type is whatever was set, and callers must check it before casting.
         * hospital_name and clinical_department are plain strings.
         */
        public static class TreatmentInfoBean {

            private Object last_treatment;
            private String hospital_name;
            private String clinical_department;
            private Object diagnose;

            public Object getLast_treatment() {
                return last_treatment;
            }

            public void setLast_treatment(Object last_treatment) {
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

            public Object getDiagnose() {
                return diagnose;
            }

            public void setDiagnose(Object diagnose) {
                this.diagnose = diagnose;
            }
        }

        /**
         * A doctor record distinct from the Parcelable one in ResAppointmentDoctorListBean. Here
         * title and clinical_department are strings rather than int codes, and the type adds phone
         * and uniform_id but has no parcel support, so the two cannot stand in for each other.
         * Code that uses both must qualify the name.
         */
        public static class DoctorInfoBean {

            private String doctor_name;
            private String title;
            private String hospital_name;
            private String portrait;
            private String clinical_department;
            private String phone;
            private String uniform_id;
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
             * Decrypts on each read, like the two patient-side phone getters, while setPhone
             * stores its argument as given.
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
         * Summary of the record tied to this order. emr_id is an int, and clinical_time is a
         * string kept exactly as set.
         */
        public static class EmrThisBean {

            private int emr_id;
            private String clinical_diagnosis;
            private String clinical_time;

            public int getEmr_id() {
                return emr_id;
            }

            public void setEmr_id(int emr_id) {
                this.emr_id = emr_id;
            }

            public String getClinical_diagnosis() {
                return clinical_diagnosis;
            }

            public void setClinical_diagnosis(String clinical_diagnosis) {
                this.clinical_diagnosis = clinical_diagnosis;
            }

            public String getClinical_time() {
                return clinical_time;
            }

            public void setClinical_time(String clinical_time) {
                this.clinical_time = clinical_time;
            }
        }

        /**
         * Has the same three fields as PrescriptionThisBean but is a separate type. Code that
         * handles both has to treat them separately or copy fields between them by hand.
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
         * Element type of the prescription_this list. Each entry carries an int id plus a
         * diagnosis string and a creation-time string, both kept exactly as set.
         */
        public static class PrescriptionThisBean {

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
    }
}
