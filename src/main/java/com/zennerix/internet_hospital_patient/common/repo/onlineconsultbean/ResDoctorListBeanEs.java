/*
 * Holds one page of doctor search results. BaseApiEntity is given a single DataBean, not a list.
 * That DataBean wraps a has_result flag and the actual data_list of doctors. Each doctor may carry
 * a list of ServicesBean entries and one FreeInquiryInfoBean. The class also declares its own code
 * and desc fields and overrides the base accessors to use them, with paging figures kept beside
 * them in PaginationBean. Apart from those overrides, every member is a plain getter or setter.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

/**
 * The payload is one object, so callers reach the doctors through getData() and then
 * getData_list(), not by iterating the payload directly.
 */
public class ResDoctorListBeanEs extends BaseApiEntity<ResDoctorListBeanEs.DataBean> {

    /**
     * These two fields back the overridden accessors below. The calls dispatch dynamically, so any
     * code reading code or desc through a BaseApiEntity reference gets these values, not whatever
     * the base class keeps.
     */
    private int code;
    private String desc;
    private PaginationBean pagination;

    /**
     * Returns this class's own field. A code held by the base class is not consulted.
     */
    @Override
    public int getCode() {
        return code;
    }

    /**
     * Writes only this class's own field, so a value set here is what every later getCode call
     * returns.
     */
    @Override
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns this class's own desc, in the same way getCode does.
     */
    @Override
    public String getDesc() {
        return desc;
    }

