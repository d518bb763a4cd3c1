/*
 * Describes a two-level department tree. The payload is a List of DataBean entries, each with an
 * id, a name and a list of ChildrenBean entries. ChildrenBean holds only an id and a name and has
 * no list of its own, so the tree stops at depth two.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResDepartmentListBean extends BaseApiEntity<List<ResDepartmentListBean.DataBean>> {

    public static class DataBean {
        private int id;
        private String name;
        /**
         * Null, not empty, when never set, so a loop over getChildren needs a null check.
         */
        private List<ChildrenBean> children;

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

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean {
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
}
