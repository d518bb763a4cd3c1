/*
 * Models the detail response for one advisory platform order, where the type argument of
 * BaseApiEntity names a single DataBean as the payload. DataBean pairs raw codes with display
 * strings, order_type with order_type_show and status with status_display, so logic can branch on
 * the int while the UI shows the server's text. Invoice state is split between the int
 * invoice_status and the boolean invoicable. A nested PatientInfoBean carries the patient's name,
 * id card, gender and age as strings.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResAdvisoryPlatformOrderDetailBean extends BaseApiEntity<ResAdvisoryPlatformOrderDetailBean.DataBean> {

    public static class DataBean {
        /**
         * Int id of the order, the same type that ReqCancelAdvisoryPlatformOrderBean takes as
         * order_id.
         */
        private int id;
        /**
         * Order number as a string, separate from the numeric id.
         */
        private String order_no;
        private int order_type;
        private String order_type_show;
        /**
         * Raw status code. status_display holds the matching text from the server, and nothing
         * here checks that the two agree.
         */
        private int status;
        private String status_display;
        private String create_time;
        private String payment_time;
        private String payment;
        private String description;
        /**
         * Null when the key is absent, so callers check it before iterating.
         */
        private List<String> picture_list;
        /**
         * Id of a linked question, distinct from this order's own id. It is 0 when absent.
         */
        private int question_id;
        /**
         * Invoice state as an int code, kept alongside the boolean invoicable. This class does not
         * derive either value from the other.
         */
        private int invoice_status;
        /**
         * A boolean with no is prefix in its name, so its getter is isInvoicable and the bean
         * property name stays invoicable, matching the JSON key.
         */
        private boolean invoicable;
        private PatientInfoBean patient_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getOrder_type_show() {
            return order_type_show;
        }

        public void setOrder_type_show(String order_type_show) {
            this.order_type_show = order_type_show;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_display() {
            return status_display;
        }

        public void setStatus_display(String status_display) {
            this.status_display = status_display;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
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

        public List<String> getPicture_list() {
            return picture_list;
        }

        public void setPicture_list(List<String> picture_list) {
            this.picture_list = picture_list;
        }

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public int getInvoice_status() {
            return invoice_status;
        }

        public void setInvoice_status(int invoice_status) {
            this.invoice_status = invoice_status;
        }

        public boolean isInvoicable() {
            return invoicable;
        }

        public void setInvoicable(boolean invoicable) {
            this.invoicable = invoicable;
        }

        public PatientInfoBean getPatient_info() {
            return patient_info;
        }

        public void setPatient_info(PatientInfoBean patient_info) {
            this.patient_info = patient_info;
        }

        /**
         * Patient details for the order. The id card number is a string, which keeps any leading
         * zeros or letters intact.
         */
        public static class PatientInfoBean {
            private String patient_name;
            private String patient_id_card;
            private String patient_gender_display;
            private String patient_age;

            public String getPatient_name() {
                return patient_name;
            }

            public void setPatient_name(String patient_name) {
                this.patient_name = patient_name;
            }

            public String getPatient_id_card() {
                return patient_id_card;
            }

            public void setPatient_id_card(String patient_id_card) {
                this.patient_id_card = patient_id_card;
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
}