    /**
     * Writes only the local desc field.
     */
    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns null until setPagination is called, so check for null before reading the counters.
     */
    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }


    /**
     * Has the same four counters as ResConsultOrderListBean.PaginationBean but is a separate type,
     * so an instance of one cannot be passed where the other is expected. All counters default to
     * 0 and nothing checks how they relate to each other.
     */
    public static class PaginationBean {

        private int total_page;
        private int current_page;
        private int page_pieces;
        private int total_pieces;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPage_pieces() {
            return page_pieces;
        }

        public void setPage_pieces(int page_pieces) {
            this.page_pieces = page_pieces;
        }

        public int getTotal_pieces() {
            return total_pieces;
        }

        public void setTotal_pieces(int total_pieces) {
            this.total_pieces = total_pieces;
        }
    }

    /**
     * has_result and data_list are set independently. A false flag does not force the list to be
     * empty or null, and a true flag does not guarantee a list is present, so callers should check
     * data_list for null whatever the flag says.
     */
    public static class DataBean {

        private boolean has_result;
        private List<DataListBean> data_list;

        /**
         * Reads false when never set, so a response that leaves it out looks the same as one with
         * no results.
         */
        public boolean isHas_result() {
            return has_result;
        }

        public void setHas_result(boolean has_result) {
            this.has_result = has_result;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries changes this
         * bean.
         */
        public List<DataListBean> getData_list() {
            return data_list;
        }

        public void setData_list(List<DataListBean> data_list) {
            this.data_list = data_list;
        }

        /**
         * One doctor entry. Several values come both as a numeric code and as display text (title
         * and title_show, gender and gender_show, status and status_show, clinical_department_id
         * and clinical_department_show). The class never derives one from the other, so the two
         * forms can disagree.
         */
        public static class DataListBean {

            /**
             * Both doctor_name and name exist, and they are set separately; neither getter falls
             * back to the other when its own value is null.
             */
            private String doctor_name;
            /**
             * A long, while user below is an int, so the two identifiers have different ranges and
             * are not interchangeable.
             */
            private long id;
            private String portrait;
            private String name;
            private int gender;
            /**
             * A numeric code, separate from both title_show and title_type; nothing here links the
             * three.
             */
            private int title;
            private int profession;
            private int clinical_department_id;
            private String be_adapt_at;
            private boolean is_expert;
            private String medal_url;
            /**
             * Like reply_speed_show and good_mark_rate_show, this is text meant for display; doing
             * arithmetic on it would need parsing first.
             */
            private String order_num_show;
            private String good_mark_rate_show;
            /**
             * This doctor-level switch is separate from the is_on flag in each ServicesBean, and
             * neither one updates the other.
             */
            private boolean is_on;
            private String reply_speed_show;
            private String title_show;
            private String gender_show;
            private String clinical_department_show;
            private String hospital_name;
            private String status_show;
            private boolean is_focus;
            private int status;
            private boolean is_complete;
            private int user;
            private boolean is_qualification;
            private boolean is_imported_ca;
            private boolean is_certification;
            private boolean is_sign_collected;
            /**
             * Stored and returned exactly as set. Unlike doctor_phone in the order list bean, no
             * decryption happens in its getter.
             */
            private String enc_key;
            /**
             * Null when the entry carries no free-inquiry details, so check it before calling any
             * of its getters.
             */
            private FreeInquiryInfoBean free_inquiry_info;
            private boolean is_quick_active;
            private boolean is_ca_password_seted;
            private int title_type;
            private boolean is_general_practitioner;
            /**
             * May be null when never set. The getter returns this same list reference, so changes
             * through it show up in this bean.
             */
            private List<ServicesBean> services;


            /**
             * The *_show getters return the stored text unchanged; no formatting is done here.
             */
            public String getOrder_num_show() {
                return order_num_show;
            }

            public void setOrder_num_show(String order_num_show) {
                this.order_num_show = order_num_show;
            }

            public String getGood_mark_rate_show() {
                return good_mark_rate_show;
            }

            public void setGood_mark_rate_show(String good_mark_rate_show) {
                this.good_mark_rate_show = good_mark_rate_show;
            }

            public String getReply_speed_show() {
                return reply_speed_show;
            }

            public void setReply_speed_show(String reply_speed_show) {
                this.reply_speed_show = reply_speed_show;
            }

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

            /**
             * Returns the raw stored value with no transformation.
             */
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
             * Returns the nested object itself, so any setter called on the result changes this
             * doctor entry.
             */
            public FreeInquiryInfoBean getFree_inquiry_info() {
                return free_inquiry_info;
            }

            public void setFree_inquiry_info(FreeInquiryInfoBean free_inquiry_info) {
                this.free_inquiry_info = free_inquiry_info;
            }

            public boolean isIs_quick_active() {
                return is_quick_active;
            }

            public void setIs_quick_active(boolean is_quick_active) {
                this.is_quick_active = is_quick_active;
            }

            public boolean isIs_ca_password_seted() {
                return is_ca_password_seted;
            }

            public void setIs_ca_password_seted(boolean is_ca_password_seted) {
                this.is_ca_password_seted = is_ca_password_seted;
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

            /**
             * Returns the list itself, not a defensive copy.
             */
            public List<ServicesBean> getServices() {
                return services;
            }

            public void setServices(List<ServicesBean> services) {
                this.services = services;
            }

            /**
             * One service a doctor offers. The icons are typed Object, so whatever the binding
             * produced is kept as is, and callers must check the runtime type before using it. The
             * price is text, not a number.
             */
            public static class ServicesBean {

                private String name;
                private String title;
                /**
                 * Being Object, this may hold a String, a map-like structure or null, depending on
                 * what was set; nothing here narrows it.
                 */
                private Object icon_on;
                private Object icon_off;
                private String price;
                /**
                 * Numeric service code, kept apart from the name and title texts; nothing maps
                 * between them.
                 */
                private int service;
                /**
                 * Per-service switch, independent of the doctor-level is_on.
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


            /**
             * Free-inquiry details for one doctor. The flag, the price text and the remaining
             * count are independent: a true flag with remaining_free_times of 0 is not prevented,
             * and the count may be negative if set so.
             */
            public static class FreeInquiryInfoBean {

                private boolean is_free_inquiry;
                private String price;
                /**
                 * Defaults to 0 when never set, which cannot be told apart from an explicit zero.
                 */
                private int remaining_free_times;

                public boolean isIs_free_inquiry() {
                    return is_free_inquiry;
                }

                public void setIs_free_inquiry(boolean is_free_inquiry) {
                    this.is_free_inquiry = is_free_inquiry;
                }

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
            }
        }
    }
}
