/*
 * Holds a list of patients, each a DataBean that can move between Android components as a
 * Parcelable. Two sensitive fields, phone_num and patient_id_card, are stored exactly as set and
 * passed through AESUtil.decrypt only in their getters. So the stored and parcelled form is the
 * one received, and every getter call decrypts again. Parcelling covers just the first twelve
 * declared fields, in an order shared by the Parcel constructor and writeToParcel. The later
 * fields and the nested MedicalHistoryBean stay outside that path.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.util.AESUtil;

import java.util.List;

/**
 * 功能描述：就诊人列表
 */
public class ResPatientListBean extends BaseApiEntity<List<ResPatientListBean.DataBean>> {
    /**
     * One patient entry; because it implements Parcelable, it can be put into an Intent or Bundle
     * and rebuilt through CREATOR.
     */
    public static class DataBean implements Parcelable {
        /**
         * The Android Parcelable mechanism looks up this static field by name. createFromParcel
         * delegates to the protected Parcel constructor, and newArray only allocates an array of
         * nulls of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Written with writeLong and read with readLong; changing the type to int would require
         * changing both calls together.
         */
        private long id;
        private String name;
        private int relation;
        private int gender;
        private String gender_show;
        private String age;
        private String relation_show;
        /**
         * Holds the value as set, without decryption; writeToParcel sends this raw form, and
         * getPhone_num decrypts it on each read.
         */
        private String phone_num;
        /**
         * Handled like phone_num: stored and parcelled raw, and decrypted only inside
         * getPatient_id_card.
         */
        private String patient_id_card;
        private String flow_id;
        private String birth_date;
        /**
         * Unlike patient_id_card, this field is returned by its getter without any decryption.
         */
        private String id_card_number;
        /**
         * From this field down, nothing is written by writeToParcel or read by the Parcel
         * constructor. After a parcel round trip these fields hold defaults: null for objects, 0
         * for ints and false for is_match.
         */
        private String guardian_name;
        private boolean is_match;
        private int certificate_type;
        private String certificate_type_show;
        private int register_status;
        private int register_id;
        private int age_num;
        private int marriage_status;
        /**
         * Nested holder that is not Parcelable and not parcelled; it stays null unless
         * setMedical_history is called.
         */
        private MedicalHistoryBean medical_history;

        public String getGuardian_name() {
            return guardian_name;
        }

        public void setGuardian_name(String guardian_name) {
            this.guardian_name = guardian_name;
        }

        public boolean isIs_match() {
            return is_match;
        }

        public void setIs_match(boolean is_match) {
            this.is_match = is_match;
        }

        public String getBirth_date() {
            return birth_date;
        }

        public void setBirth_date(String birth_date) {
            this.birth_date = birth_date;
        }

        public String getId_card_number() {
            return id_card_number;
        }

        public void setId_card_number(String id_card_number) {
            this.id_card_number = id_card_number;
        }

        public String getFlow_id() {
            return flow_id;
        }

