package com.zennerix.internet_hospital_patient.common;

/**
 * Hosts and page addresses. The DEFAULT_* hosts are the release set the login screen's server
 * switch writes; the other addresses are read once per process from App (so a switch takes effect
 * after the app restarts it).
 */
public class Constants {

    public static final String DEFAULT_HTTP_URL_BASE = "https://api.hospital.example";
    public static final String DEFAULT_MALL_H5_URL_BASE = "https://mall.hospital.example";
    public static final String DEFAULT_MALL_URL_BASE = "https://api-mall.hospital.example";
    public static final String DEFAULT_H5_URL_BASE = "https://h5.hospital.example/html5/";
    public static final String DEFAULT_H5_V2_URL_BASE = "https://h5.hospital.example/v2/";
    public static final String DEFAULT_SHENCE_URL = "http://203.0.113.10:28106/sa?project=production";

    /** API host of the app's Retrofit services. */
    public static String HTTP_URL_BASE = App.getHttpBaseUrl();
    /** API host of the mall service. */
    public static String MALL_URL_BASE = App.getHttpMallBaseUrl();

    private static final String H5 = App.getH5BaseUrl();
    private static final String H5_V2 = App.getH5V2BaseUrl();

    // Agreements and notices
    public static final String PRIVACY_PAGE = H5_V2 + "#/agreement/privacy";
    public static final String PAGE_LAW_URL = H5_V2 + "#/agreement/law";
    public static final String PAGE_SERVICE_CONTRACT_URL = H5_V2 + "#/agreement/service_contract";
    public static final String INFORMED_CONSENT = H5_V2 + "#/agreement/informed_consent";
    public static final String REGISTRATION_CODE = H5_V2 + "#/agreement/registration_code";
    public static final String SERVICE = H5_V2 + "#/agreement/service";
    public static final String QUALIFICATION = H5_V2 + "#/agreement/qualification";
    public static final String PEOPLE = H5_V2 + "#/agreement/personal_info";
    public static final String OTHER_SDK = H5_V2 + "#/agreement/other_sdk";

    // Feature pages
    public static final String AI_WISDOM = H5_V2 + "#/patient/aiWisdom";
    public static final String DRY_EYE = H5_V2 + "#/patient/dryEye/home";
    public static final String SPEED_INQUIRY = H5_V2 + "#/patient/dryeye/speedInquiry";
    public static final String ACTIVITY_INVITE = H5_V2 + "#/patient/activity/invite";
    public static final String SUGAR_REPORT = H5_V2 + "#/patient/sugarReport/list";
    public static final String VOLUME_PIXEL = H5_V2 + "#/patient/volumePixel/home";

    // Detail pages, filled with String.format
    public static final String PAGE_URL_LOGISTIC = H5 + "#/pages/logistic/index?order_id=%d";
    public static final String PAGE_URL_MEDICAL_RECORD = H5 + "#/pages/medical_record/detail?id=%d";
    public static final String PAGE_URL_PRESCRIPTION_DETAIL = H5 + "#/pages/prescription/detail?id=%d";
    public static final String PAGE_URL_CONSULT_DOCUMENT = H5 + "#/pages/consult_document/detail?id=%d";
    public static final String PAGET_URL_DOCTOR_EVALUATION = H5 + "#/pages/doctor/evaluation?doctor_id=%d";
    public static final String PAGE_URL_MY_QUESTION = H5 + "#/pages/question/mine?id=%d";
    public static final String PAGE_URL_OTHERS_QUESTION = H5 + "#/pages/question/detail?id=%d";
    public static final String PAGE_URL_FOLLOW_UP_DETAIL = H5_V2 + "#/patient/followUp/detail?id=%s";
    public static final String PAGE_URL_REGISTER_DETAIL = H5 + "#/pages/register/detail?id=%d";

    /** Region list JSON handed from InjectFragment to DialogRegionPicker. */
    public static String CYTY_JSON_TEMP;

    /** Set once the notification-permission prompt has been answered in this process. */
    public static boolean isNotificationAlert = false;
}
