/*
 * Response whose BaseApiEntity payload is a DataBean with a single string list, ill; the setter
 * stores and the getter returns that same list reference.
 */
package com.zennerix.internet_hospital_patient.common.repo.mediabean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResHotSearchWordsBean extends BaseApiEntity<ResHotSearchWordsBean.DataBean> {

    public static class DataBean {
        private List<String> ill;

        public List<String> getIll() {
            return ill;
        }

        public void setIll(List<String> ill) {
            this.ill = ill;
        }
    }
}
