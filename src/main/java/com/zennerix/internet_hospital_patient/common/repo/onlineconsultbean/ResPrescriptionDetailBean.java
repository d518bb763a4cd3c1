/*
 * Data model for one prescription's detail, carried as the payload of a BaseApiEntity. The
 * top-level DataBean holds the header values: hospital, department, patient, diagnosis, fee,
 * doctor and category. It also holds a nested DoctorInfoBean and a list of PrescriptionBean
 * groups, and each group holds its own list of DrugsBean entries. Every member is a plain field
 * with a getter and setter, with no checks, defaults or derived values. State is shared only by
 * reference through this object graph. Renaming a field changes the key that a field-name-based
 * JSON mapper, such as the Gson used elsewhere in this package, binds it to.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResPrescriptionDetailBean extends BaseApiEntity<ResPrescriptionDetailBean.DataBean> {

    /**
     * Payload root. Its int fields are 0 when the response omits them, and its object and String
     * fields are null. Callers cannot tell a missing number from a real zero.
     */
    public static class DataBean {
        private int id;
        /**
         * Kept as a raw int code. Nothing in this class maps it to a label.
         */
        private int prescription_type;
        private String hospital_name;
        private String clinical_department;
        /**
         * Raw int code, left at 0 when absent. No mapping to a meaning happens here.
         */
        private int cost_type;
        private String issue_time;
        private String patient_name;
        /**
         * Held as a String rather than a number, so any formatting in the response, such as a unit
         * suffix, reaches the UI unchanged. No arithmetic on age is possible without parsing it
         * first.
         */
        private String patient_age;
        private String patient_gender;
        private String patient_contact_phone;
        private String clinical_diagnosis;
        /**
         * The fee stays a String, so no rounding or currency parsing happens in this model. Any
         * sum or comparison must parse it first and handle a null or malformed value.
         */
        private String fee;
        private String doctor_name;
        private String remark;
        /**
         * prescription_category is the numeric form and prescription_category_show the display
         * text beside it. The two are stored independently and are never checked against each
         * other here.
         */
        private int prescription_category;
        private String prescription_category_show;
        /**
         * Declared as Object so that whatever JSON shape arrives (string, array, object or null)
         * is accepted without a binding error. Readers must check the runtime type before casting.
         */
        private Object picture;
        /**
         * Nested doctor details. These repeat hospital and department names that also exist at the
         * top level, and the two copies are not kept in sync by this class.
         */
        private DoctorInfoBean doctor_info;
        /**
         * Also typed as Object, so any JSON value binds. Code comparing it against a number or
         * string must test its type first.
         */
        private Object status;
        /**
         * Prescription groups in response order. The field is null when the key is missing, so
         * iterate only after a null check.
         */
        private List<PrescriptionBean> prescription;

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

        public String getPatient_contact_phone() {
            return patient_contact_phone;
        }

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

        public Object getPicture() {
            return picture;
        }

        public void setPicture(Object picture) {
            this.picture = picture;
        }

        public DoctorInfoBean getDoctor_info() {
            return doctor_info;
        }

        public void setDoctor_info(DoctorInfoBean doctor_info) {
            this.doctor_info = doctor_info;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public List<PrescriptionBean> getPrescription() {
            return prescription;
        }

        /**
         * Stores the caller's list reference as given. Later changes to that list show through
         * this getter.
         */
        public void setPrescription(List<PrescriptionBean> prescription) {
            this.prescription = prescription;
        }

        /**
         * Doctor card data: hospital, department, title and portrait. All are Strings that are
         * null when absent.
         */
        public static class DoctorInfoBean {
            private String hospital_name;
            private String clinical_department;
            private String title;
            /**
             * Kept as a String value. Nothing here loads it or checks its form.
             */
            private String portrait;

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
         * One group of drugs within the prescription. The group_id ties the drugs together, and
         * the drug lines sit in the drugs list.
         */
        public static class PrescriptionBean {
            /**
             * Plain int, 0 if absent. Two groups missing this key would share the same value.
             */
            private int group_id;
            /**
             * Drug lines for this group. The field is null when the key is absent, and its order
             * is the order the response gave.
             */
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
             * One drug line. Most dosage values are Strings, shown as received. A few counters and
             * codes are ints, which default to 0 when missing.
             */
            public static class DrugsBean {
                private String name;
                private String dosage_form;
                private String specifications;
                /**
                 * Quantity kept as a String. A numeric total must be parsed by the caller.
                 */
                private String number;
                private String unit;
                /**
                 * dose_onetime, dose_daily and dose_total are separate Strings with no relation
                 * enforced between them. A daily dose is not computed from the one-time dose and
                 * the frequency in this class.
                 */
                private String dose_onetime;
                private String usage_format;
                private String dose_daily;
                private String dose_unit;
                /**
                 * freq is the text form of the frequency, while freq_num is an independent int.
                 * Either can be present without the other.
                 */
                private String freq;
                private String days_of_medication;
                private String special_requirements;
                private String dose_total;
                /**
                 * A missing drug_id reads as 0, so 0 cannot be used to tell "no id" apart from a
                 * real id of 0.
                 */
                private int drug_id;
                /**
                 * Raw int code for the drug type. It is not interpreted here.
                 */
                private int drugs_type;
                private String usage;
                private int freq_num;
                /**
                 * total_unit and onetime_unit are int codes stored alongside the String unit and
                 * dose_unit fields. This class does not resolve one into the other.
                 */
                private int total_unit;
                private int onetime_unit;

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

                public int getDrugs_type() {
                    return drugs_type;
                }

                public void setDrugs_type(int drugs_type) {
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

                public int getTotal_unit() {
                    return total_unit;
                }

                public void setTotal_unit(int total_unit) {
                    this.total_unit = total_unit;
                }

                public int getOnetime_unit() {
                    return onetime_unit;
                }

                public void setOnetime_unit(int onetime_unit) {
                    this.onetime_unit = onetime_unit;
                }
            }
        }
    }
}
