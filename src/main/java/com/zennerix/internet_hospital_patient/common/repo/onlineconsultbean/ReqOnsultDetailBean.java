/*
 * Holds a doctor's detail record as plain getters and setters, with two nested holders: one for
 * free-inquiry terms and one for each service entry. No method computes anything. Each getter
 * returns its field and each setter overwrites it, so the values are exactly what was last set.
 * Unlike the request beans beside it, this class does not implement Parcelable, so it cannot be
 * put into an Intent or Bundle that way.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import java.util.List;

public class ReqOnsultDetailBean {

    /**
     * The id is a long, while user and clinical_department_id are ints, so a value beyond the int
     * range fits here but not in those fields.
     */
    private long id;
    private String doctor_name;
    /**
     * The *_show strings sit next to numeric codes (title, gender, clinical_department_id,
     * status), but nothing here keeps each pair in step; setting one leaves the other unchanged.
     */
    private String title_show;
    private String gender_show;
    private String clinical_department_show;
    private String status_show;
    private String hospital_name;
    /**
     * Primitive booleans and ints default to false and 0 when never set, so an absent value cannot
     * be told apart from an explicit false or 0. Only the String, object and list fields start as
     * null.
     */
    private boolean is_focus;
    private String name;
    private int gender;
    private String portrait;
    private int title;
    private int profession;
    private int clinical_department_id;
    private String be_adapt_at;
    private boolean is_expert;
    private int status;
    private boolean is_complete;
    private String medal_url;
    private boolean is_qualification;
    private boolean is_imported_ca;
    private boolean is_certification;
    private boolean is_sign_collected;
    /**
     * enc_key is held as a plain String; this class neither encrypts nor decodes it.
     */
    private String enc_key;
    private boolean is_on;
    /**
     * Null until set; callers must check it before reading price or remaining free times from it.
     */
    private FreeInquiryInfoBean free_inquiry_info;
    private boolean is_ca_password_seted;
    private boolean is_quick_active;
    private int title_type;
    private boolean is_general_practitioner;
    /**
     * user and service are single ints kept apart from the services list; no code here derives one
     * from the other.
     */
    private int user;
    private int service;
    /**
     * The list is stored and returned by reference, so changes made through getServices are seen
     * by every holder of this bean.
     */
    private List<ServicesBean> services;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getTitle_show() {
        return title_show;
    }

    public void setTitle_show(String title_show) {
        this.title_show = title_show;
    }

    public String getGender_show() {
        return gender_show;
    }

    public void setGender_show(String gender_show) {
        this.gender_show = gender_show;
    }

    public String getClinical_department_show() {
        return clinical_department_show;
    }

    public void setClinical_department_show(String clinical_department_show) {
        this.clinical_department_show = clinical_department_show;
    }

    public String getStatus_show() {
        return status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    /**
     * Boolean accessors are named "is" plus the capitalized field name, which gives isIs_focus.
     * JavaBeans introspection derives property names from these method names, so renaming them
     * changes the name such tools see.
     */
    public boolean isIs_focus() {
        return is_focus;
    }

    public void setIs_focus(boolean is_focus) {
        this.is_focus = is_focus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getProfession() {
        return profession;
    }

    public void setProfession(int profession) {
        this.profession = profession;
    }

    public int getClinical_department_id() {
        return clinical_department_id;
    }

    public void setClinical_department_id(int clinical_department_id) {
        this.clinical_department_id = clinical_department_id;
    }

    public String getBe_adapt_at() {
        return be_adapt_at;
    }

    public void setBe_adapt_at(String be_adapt_at) {
        this.be_adapt_at = be_adapt_at;
    }

    public boolean isIs_expert() {
        return is_expert;
    }

    public void setIs_expert(boolean is_expert) {
        this.is_expert = is_expert;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isIs_complete() {
        return is_complete;
    }

    public void setIs_complete(boolean is_complete) {
        this.is_complete = is_complete;
    }

    public String getMedal_url() {
        return medal_url;
    }

    public void setMedal_url(String medal_url) {
        this.medal_url = medal_url;
    }

    public boolean isIs_qualification() {
        return is_qualification;
    }

    public void setIs_qualification(boolean is_qualification) {
        this.is_qualification = is_qualification;
    }

    public boolean isIs_imported_ca() {
        return is_imported_ca;
    }

    public void setIs_imported_ca(boolean is_imported_ca) {
        this.is_imported_ca = is_imported_ca;
    }

    public boolean isIs_certification() {
        return is_certification;
    }

    public void setIs_certification(boolean is_certification) {
        this.is_certification = is_certification;
    }

    public boolean isIs_sign_collected() {
        return is_sign_collected;
    }

    public void setIs_sign_collected(boolean is_sign_collected) {
        this.is_sign_collected = is_sign_collected;
    }

    public String getEnc_key() {
        return enc_key;
    }

    public void setEnc_key(String enc_key) {
        this.enc_key = enc_key;
    }

    public boolean isIs_on() {
        return is_on;
    }

    public void setIs_on(boolean is_on) {
        this.is_on = is_on;
    }

    /**
     * Returns the stored object itself, so edits made to it change this bean's state too.
     */
    public FreeInquiryInfoBean getFree_inquiry_info() {
        return free_inquiry_info;
    }

    public void setFree_inquiry_info(FreeInquiryInfoBean free_inquiry_info) {
        this.free_inquiry_info = free_inquiry_info;
    }

    public boolean isIs_ca_password_seted() {
        return is_ca_password_seted;
    }

    public void setIs_ca_password_seted(boolean is_ca_password_seted) {
        this.is_ca_password_seted = is_ca_password_seted;
    }

    public boolean isIs_quick_active() {
        return is_quick_active;
    }

    public void setIs_quick_active(boolean is_quick_active) {
        this.is_quick_active = is_quick_active;
    }

    public int getTitle_type() {
        return title_type;
    }

    public void setTitle_type(int title_type) {
        this.title_type = title_type;
    }

    public boolean isIs_general_practitioner() {
        return is_general_practitioner;
    }

    public void setIs_general_practitioner(boolean is_general_practitioner) {
        this.is_general_practitioner = is_general_practitioner;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }


    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public List<ServicesBean> getServices() {
        return services;
    }

    public void setServices(List<ServicesBean> services) {
        this.services = services;
    }

    /**
     * Free-inquiry terms for this doctor: a price kept as text, a count of remaining free
     * inquiries, and whether the inquiry is free.
     */
    public static class FreeInquiryInfoBean {
        /**
         * price : 10
         * remaining_free_times : 3
         * is_free_inquiry : true
         */

        private String price;
        /**
         * Defaults to 0 when absent; nothing here stops it from being set negative, and reaching 0
         * does not change is_free_inquiry.
         */
        private int remaining_free_times;
        private boolean is_free_inquiry;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getRemaining_free_times() {
            return remaining_free_times;
        }

        public void setRemaining_free_times(int remaining_free_times) {
            this.remaining_free_times = remaining_free_times;
        }

        public boolean isIs_free_inquiry() {
            return is_free_inquiry;
        }

        public void setIs_free_inquiry(boolean is_free_inquiry) {
            this.is_free_inquiry = is_free_inquiry;
        }
    }

    /**
     * One service entry: display name and subtitle, two icon values, a price string, a service
     * code and its own on flag.
     */
    public static class ServicesBean {
        /**
         * name : 下次问诊
         * title : 服务期内可免费进行下次问诊
         * icon_on : null
         * icon_off : null
         * price : 50
         * service : 4
         * is_on : false
         */

        private String name;
        private String title;
        /**
         * Typed as Object, so any value can be stored; callers must check the runtime type before
         * using it as text or an image source.
         */
        private Object icon_on;
        private Object icon_off;
        /**
         * The price is a String, so sums or comparisons need parsing first, and a null price must
         * be handled before that.
         */
        private String price;
        private int service;
        /**
         * Each entry has its own is_on, separate from the outer bean's is_on; setting one does not
         * touch the other.
         */
        private boolean is_on;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getIcon_on() {
            return icon_on;
        }

        public void setIcon_on(Object icon_on) {
            this.icon_on = icon_on;
        }

        public Object getIcon_off() {
            return icon_off;
        }

        public void setIcon_off(Object icon_off) {
            this.icon_off = icon_off;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getService() {
            return service;
        }

        public void setService(int service) {
            this.service = service;
        }

        public boolean isIs_on() {
            return is_on;
        }

        public void setIs_on(boolean is_on) {
            this.is_on = is_on;
        }
    }
}
