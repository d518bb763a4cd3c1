/*
 * Models the detail response for one appointment order, where the type argument of BaseApiEntity
 * names a single DataBean as the payload. DataBean extends the list item shape with an order
 * number, order type text and a nested PatientInfoBean. Its DoctorInfoBean repeats the five doctor
 * fields of the list bean in a class of its own. Both nested objects are null when their keys are
 * absent, so reading a doctor name or patient age starts with a null check on the parent field.
 * Unlike ClinicTemplateBean, none of these classes implements Serializable.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResAppointmentOrderDetailBean extends BaseApiEntity<ResAppointmentOrderDetailBean.DataBean> {

    public static class DataBean {
        /**
         * Int id of the order. The order_no string is a separate identifier.
         */
        private int id;
        private String order_no;
        /**
         * Only the display text of the order type arrives here. There is no int order_type as in
         * the advisory order detail bean.
         */
        private String order_type_show;
        /**
         * Raw status code beside status_show. Both stay as the server sent them.
         */
        private int status;
        private String status_show;
        /**
         * Price as a string, formatted by the server and not converted here.
         */
        private String price;
        private String create_time;
        /**
         * Reservation time as a plain string. This class neither parses it nor compares it with
         * create_time.
         */
        private String reservation_time;
        private PatientInfoBean patient_info;
        private DoctorInfoBean doctor_info;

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

        public String getStatus_show() {
            return status_show;
        }

        public void setStatus_show(String status_show) {
            this.status_show = status_show;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getReservation_time() {
            return reservation_time;
        }

        public void setReservation_time(String reservation_time) {
            this.reservation_time = reservation_time;
        }

        public PatientInfoBean getPatient_info() {
            return patient_info;
        }

        public void setPatient_info(PatientInfoBean patient_info) {
            this.patient_info = patient_info;
        }

        public DoctorInfoBean getDoctor_info() {
            return doctor_info;
        }

        public void setDoctor_info(DoctorInfoBean doctor_info) {
            this.doctor_info = doctor_info;
        }

        /**
         * Patient fields are named gender_show and age, not the patient_-prefixed names of the
         * advisory detail bean. The JSON keys therefore differ between the two responses even
         * though the data is alike.
         */
        public static class PatientInfoBean {
            private String patient_name;
            /**
             * Id card kept as a string so that leading zeros and any letters survive.
             */
            private String patient_id_card;
            private String gender_show;
            private String age;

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

            public String getGender_show() {
                return gender_show;
            }

            public void setGender_show(String gender_show) {
                this.gender_show = gender_show;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }
        }

        /**
         * Has the same five fields as ResAppointmentListBean.DoctorInfoBean but is declared
         * separately, so a change to one is not reflected in the other.
         */
        public static class DoctorInfoBean {
            private String doctor_name;
            private String portrait;
            private String title_show;
            private String hospital_name;
            private String clinical_department_show;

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
        }
    }
}
