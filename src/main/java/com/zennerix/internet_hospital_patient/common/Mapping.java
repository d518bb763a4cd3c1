/*
 * Enums that tie each integer code the server sends or expects to a constant, several also
 * carrying a Chinese display name. Code going to the server reads getCode() or getType(). Code
 * reading a response maps the number back through the findByCode or findByName scans, which walk
 * values() in declaration order and return null when nothing matches, so each caller has to handle
 * null. The same number can mean different things in different enums, so a code only has meaning
 * together with the field it came from.
 */
package com.zennerix.internet_hospital_patient.common;

/**
 * Codes the server uses, with their display names. inquiry_type (ConsultMethod) and service_type
 * (PayType, ServiceType) share one numbering: 1 picture, 2 video, 3 long-term prescription,
 * 4 COVID inquiry, 5 quick inquiry, 6 prescription purchase, 7 repeat prescription, 8 medicine
 * consult, 9 insured repeat prescription, 10 advisory platform, 11 reservation, 12 insured order.
 * Order statuses: 1 wait for pay, 2 wait for accept, 3 in consult, 5 completed, 6 canceled,
 * 7 refunding, 8 refunded.
 */
public class Mapping {

    /**
     * Consult kinds as carried in inquiry_type. Codes 10 to 12 of the shared numbering have no
     * constant here, so findByCode(10) returns null.
     */
    public enum ConsultMethod {
        PICTURE(1, "图文问诊"),
        MEDIA(2, "视频问诊"),
        CHRONIC_PRESCRIPTION_CONTINUE(3, "长期处方"),
        COV_INQUIRY(4, "新冠问诊"),
        QUITE_PICTURE(5, "快速问诊"),
        // A service package is used as a picture consult (ConfirmOrderActivity).
        SERVICE_PACKAGE(6, "图文问诊"),
        PRESCRIPTION_CONTINUE(7, "复诊续方"),
        WZ_MEDICAL_CONSULT(8, "用药咨询"),
        ASK_MEDICAL_CONTINUE(9, "医保续方");

        /**
         * Both fields are final and set only in the constructor, so a constant's code and name
         * cannot change at runtime.
         */
        private final int code;
        private final String name;

