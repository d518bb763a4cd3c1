/*
 * Carries the full profile of one doctor as a single DataBean payload: identity and display
 * strings, a status code, three flags, and four nested blocks for services, counts, ratings with
 * comments, and free-inquiry terms. Each nested class is its own type even where another response
 * declares one with the same fields, so objects cannot be passed between them without copying
 * field by field. Values flow only through the setters and getters; no field is derived or
 * checked, so unset primitives read 0 or false and unset objects read null.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

/**
 * The payload is one object, unlike the list responses in this package that wrap List<DataBean>.
 */
public class ResDoctorDetailBean extends BaseApiEntity<ResDoctorDetailBean.DataBean> {

    public static class DataBean {
        /**
         * A long here, while some other ids in this package are int, so storing it in an int can
         * lose large values.
         */
        private long id;
        private String doctor_name;
        /**
         * portrait and medal_url are strings that are only stored; nothing in this class parses or
         * loads them.
         */
        private String portrait;
        private String title_show;
        private String hospital_name;
        private String clinical_department_show;
        private String description;
        private String be_adapt_at;
        private String language;
        private String medal_url;
        /**
         * A raw int; this class gives its values no meaning and accepts any int.
         */
        private int status;
        /**
         * The three flags default to false when never set, so an absent value reads the same as an
         * explicit false.
         */
        private boolean is_focus;
        private boolean is_quick_active;
        private boolean is_rp_permit;
        /**
         * Stored as given: getServices returns this same list, so a caller that changes it changes
         * the bean, and it is null until set.
         */
        private List<ServicesBean> services;
        /**
         * statistics, comment_data and free_inquiry_info are each null until set, so a caller
         * reading a nested count or score must check the parent object first.
         */
        private StatisticsBean statistics;
        private CommentDataBean comment_data;
        private FreeInquiryInfoBean free_inquiry_info;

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

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getTitle_show() {
            return title_show;
        }

        public void setTitle_show(String title_show) {
            this.title_show = title_show;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getClinical_department_show() {
            return clinical_department_show;
        }

        public void setClinical_department_show(String clinical_department_show) {
            this.clinical_department_show = clinical_department_show;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBe_adapt_at() {
            return be_adapt_at;
        }

        public void setBe_adapt_at(String be_adapt_at) {
            this.be_adapt_at = be_adapt_at;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getMedal_url() {
            return medal_url;
        }

        public void setMedal_url(String medal_url) {
            this.medal_url = medal_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * The getter puts the is prefix in front of the field name is_focus, so JavaBeans
         * introspection derives the property name is_focus from it, not focus; the other is_ flags
         * follow the same pattern.
         */
        public boolean isIs_focus() {
            return is_focus;
        }

        public void setIs_focus(boolean is_focus) {
            this.is_focus = is_focus;
        }

        public boolean isIs_quick_active() {
            return is_quick_active;
        }

        public void setIs_quick_active(boolean is_quick_active) {
            this.is_quick_active = is_quick_active;
        }

        public boolean isIs_rp_permit() {
            return is_rp_permit;
        }

        public void setIs_rp_permit(boolean is_rp_permit) {
            this.is_rp_permit = is_rp_permit;
        }

        public List<ServicesBean> getServices() {
            return services;
        }

        public void setServices(List<ServicesBean> services) {
            this.services = services;
        }

        public StatisticsBean getStatistics() {
            return statistics;
        }

        public void setStatistics(StatisticsBean statistics) {
            this.statistics = statistics;
        }

        public CommentDataBean getComment_data() {
            return comment_data;
        }

        public void setComment_data(CommentDataBean comment_data) {
            this.comment_data = comment_data;
        }

        public FreeInquiryInfoBean getFree_inquiry_info() {
            return free_inquiry_info;
        }

        public void setFree_inquiry_info(FreeInquiryInfoBean free_inquiry_info) {
            this.free_inquiry_info = free_inquiry_info;
        }

        /**
         * One entry per service; service is an int code that this class does not interpret, price
         * is an unparsed String, and is_on defaults to false.
         */
        public static class ServicesBean {
            private int service;
            /**
             * A String, so comparing or summing prices needs parsing by the caller; null when
             * unset.
             */
            private String price;
            private boolean is_on;

            public int getService() {
                return service;
            }

            public void setService(int service) {
                this.service = service;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public boolean isIs_on() {
                return is_on;
            }

            public void setIs_on(boolean is_on) {
                this.is_on = is_on;
            }
        }

        /**
         * Four independent int counters with no total kept; each reads 0 if never set, which
         * cannot be told apart from a real count of zero.
         */
        public static class StatisticsBean {
            private int text_count;
            private int video_count;
            private int registered_count;
            private int chronicrp_count;

            public int getText_count() {
                return text_count;
            }

            public void setText_count(int text_count) {
                this.text_count = text_count;
            }

            public int getVideo_count() {
                return video_count;
            }

            public void setVideo_count(int video_count) {
                this.video_count = video_count;
            }

            public int getRegistered_count() {
                return registered_count;
            }

            public void setRegistered_count(int registered_count) {
                this.registered_count = registered_count;
            }

            public int getChronicrp_count() {
                return chronicrp_count;
            }

            public void setChronicrp_count(int chronicrp_count) {
                this.chronicrp_count = chronicrp_count;
            }
        }

        /**
         * ava_score is stored, not derived from comment_list, so adding or removing comments does
         * not change it.
         */
        public static class CommentDataBean {
            /**
             * A double that reads 0.0 when unset, which is the same as a true zero average.
             */
            private double ava_score;
            private List<CommentListBean> comment_list;

            public double getAva_score() {
                return ava_score;
            }

            public void setAva_score(double ava_score) {
                this.ava_score = ava_score;
            }

            public List<CommentListBean> getComment_list() {
                return comment_list;
            }

            public void setComment_list(List<CommentListBean> comment_list) {
                this.comment_list = comment_list;
            }

            /**
             * Each comment carries its author, avatar, text, time and mark all as Strings, so
             * sorting by comment_time or averaging mark needs the caller to parse them.
             */
            public static class CommentListBean {
                private String patient_name;
                private String avatar_url;
                private String content;
                private String comment_time;
                /**
                 * A String here, while ava_score in the enclosing class is a double, so combining
                 * them needs a conversion.
                 */
                private String mark;
                private String marking_order_type_show;

                public String getPatient_name() {
                    return patient_name;
                }

                public void setPatient_name(String patient_name) {
                    this.patient_name = patient_name;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getComment_time() {
                    return comment_time;
                }

                public void setComment_time(String comment_time) {
                    this.comment_time = comment_time;
                }

                public String getMark() {
                    return mark;
                }

                public void setMark(String mark) {
                    this.mark = mark;
                }

                public String getMarking_order_type_show() {
                    return marking_order_type_show;
                }

                public void setMarking_order_type_show(String marking_order_type_show) {
                    this.marking_order_type_show = marking_order_type_show;
                }
            }
        }

        /**
         * Free-inquiry terms: a flag, a String price and an int count of remaining free times that
         * reads 0 when unset; none of the three is checked against the others, so is_free_inquiry
         * can be true while the count is 0.
         */
        public static class FreeInquiryInfoBean {
            private boolean is_free_inquiry;
            private String price;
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
