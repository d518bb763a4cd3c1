/*
 * Holds a response whose payload is one DataBean with a department name, two department ids and a
 * used_time value. The bean only stores what it is given, through getters and setters, with no
 * logic.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

public class DepartmentPredictBean extends BaseApiEntity<DepartmentPredictBean.DataBean> {
    public static class DataBean {

        private String department;
        /**
         * Both ids are primitive ints, so an id that was never set reads as 0, not null.
         */
        private int department_id_1st;
        private int department_id_2nd;
        /**
         * used_time is a double with no unit stated here, and nothing in this class converts it.
         */
        private double used_time;

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public int getDepartment_id_1st() {
            return department_id_1st;
        }

        public void setDepartment_id_1st(int department_id_1st) {
            this.department_id_1st = department_id_1st;
        }

        public int getDepartment_id_2nd() {
            return department_id_2nd;
        }

        public void setDepartment_id_2nd(int department_id_2nd) {
            this.department_id_2nd = department_id_2nd;
        }

        public double getUsed_time() {
            return used_time;
        }

        public void setUsed_time(double used_time) {
            this.used_time = used_time;
        }
    }
}
