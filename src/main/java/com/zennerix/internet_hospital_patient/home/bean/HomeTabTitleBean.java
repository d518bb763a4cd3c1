/*
 * Response type whose data is a list of id and name pairs; HomeTabAdapter uses each name, by
 * position, as a tab title.
 */
package com.zennerix.internet_hospital_patient.home.bean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class HomeTabTitleBean extends BaseApiEntity<List<HomeTabTitleBean.DataBean>> {

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
