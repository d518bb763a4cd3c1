/*
 * Carries a consultation application request: patient, doctor, hospital, medical history, payment
 * and coupon values, plus a nested LocalData with client-side names, flags and ids. It is
 * Parcelable so a filled request can move between Android components, while the JSONField flag
 * makes fastjson leave localData out of JSON output. The fields are protected so that
 * ReqAutoConsultApplyBean, in the same package, can read them directly when it copies a request.
 * writeToParcel and the Parcel constructor define one fixed field order that both must follow.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ReqConsultApplyBean implements Parcelable {
    /**
     * 优惠券使用参数
     */
    protected int preferential_id;
    /**
     * gender and age are plain ints that read as 0 when never set.
     */
    protected int gender;
    protected int age;

    /**
     * flow_id and LocalData.flowId are separate fields. Setting one does not change the other, so
     * code that needs both must set both.
     */
    protected String flow_id;

    @Override
    public String toString() {
        // Builds a one-line dump of the request, with string values wrapped in single quotes and
        // localData printed through LocalData.toString. A null string shows as the text null
        // inside the quotes, for example flow_id='null', and a null localData prints as
        // localData=null.
        return "ReqConsultApplyBean{" +
                "flow_id='" + flow_id + '\'' +
                ", description='" + description + '\'' +
                ", inquiry_type=" + inquiry_type +
                ", doctor_id=" + doctor_id +
                ", is_treat=" + is_treat +
                ", last_treatment='" + last_treatment + '\'' +
                ", hospital_name='" + hospital_name + '\'' +
                ", hospital_id=" + hospital_id +
                ", clinical_department='" + clinical_department + '\'' +
                ", diagnose='" + diagnose + '\'' +
                ", patient_id=" + patient_id +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", order_source=" + order_source +
                ", past_history='" + past_history + '\'' +
                ", pictures=" + pictures +
                ", payment='" + payment + '\'' +
                ", is_allergy=" + is_allergy +
                ", allergy_content='" + allergy_content + '\'' +
                ", localData=" + localData +
                ", active_type=" + active_type +
                ", preferential_id=" + preferential_id +
                ", gender=" + gender +
                ", age=" + age +
                ", order_prefecture=" + order_prefecture +
                ", clinical_department_id=" + clinical_department_id +
                '}';
    }

    public int getGender() {
        return gender;
    }

    public Integer getService_package_id() {
        return service_package_id;
    }

    public void setService_package_id(Integer service_package_id) {
        this.service_package_id = service_package_id;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getPreferential_id() {
        return preferential_id;
    }

    public void setPreferential_id(int preferential_id) {
        this.preferential_id = preferential_id;
    }

    /**
     * 流程 ID
     */
    public String getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(String flow_id) {
        this.flow_id = flow_id;
    }



    /**
     * This long overload sits beside an int overload further down. A call with an int argument
     * picks the int version, which widens the value to long, so both end with the same stored
     * number. A long argument such as 5000000000L reaches only this one.
     */
    public void setPatient_id(long patient_id) {
        this.patient_id = patient_id;
    }


    /**
     * 问诊描述
     */
    protected String description;
    /**
     * 咨询类型
     */
    protected int inquiry_type;
    /**
     * 医生id
     */
    protected long doctor_id;
    /**
     * 是否通过我们的医生诊治过
     */
    protected boolean is_treat;
    /**
     * 最近诊治记录
     */
    protected String last_treatment;
    /**
     * 医院名称
     */
    protected String hospital_name;
    /**
     * 医院id
     */
    protected Integer hospital_id;
    /**
     * 科室
     */
    protected String clinical_department;
    /**
     * 诊断
     */
    protected String diagnose;
    /**
     * 就诊人id
     */
    protected long patient_id;

    /**
     * fastjson skips a field marked serialize = false when writing JSON, but writeToParcel still
     * includes localData, so it survives parceling.
     */
    @JSONField(serialize = false)
    protected LocalData localData;

    /**
     * Creates an empty LocalData on first call so callers can set flags without a null check.
     * Until then the field can still be null, and that null is what toString and writeToParcel see
     * if they run first.
     */
    public LocalData getLocalData() {
        if (localData == null) {
            localData = new LocalData();
        }
        return localData;
    }

    public void setLocalData(LocalData localData) {
        this.localData = localData;
    }

    /**
     * 身高(cm)
     */
    protected String height;

    /**
     * clinical_department_id and the clinical_department string are separate values, and nothing
     * here keeps them consistent.
     */
    public int getClinical_department_id() {
        return clinical_department_id;
    }

    public void setClinical_department_id(int clinical_department_id) {
        this.clinical_department_id = clinical_department_id;
    }

    protected int clinical_department_id;

    public int getOrder_prefecture() {
        return order_prefecture;
    }

    public void setOrder_prefecture(int order_prefecture) {
        this.order_prefecture = order_prefecture;
    }

    protected int order_prefecture;
    /**
     * service_package_id is boxed, so it can be null. writeValue and readValue keep that null
     * across a parcel, where it is the last item in the order.
     */
    protected Integer service_package_id;

    /**
     * hospital_id is a boxed Integer, so it can be null; the parcel code writes it with writeValue
     * so that null is kept.
     */
    public Integer getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(Integer hospital_id) {
        this.hospital_id = hospital_id;
    }

    /**
     * 体重（kg）
     */
    protected String weight;
    protected String payment;

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    /**
     * 过敏史是否存在
     * */
    protected boolean is_allergy;
    /**
     * Named isIs_allergy so that JavaBean introspection, dropping the is prefix, yields the
     * property name is_allergy; isIs_treat below follows the same pattern.
     */
    public boolean isIs_allergy() {
        return is_allergy;
    }

    public void setIs_allergy(boolean is_allergy) {
        this.is_allergy = is_allergy;
    }

    /**
     * 过敏药物名称
     * */
    protected String allergy_content;
    public String getAllergy_content() {
        return allergy_content;
    }

    public void setAllergy_content(String allergy_content) {
        this.allergy_content = allergy_content;
    }

    protected int order_source;

    public int getOrder_source() {
        return order_source;
    }

    public void setOrder_source(int order_source) {
        this.order_source = order_source;
    }

    /**
     * 既往史
     */
    protected String past_history;


    public String getPast_history() {
        return past_history;
    }

    public void setPast_history(String past_history) {
        this.past_history = past_history;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getInquiry_type() {
        return inquiry_type;
    }

    public void setInquiry_type(int inquiry_type) {
        this.inquiry_type = inquiry_type;
    }

    public long getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(long doctor_id) {
        this.doctor_id = doctor_id;
    }

    public boolean isIs_treat() {
        return is_treat;
    }

    public void setIs_treat(boolean is_treat) {
        this.is_treat = is_treat;
    }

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

    public long getPatient_id() {
        return patient_id;
    }

    /**
     * int overload of setPatient_id; the value is widened to long before it is stored.
     */
    public void setPatient_id(int patient_id) {
        this.patient_id = patient_id;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    /**
     * The list is stored and returned by reference, so changes made through getPictures show up in
     * this request and in any copy made by ReqAutoConsultApplyBean.init.
     */
    protected List<String> pictures;

    public ReqConsultApplyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * active_type is separate from LocalData.mActiveType, and nothing here copies one into the
     * other.
     */
    public int getActive_type() {
        return active_type;
    }

    public void setActive_type(int active_type) {
        this.active_type = active_type;
    }

    protected int active_type;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These twenty-four writes are the parcel format, and the Parcel constructor reads the
        // same items in the same order. For example, active_type is written right after
        // order_source, so it must also be read right after it. Adding, dropping or moving a field
        // means changing both places.
        dest.writeString(this.flow_id);
        dest.writeString(this.description);
        dest.writeInt(this.inquiry_type);
        dest.writeLong(this.doctor_id);
        // Booleans travel as a single byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.is_treat ? (byte) 1 : (byte) 0);
        dest.writeString(this.last_treatment);
        dest.writeString(this.hospital_name);
        dest.writeValue(this.hospital_id);
        dest.writeString(this.clinical_department);
        dest.writeString(this.diagnose);
        // patient_id goes through writeValue as a boxed Long, which adds a type tag before the
        // number. The constructor must therefore read it with readValue, not readLong, or every
        // later field would be read from the wrong position.
        dest.writeValue(this.patient_id);
        dest.writeString(this.height);
        dest.writeString(this.weight);
        dest.writeInt(this.order_source);
        dest.writeInt(this.active_type);
        dest.writeString(this.past_history);
        // A null pictures list is written as such and comes back null from createStringArrayList.
        dest.writeStringList(this.pictures);
        dest.writeString(this.payment);
        dest.writeString(this.allergy_content);
        dest.writeByte(this.is_allergy ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.localData, flags);
        dest.writeInt(this.order_prefecture);
        dest.writeInt(clinical_department_id);
        dest.writeValue(this.service_package_id);
    }

    protected ReqConsultApplyBean(Parcel in) {
        this.flow_id = in.readString();
        this.description = in.readString();
        this.inquiry_type = in.readInt();
        this.doctor_id = in.readLong();
        this.is_treat = in.readByte() != 0;
        this.last_treatment = in.readString();
        this.hospital_name = in.readString();
        this.hospital_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.clinical_department = in.readString();
        this.diagnose = in.readString();
        // The cast unboxes the Long written above. It came from a primitive long, so it is never
        // null.
        this.patient_id = (Long) in.readValue(Long.class.getClassLoader());
        this.height = in.readString();
        this.weight = in.readString();
        this.order_source = in.readInt();
        this.active_type = in.readInt();
        this.past_history = in.readString();
        this.pictures = in.createStringArrayList();
        this.payment = in.readString();
        this.allergy_content = in.readString();
        this.is_allergy = in.readByte() != 0;
        // The LocalData class loader is passed so readParcelable can resolve the class name it
        // wrote; a null written there reads back as null.
        this.localData = in.readParcelable(LocalData.class.getClassLoader());
        this.order_prefecture = in.readInt();
        this.clinical_department_id = in.readInt();
        this.service_package_id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by name to rebuild a ReqConsultApplyBean from a parcel;
     * newArray only allocates empty slots.
     */
    public static final Creator<ReqConsultApplyBean> CREATOR = new Creator<ReqConsultApplyBean>() {
        @Override
        public ReqConsultApplyBean createFromParcel(Parcel source) {
            return new ReqConsultApplyBean(source);
        }

        @Override
        public ReqConsultApplyBean[] newArray(int size) {
            return new ReqConsultApplyBean[size];
        }
    };

    /**
     * Client-side state kept alongside the request: doctor and department names, a flow id,
     * consult types, free-order and rapid-consult flags, and an active type. It is parceled with
     * the request, but the outer field's JSONField flag keeps it out of fastjson output.
     */
    public static class LocalData implements Parcelable {

        @Override
        public String toString() {
            return "LocalData{" +
                    "doctorDepartmentName='" + doctorDepartmentName + '\'' +
                    ", flowId='" + flowId + '\'' +
                    ", doctorName='" + doctorName + '\'' +
                    ", isFreeOrder=" + isFreeOrder +
                    ", isRapidConsult=" + isRapidConsult +
                    ", consultTypes='" + consultTypes + '\'' +
                    ", mActiveType=" + mActiveType +
                    '}';
        }

        public int getmActiveType() {
            return mActiveType;
        }

        public void setmActiveType(int mActiveType) {
            this.mActiveType = mActiveType;
        }

        protected int mActiveType;

        /**
         * Returns the same static CREATOR, so callers can reach it through a method call.
         */
        public static Creator<LocalData> getCREATOR() {
            return CREATOR;
        }

        public String getConsultTypes() {
            return consultTypes;
        }

        public void setConsultTypes(String consultTypes) {
            this.consultTypes = consultTypes;
        }

        public boolean isRapidConsult() {
            return isRapidConsult;
        }

        public void setRapidConsult(boolean rapidConsult) {
            isRapidConsult = rapidConsult;
        }

        protected String doctorDepartmentName;
        protected String flowId;
        protected String doctorName;
        protected String consultTypes;

        public boolean isFreeOrder() {
            return isFreeOrder;
        }

        public void setFreeOrder(boolean freeOrder) {
            isFreeOrder = freeOrder;
        }

        protected boolean isFreeOrder;
        protected boolean isRapidConsult;

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getFlowId() {
            return flowId;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public String getDoctorDepartmentName() {
            return doctorDepartmentName;
        }

        public void setDoctorDepartmentName(String doctorDepartmentName) {
            this.doctorDepartmentName = doctorDepartmentName;
        }


        public LocalData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // LocalData writes seven items in this order, and its Parcel constructor reads them
            // back in the same order; both must change together.
            dest.writeString(this.doctorDepartmentName);
            dest.writeString(this.flowId);
            dest.writeString(this.doctorName);
            dest.writeString(this.consultTypes);
            dest.writeByte(this.isFreeOrder ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isRapidConsult ? (byte) 1 : (byte) 0);
            dest.writeInt(this.mActiveType);
        }

        protected LocalData(Parcel in) {
            this.doctorDepartmentName = in.readString();
            this.flowId = in.readString();
            this.doctorName = in.readString();
            this.consultTypes = in.readString();
            this.isFreeOrder = in.readByte() != 0;
            this.isRapidConsult = in.readByte() != 0;
            this.mActiveType = in.readInt();
        }

        public static final Creator<LocalData> CREATOR = new Creator<LocalData>() {
            @Override
            public LocalData createFromParcel(Parcel source) {
                return new LocalData(source);
            }

            @Override
            public LocalData[] newArray(int size) {
                return new LocalData[size];
            }
        };
    }

}
