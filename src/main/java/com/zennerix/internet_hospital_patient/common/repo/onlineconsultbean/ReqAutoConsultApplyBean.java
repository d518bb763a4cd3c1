/*
 * Extends the consult apply request with a send time and an init method that fills this request
 * from an existing one. init never touches send_time, so that value has to be set on its own.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

public class ReqAutoConsultApplyBean extends ReqConsultApplyBean {

    //发送时间
    private long send_time;

    /**
     * Copies values one by one through the setters. Primitives and strings are independent
     * afterwards, but the pictures list and the localData object are shared with the source. A
     * null localData is copied as null and only replaced when getLocalData is next called. Values
     * it does not set, such as gender, age and service_package_id, keep their defaults.
     */
    public void init(ReqConsultApplyBean reqConsultApplyBean){
        setFlow_id(reqConsultApplyBean.getFlow_id());
        setDescription(reqConsultApplyBean.description);
        setInquiry_type(reqConsultApplyBean.inquiry_type);
        setDoctor_id(reqConsultApplyBean.doctor_id);
        setIs_treat(reqConsultApplyBean.is_treat);
        setLast_treatment(reqConsultApplyBean.last_treatment);
        setHospital_name(reqConsultApplyBean.hospital_name);
        setHospital_id(reqConsultApplyBean.hospital_id);
        setClinical_department(reqConsultApplyBean.clinical_department);
        setDiagnose(reqConsultApplyBean.diagnose);
        setPatient_id(reqConsultApplyBean.patient_id);
        setHeight(reqConsultApplyBean.height);
        setWeight(reqConsultApplyBean.weight);
        setOrder_source(reqConsultApplyBean.order_source);
        setPast_history(reqConsultApplyBean.past_history);
        setPictures(reqConsultApplyBean.pictures);
        setPayment(reqConsultApplyBean.payment);
        setIs_allergy(reqConsultApplyBean.is_allergy);
        setAllergy_content(reqConsultApplyBean.allergy_content);
        setLocalData(reqConsultApplyBean.localData);
        setActive_type(reqConsultApplyBean.active_type);
        setPreferential_id(reqConsultApplyBean.preferential_id);
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }
}