        ConsultMethod(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        /**
         * Linear scan over the constants. Codes are unique within this enum, so at most one can
         * match, and an unknown code such as 0 falls through to null.
         */
        public static ConsultMethod findByCode(int code) {
            for (ConsultMethod value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * Payment kinds as carried in service_type. They cover all twelve codes of the shared
     * numbering, and each has a distinct display name.
     */
    public enum PayType {
        TEXT_DIAGNOSE(1, "图文问诊"),
        VIDEO_DIAGNOSE(2, "视频问诊"),
        CHRONIC_PRESCRIPTION(3, "长期处方"),
        COV_2019_INQUIRY(4, "新冠问诊"),
        QUITE_TEXT_DIAGNOSE(5, "快速问诊"),
        BUY_PRESCRIPTION(6, "处方购药"),
        PRESCRIPTION_CONTINUE(7, "复诊续方"),
        MEDICINE_CONSULT(8, "用药咨询"),
        MEDICAL_PRESCRIPTION_CONTINUE(9, "医保续方"),
        ADVISORY_PLATFORM(10, "信息咨询"),
        RESERVATION(11, "预约挂号"),
        MEDICAL_ORDER(12, "医保处方");

        private final int code;
        private final String name;

        PayType(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public static PayType findByCode(int code) {
            for (PayType value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return null;
        }

        /**
         * Reverse lookup by display name. Each name in this enum is distinct, so a match is
         * unambiguous, and a null or unknown name yields null.
         */
        public static PayType findByName(String name) {
            for (PayType value : values()) {
                // value.name is never null, so calling equals on it keeps a null argument from
                // throwing.
                if (value.name.equals(name)) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * service_type values with no names and no lookup. Codes 6, 10, 11 and 12 have no constant, so
     * a server value of 6 cannot be expressed with this enum.
     */
    public enum ServiceType {
        TEXT_DIAGNOSE(1),
        VIDEO_DIAGNOSE(2),
        CHRONIC_PRESCRIPTION(3),
        COL_INQUIRY(4),
        QUITE_PICTURE(5),
        PRESCRIPTION_CONTINUE(7),
        MEDICINE_CONSULT(8),
        ASK_PRESCRIPTION_CONTINUE(9);

        private final int code;

        ServiceType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Like the other code-only enums below, this has no lookup method. Turning a received number
     * back into a constant needs a scan over values(), as ConsultMethod.findByCode does.
     */
    public enum OrderType {
        CONSULT(1),
        MEDICINE(2);

        private final int code;

        OrderType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum OrderSource {
        NORMAL_CLINIC(1),
        ELECTRIC_CLINIC_24_HOUR(2);

        private final int code;

        OrderSource(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * No constant uses 4. REFUNDING (7) exists only here among the consult and appointment status
     * enums.
     */
    public enum ConsultOrderStatus {
        WAIT_FOR_PAY(1),
        WAIT_FOR_ACCEPT(2),
        IN_CONSULT(3),
        COMPLETED(5),
        CANCELED(6),
        REFUNDING(7),
        REFUNDED(8);

        private final int code;

        ConsultOrderStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Same codes as ConsultOrderStatus except IN_CONSULT (3) and REFUNDING (7).
     */
    public enum AppointmentOrderStatus {
        WAIT_FOR_PAY(1),
        WAIT_FOR_ACCEPT(2),
        COMPLETED(5),
        CANCELED(6),
        REFUNDED(8);

        private final int code;

        AppointmentOrderStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Codes are identical to AppointmentOrderStatus, so a value read from either field compares
     * the same way against both enums.
     */
    public enum AppointmentStatus {
        WAIT_FOR_PAY(1),
        WAIT_FOR_ACCEPT(2),
        COMPLETED(5),
        CANCELED(6),
        REFUNDED(8);

        private final int code;

        AppointmentStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** Tabs of AdvisoryOrderListActivity: 1 待支付, 2 已支付, 3 已取消. */
    public enum AdvisoryPlatOrderStatus {
        /**
         * Here 2 is the paid tab and 3 is canceled, unlike the order statuses above, where 3 means
         * in consult and 6 means canceled.
         */
        WAIT_FOR_PAY(1),
        WAIT_FOR_ACCEPT(2),
        CANCELED(3);

        private final int code;

        AdvisoryPlatOrderStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Codes run from 1 to 9 without gaps. Codes 5 to 8 have the same meaning as in
     * ConsultOrderStatus, while 2 to 4 are this order's own delivery steps and 9 is refused.
     */
    public enum PrescriptionOrderStatus {
        WAIT_FOR_PAY(1, "待支付"),
        WAIT_FOR_DELIVER(2, "待发货"),
        WAIT_TO_SEND(3, "待配送"),
        WAIT_FOR_TAKE(4, "待收货"),
        COMPLETED(5, "已完成"),
        CANCELED(6, "已取消"),
        IN_REFUND(7, "退款中"),
        REFUNDED(8, "已退款"),
        REFUSE(9, "已拒绝");

        private final int code;
        private final String name;

        PrescriptionOrderStatus(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Purchase state of a prescription, with its own 1 to 3 numbering and no lookup method.
     */
    public enum Prescription_buy_status {
        NOT_PURCHASE(1, "未购药"),
        PURCHASED(2, "已购药"),
        OVERDUE(3, "已过期");

        private final int code;
        private final String name;

        Prescription_buy_status(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public enum PrescriptionCategory {
        WESTERN_MEDICINE(1),
        CHINESE_MEDICINE(2);

        private final int code;

        PrescriptionCategory(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** delivery_method: 1 delivered, 2 picked up at the pharmacy. */
    public enum DeliverType {
        ONLINE(1),
        OFFLINE(2);

        private final int code;

        DeliverType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum DoctorOnlineStatus {
        OFFLINE(0, "离线"),
        ONLINE(1, "在线"),
        BUSY(2, "忙碌");

        private final int code;
        private final String name;

        DoctorOnlineStatus(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public enum Profession {
        DOCTOR(1),
        PHARMACIST(2);

        private final int code;

        Profession(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum Gender {
        MALE(1),
        FEMALE(2);

        private final int code;

        Gender(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** Patient's relation to the account holder, in the order the picker lists them. */
    public enum Relations {
        SELF(1, "本人"),
        PARENT(2, "父母"),
        SPOUSE(3, "配偶"),
        CHILD(4, "子女"),
        OTHER(5, "其他");

        private final int code;
        private final String name;

        Relations(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        /**
         * Same name-based scan as PayType.findByName. Each name here is distinct, and null or
         * unknown input returns null.
         */
        public static Relations findByName(String name) {
            for (Relations value : values()) {
                if (value.name.equals(name)) {
                    return value;
                }
            }
            return null;
        }
    }

    /** Article genre: 1 picture and text, 2 audio, 3 video; 0 is no filter. */
    public enum MediaType {
        /**
         * The accessor is getType rather than getCode, unlike most enums in this class.
         */
        TYPE_ALL(0),
        TYPE_PICTURE(1),
        TYPE_AUDIO(2),
        TYPE_VIDEO(3);

        private final int type;

        MediaType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** list_style of a picture article. */
    public enum MediaArticleType {
        TYPE_SMALL(1),
        TYPE_BIG(2);

        private final int type;

        MediaArticleType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** source_type of a schedule. */
    public enum AppointmentType {
        NORMAL(1),
        EXPERT(2);

        private final int code;

        AppointmentType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum OrderCommentStatus {
        TO_BO_EVALUATE(1),
        EVALUATED(2);

        private final int code;

        OrderCommentStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
