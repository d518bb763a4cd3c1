package com.zennerix.internet_hospital_patient.common.backlog;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * im重试数据库
 */
@Entity
public class ImBacklog {
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "ACCOUNT")
    private String account;
    @Property(nameInDb = "DOCTOR_ID")
    private long doctorId;
    @Property(nameInDb = "PATIENT_ID")
    private long patientId;


    @Property(nameInDb = "GROUP_ID")
    private String groupId;
    @Property(nameInDb = "DOCTOR_UNIFORM_ID")
    private String doctorUniformId;
    @Property(nameInDb = "PATIENT_UNIFORM_ID")
    private String patientUniformId;
    @Property(nameInDb = "ADMIN_UNIFORM_ID")
    private String adminUniformId;




    @Property(nameInDb = "EXTENSION_JSON")
    private String extensionJson;
    @Property(nameInDb = "INTRODUCE_JSON")
    private String introduceJson;
    @Property(nameInDb = "SEND_MSG")
    private String sendMsg;

    @Generated(hash = 2006274623)
    public ImBacklog(Long id, String account, long doctorId, long patientId,
            String groupId, String doctorUniformId, String patientUniformId,
            String adminUniformId, String extensionJson, String introduceJson,
            String sendMsg) {
        this.id = id;
        this.account = account;
        this.doctorId = doctorId;
        this.patientId = patientId;
        this.groupId = groupId;
        this.doctorUniformId = doctorUniformId;
        this.patientUniformId = patientUniformId;
        this.adminUniformId = adminUniformId;
        this.extensionJson = extensionJson;
        this.introduceJson = introduceJson;
        this.sendMsg = sendMsg;
    }

    @Generated(hash = 672096447)
    public ImBacklog() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }


    public String getPatientUniformId() {
        return patientUniformId;
    }

    public void setPatientUniformId(String patientUniformId) {
        this.patientUniformId = patientUniformId;
    }

    public String getAdminUniformId() {
        return adminUniformId;
    }

    public void setAdminUniformId(String adminUniformId) {
        this.adminUniformId = adminUniformId;
    }

    public String getExtensionJson() {
        return extensionJson;
    }

    public void setExtensionJson(String extensionJson) {
        this.extensionJson = extensionJson;
    }

    public String getIntroduceJson() {
        return introduceJson;
    }

    public void setIntroduceJson(String introduceJson) {
        this.introduceJson = introduceJson;
    }

    public String getSendMsg() {
        return sendMsg;
    }

    public void setSendMsg(String sendMsg) {
        this.sendMsg = sendMsg;
    }


    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public long getPatientId() {
        return patientId;
    }

    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }

    public String getDoctorUniformId() {
        return doctorUniformId;
    }

    public void setDoctorUniformId(String doctorUniformId) {
        this.doctorUniformId = doctorUniformId;
    }
}
