package com.netease.nim.poly_patient.session.extension;

/**
 * 自定义消息类型
 * (开发者需要为每个类型赋值一个int值)
 */
public interface CustomAttachmentType {

    /**
     * 猜拳类型
     */
    int Guess = 1;

    /**
     * 阅后即焚
     */
    int SnapChat = 2;

    /**
     * 贴图类型
     */
    int Sticker = 3;

    /**
     * 白板信息
     */
    int RTS = 4;

    /**
     * 红包消息
     */
    int RedPacket = 5;

    /**
     * 拆开后的红包消息
     */
    int OpenedRedPacket = 6;

    /**
     * 专家推荐
     */
    int Article = 10;
    /**
     * 免费问诊消息
     */
    int FreeClinic = 12;
    /**
     * 就诊人信息消息
     */
    int MedicalRecord = 13;
    /**
     * 处方消息
     */
    int Prescription = 14;

    /**
     * 就诊信息
     */
    int ClinicInfo = 15;
    /**
     * 挂号信息
     */
    int RegistrationInfo = 16;
    /**
     * 诊后消息
     */
    int AfterClinic = 17;
    /**
     * 用户使用义诊包
     */
    int FreeClinicUsed = 20;
    //会话结束
    /**
     * 会话结束消息
     */
    int FreeChatEnd = 21;
    /**
     * 赠送免费交流机会
     */
    int PatientRegistration = 22;
    /**
     * 发送义诊包
     */
    int FreeClinicSent = 23;
    /**
     * 转诊
     */
    int Referral = 24;
    /**收费会话结束*/
    /**
     * 会话结束消息
     */
    int EndChat = 27;
    /**诊后留言*/
    /**
     * 诊后留言消息
     */
    int MedicalConsultation = 28;
    /**
     * 商品
     */
    int Shop = 25;
    /**
     * 服务咨询
     */
    int ServiceOnsult = 26;

    /**
     * 随访量表
     */
    int FollowUp = 29;

    /**
     * 提醒用患者就诊人填写指标
     */
    int Medical = 30;
    /**
     * 发送提醒前的隐藏信息
     */
    int PreMedical = 31;


    /**
     * 普通消息
     */
    int CommonMessage = 32;

    /**
     * 问卷调查
     */
    int Questionnaire = 33;
    /**
     * 视力检查报告
     */
    int VisionReport = 34;

    /**1健康档案(检验+体检+指南)  2检查报告*/
    int InvestigationReport = 35 ;

}
