/*
 * Models a paged list of advisory orders. The type argument of BaseApiEntity names a list of
 * DataBean as the payload, and a PaginationBean beside it holds only the total page count. Each
 * DataBean nests a QuestionerInfoBean with the patient's display fields, so reading a patient name
 * goes through getQuestioner_info first and needs a null check when that key can be absent. Status
 * is a raw int with no display string in this bean, unlike status_display in the detail bean.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResAdvisoryOrderListBean extends BaseApiEntity<List<ResAdvisoryOrderListBean.DataBean>> {

    /**
     * Null when the response has no pagination object. Otherwise it offers only total_page,
     * because no current page field exists here.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class DataBean {
        private int id;
        private int status;
        /**
         * Payment amount kept as a string and not parsed.
         */
        private String payment;
        private String description;
        private String qu_time;
        /**
         * Null if the response has no questioner_info key, so callers check it before reading
         * patient fields.
         */
        private QuestionerInfoBean questioner_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getQu_time() {
            return qu_time;
        }

        public void setQu_time(String qu_time) {
            this.qu_time = qu_time;
        }

        public QuestionerInfoBean getQuestioner_info() {
            return questioner_info;
        }

        public void setQuestioner_info(QuestionerInfoBean questioner_info) {
            this.questioner_info = questioner_info;
        }

        /**
         * Patient display fields. Gender and age arrive as ready-made strings rather than codes or
         * numbers.
         */
        public static class QuestionerInfoBean {
            private String patient_name;
            private String patient_portrait;
            private String patient_gender_display;
            private String patient_age;

            public String getPatient_name() {
                return patient_name;
            }

            public void setPatient_name(String patient_name) {
                this.patient_name = patient_name;
            }

            public String getPatient_portrait() {
                return patient_portrait;
            }

            public void setPatient_portrait(String patient_portrait) {
                this.patient_portrait = patient_portrait;
            }

            public String getPatient_gender_display() {
                return patient_gender_display;
            }

            public void setPatient_gender_display(String patient_gender_display) {
                this.patient_gender_display = patient_gender_display;
            }

            public String getPatient_age() {
                return patient_age;
            }

            public void setPatient_age(String patient_age) {
                this.patient_age = patient_age;
            }
        }
    }

    /**
     * Holds only total_page. A missing key leaves it at 0.
     */
    public static class PaginationBean {
        private int total_page;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
