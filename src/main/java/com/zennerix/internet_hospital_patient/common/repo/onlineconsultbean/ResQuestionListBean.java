/*
 * Holds one page of question-list results. The payload type given to BaseApiEntity is a List of
 * DataBean, one entry per question. Paging counters sit beside that list in their own pagination
 * field on the same object. Each entry nests a QuestionerInfoBean and a LatestAnswernerInfoBean,
 * plus a list of strings. All types are plain mutable holders with no logic, so any paging or
 * consistency rules live with the code that fills and reads them.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

/**
 * The generic argument List<DataBean> fixes the payload as a list of questions, and pagination is
 * a separate field on this subclass rather than part of that list.
 */
public class ResQuestionListBean extends BaseApiEntity<List<ResQuestionListBean.DataBean>> {

    /**
     * Null until setPagination is called, since no default PaginationBean is created, so readers
     * must check for null before reading page counts.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Four int counters, each 0 if never set; nothing here checks that current_page stays within
     * total_page or that total_pieces agrees with total_page and page_pieces.
     */
    public static class PaginationBean {

        private int total_page;
        private int page_pieces;
        private int current_page;
        private int total_pieces;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getPage_pieces() {
            return page_pieces;
        }

        public void setPage_pieces(int page_pieces) {
            this.page_pieces = page_pieces;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getTotal_pieces() {
            return total_pieces;
        }

        public void setTotal_pieces(int total_pieces) {
            this.total_pieces = total_pieces;
        }
    }

    /**
     * One question entry; the object fields start null and answer_count starts at 0, and nothing
     * ties answer_count to whether latest_answerner_info or other_answerner_info is filled.
     */
    public static class DataBean {

        private int id;
        private String description;
        private String qu_time;
        private boolean is_mine;
        private QuestionerInfoBean questioner_info;
        private LatestAnswernerInfoBean latest_answerner_info;
        private int answer_count;
        private List<String> other_answerner_info;

        /**
         * Under JavaBeans naming, isIs_mine and setIs_mine form the property is_mine, the same
         * spelling as the field; the value defaults to false.
         */
        public boolean isIs_mine() {
            return is_mine;
        }

        public void setIs_mine(boolean is_mine) {
            this.is_mine = is_mine;
        }

        /**
         * id is an int here while the answerer's doctor_id is a long, so the two ids have
         * different ranges.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public LatestAnswernerInfoBean getLatest_answerner_info() {
            return latest_answerner_info;
        }

        public void setLatest_answerner_info(LatestAnswernerInfoBean latest_answerner_info) {
            this.latest_answerner_info = latest_answerner_info;
        }

        public int getAnswer_count() {
            return answer_count;
        }

        public void setAnswer_count(int answer_count) {
            this.answer_count = answer_count;
        }

        /**
         * The list reference is returned as stored, and the setter stores the caller's reference,
         * so changes made through either side show up in this bean.
         */
        public List<String> getOther_answerner_info() {
            return other_answerner_info;
        }

        public void setOther_answerner_info(List<String> other_answerner_info) {
            this.other_answerner_info = other_answerner_info;
        }

        /**
         * Patient details for the asker; patient_age is a String, and patient_gender (int) and
         * patient_gender_display (String) are independent fields that nothing keeps in step.
         */
        public static class QuestionerInfoBean {

            private String patient_name;
            private String patient_age;
            private int patient_gender;
            private String patient_gender_display;
            private String patient_portrait;

            public String getPatient_portrait() {
                return patient_portrait;
            }

            public void setPatient_portrait(String patient_portrait) {
                this.patient_portrait = patient_portrait;
            }

            public int getPatient_gender() {
                return patient_gender;
            }

            public void setPatient_gender(int patient_gender) {
                this.patient_gender = patient_gender;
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


            public String getPatient_name() {
                return patient_name;
            }

            public void setPatient_name(String patient_name) {
                this.patient_name = patient_name;
            }
        }

        /**
         * Details of the latest answer and its doctor; profession is an int with no display string
         * beside it, unlike doctor_title_display.
         */
        public static class LatestAnswernerInfoBean {

            /**
             * long, so it can hold ids beyond the int range used by DataBean.id.
             */
            private long doctor_id;
            private String answer;
            private String doctor_title_display;
            private String doctor_portrait;
            private int doctor_gender;
            private String doctor_name;
            private String doctor_hospital_name;
            private int profession;

            public int getProfession() {
                return profession;
            }

            public void setProfession(int profession) {
                this.profession = profession;
            }

            public long getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(long doctor_id) {
                this.doctor_id = doctor_id;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getDoctor_title_display() {
                return doctor_title_display;
            }

            public void setDoctor_title_display(String doctor_title_display) {
                this.doctor_title_display = doctor_title_display;
            }

            public String getDoctor_portrait() {
                return doctor_portrait;
            }

            public void setDoctor_portrait(String doctor_portrait) {
                this.doctor_portrait = doctor_portrait;
            }

            public int getDoctor_gender() {
                return doctor_gender;
            }

            public void setDoctor_gender(int doctor_gender) {
                this.doctor_gender = doctor_gender;
            }

            public String getDoctor_name() {
                return doctor_name;
            }

            public void setDoctor_name(String doctor_name) {
                this.doctor_name = doctor_name;
            }

            public String getDoctor_hospital_name() {
                return doctor_hospital_name;
            }

            public void setDoctor_hospital_name(String doctor_hospital_name) {
                this.doctor_hospital_name = doctor_hospital_name;
            }
        }
    }
}
