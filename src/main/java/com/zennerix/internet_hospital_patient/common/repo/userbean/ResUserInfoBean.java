/*
 * Response whose data part holds a user's id, nickname and avatar URL plus a nested block of three
 * counters, all wrapped in BaseApiEntity. Fields and accessors keep the snake_case names as they
 * stand, and unset values fall back to Java defaults: 0 for the ints and null for the strings and
 * the statistics block.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class ResUserInfoBean extends BaseApiEntity<ResUserInfoBean.DataBean> {

    public static class DataBean {
        /**
         * An int, so an absent id reads as 0 rather than null and cannot be told apart from a real
         * 0.
         */
        private int id;
        private String nickname;
        private String avatar_url;
        /**
         * Stays null when no statistics block was set, so callers must check getStatistics()
         * before reading any count.
         */
        private StatisticsBean statistics;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public StatisticsBean getStatistics() {
            return statistics;
        }

        public void setStatistics(StatisticsBean statistics) {
            this.statistics = statistics;
        }

        /**
         * Three per-user counts held as plain ints. Each reads 0 until it is set, so 0 can mean
         * either none or not reported.
         */
        public static class StatisticsBean {
            private int inquiry_num;
            private int appointment_num;
            private int recipe_num;

            public int getInquiry_num() {
                return inquiry_num;
            }

            public void setInquiry_num(int inquiry_num) {
                this.inquiry_num = inquiry_num;
            }

            public int getAppointment_num() {
                return appointment_num;
            }

            public void setAppointment_num(int appointment_num) {
                this.appointment_num = appointment_num;
            }

            public int getRecipe_num() {
                return recipe_num;
            }

            public void setRecipe_num(int recipe_num) {
                this.recipe_num = recipe_num;
            }
        }
    }
}