        public void setFlow_id(String flow_id) {
            this.flow_id = flow_id;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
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

        public String getRelation_show() {
            return relation_show;
        }

        public void setRelation_show(String relation_show) {
            this.relation_show = relation_show;
        }

        /**
         * Calls AESUtil.decrypt on the stored value each time with no caching, so repeated reads
         * repeat the work.
         */
        public String getPhone_num() {
            //AES解密
            return AESUtil.decrypt(phone_num);
        }

        /**
         * Stores the argument unchanged, so a value x set here reads back through getPhone_num as
         * decrypt(x), not x.
         */
        public void setPhone_num(String phone_num) {
            this.phone_num = phone_num;
        }

        /**
         * Like getPhone_num, this getter decrypts on every call and leaves the stored field
         * untouched.
         */
        public String getPatient_id_card() {
            //AES解密
            return AESUtil.decrypt(patient_id_card);
        }

        /**
         * Stores the argument as given; the getter applies decrypt to it on read.
         */
        public void setPatient_id_card(String patient_id_card) {
            this.patient_id_card = patient_id_card;
        }

        /**
         * Declaring the Parcel constructor removes the implicit default constructor, so this
         * explicit no-argument one is what setter-based creation relies on.
         */
        public DataBean() {
        }

        /**
         * Reads values in exactly the order writeToParcel writes them: a long, a string, two ints,
         * then eight strings. A change to the order or types in either method must be mirrored in
         * the other, or fields will receive each other's values.
         */
        protected DataBean(Parcel in) {
            this.id = in.readLong();
            this.name = in.readString();
            this.relation = in.readInt();
            this.gender = in.readInt();
            this.gender_show = in.readString();
            this.age = in.readString();
            this.relation_show = in.readString();
            this.phone_num = in.readString();
            this.patient_id_card = in.readString();
            this.flow_id = in.readString();
            this.birth_date = in.readString();
            this.id_card_number = in.readString();
        }

        /**
         * Returning 0 declares that the parcelled contents include no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only the twelve parcelled fields and ignores flags; phone_num and patient_id_card
         * go out in their stored, undecrypted form.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.relation);
            dest.writeInt(this.gender);
            dest.writeString(this.gender_show);
            dest.writeString(this.age);
            dest.writeString(this.relation_show);
            dest.writeString(this.phone_num);
            dest.writeString(this.patient_id_card);
            dest.writeString(this.flow_id);
            dest.writeString(this.birth_date);
            dest.writeString(this.id_card_number);
        }

        public int getCertificate_type() {
            return certificate_type;
        }

        public void setCertificate_type(int certificate_type) {
            this.certificate_type = certificate_type;
        }

        public String getCertificate_type_show() {
            return certificate_type_show;
        }

        public void setCertificate_type_show(String certificate_type_show) {
            this.certificate_type_show = certificate_type_show;
        }


        public int getRegister_status() {
            return register_status;
        }

        public void setRegister_status(int register_status) {
            this.register_status = register_status;
        }

        public int getRegister_id() {
            return register_id;
        }

        public void setRegister_id(int register_id) {
            this.register_id = register_id;
        }

        public int getAge_num() {
            return age_num;
        }

        public void setAge_num(int age_num) {
            this.age_num = age_num;
        }

        public int getMarriage_status() {
            return marriage_status;
        }

        public void setMarriage_status(int marriage_status) {
            this.marriage_status = marriage_status;
        }

        public MedicalHistoryBean getMedical_history() {
            return medical_history;
        }

        public void setMedical_history(MedicalHistoryBean medical_history) {
            this.medical_history = medical_history;
        }

        /**
         * Medical history grouped as int status plus String content pairs for past, family,
         * allergy and epidemic history, plus status-only ints for liver and kidney function. It is
         * a plain holder, not Parcelable.
         */
        public static class MedicalHistoryBean {

            /**
             * The epidemic pair's int uses the name epidemic_his rather than a _status suffix,
             * unlike the other three pairs.
             */
            private int epidemic_his;
            private String past_his_ctn;
            private String family_his_ctn;
            private String allergy_his_ctn;
            private int past_his_status;
            private String epidemic_his_ctn;
            private int liver_fun_status;
            private int family_his_status;
            private int kidney_fun_status;
            private int allergy_his_status;

            public int getEpidemic_his() {
                return epidemic_his;
            }

            public void setEpidemic_his(int epidemic_his) {
                this.epidemic_his = epidemic_his;
            }

            public String getPast_his_ctn() {
                return past_his_ctn;
            }

            public void setPast_his_ctn(String past_his_ctn) {
                this.past_his_ctn = past_his_ctn;
            }

            public String getFamily_his_ctn() {
                return family_his_ctn;
            }

            public void setFamily_his_ctn(String family_his_ctn) {
                this.family_his_ctn = family_his_ctn;
            }

            public String getAllergy_his_ctn() {
                return allergy_his_ctn;
            }

            public void setAllergy_his_ctn(String allergy_his_ctn) {
                this.allergy_his_ctn = allergy_his_ctn;
            }

            public int getPast_his_status() {
                return past_his_status;
            }

            public void setPast_his_status(int past_his_status) {
                this.past_his_status = past_his_status;
            }

            public String getEpidemic_his_ctn() {
                return epidemic_his_ctn;
            }

            public void setEpidemic_his_ctn(String epidemic_his_ctn) {
                this.epidemic_his_ctn = epidemic_his_ctn;
            }

            public int getLiver_fun_status() {
                return liver_fun_status;
            }

            public void setLiver_fun_status(int liver_fun_status) {
                this.liver_fun_status = liver_fun_status;
            }

            public int getFamily_his_status() {
                return family_his_status;
            }

            public void setFamily_his_status(int family_his_status) {
                this.family_his_status = family_his_status;
            }

            public int getKidney_fun_status() {
                return kidney_fun_status;
            }

            public void setKidney_fun_status(int kidney_fun_status) {
                this.kidney_fun_status = kidney_fun_status;
            }

            public int getAllergy_his_status() {
                return allergy_his_status;
            }

            public void setAllergy_his_status(int allergy_his_status) {
                this.allergy_his_status = allergy_his_status;
            }
        }
    }
}
