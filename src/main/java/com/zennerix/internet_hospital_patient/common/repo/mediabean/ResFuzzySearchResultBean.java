/*
 * Response envelope whose data is a list of matches, each carrying only a title string. No
 * pagination block is mapped, so every match arrives in one list.
 */
package com.zennerix.internet_hospital_patient.common.repo.mediabean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResFuzzySearchResultBean extends BaseApiEntity<List<ResFuzzySearchResultBean.DataBean>> {

    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
