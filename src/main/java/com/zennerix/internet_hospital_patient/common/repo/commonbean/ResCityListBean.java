/*
 * Parses a three-level place list. The envelope's data is a list of top-level entries, each with a
 * name and children. Each child has a name, a code and its own children, which carry only a name.
 * Any level's children list stays null when its JSON key is missing.
 */
package com.zennerix.internet_hospital_patient.common.repo.commonbean;

import com.alibaba.fastjson.annotation.JSONField;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResCityListBean extends BaseApiEntity<List<ResCityListBean.DataBean>> {

    public static class DataBean {
        private String name;
        private List<ChildrenBeanX> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        /**
         * Returns the name field unchanged, so this text and getName always agree.
         */
        public String getPickerViewText() {
            return name;
        }

        public static class ChildrenBeanX {
            /**
             * The JSON key is code; JSONField maps it onto codeX, so the accessors are getCodeX
             * and setCodeX.
             */
            @JSONField(name = "code")
            private String codeX;
            private String name;
            private List<ChildrenBean> children;

            public String getCodeX() {
                return codeX;
            }

            public void setCodeX(String codeX) {
                this.codeX = codeX;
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

            /**
             * Innermost level: only a name is mapped, so any other keys at this depth are dropped
             * when the JSON is parsed.
             */
            public static class ChildrenBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
