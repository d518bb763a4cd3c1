/*
 * Holds one order as a type code plus a nested Data record. The outer class's flat getters and
 * setters read and write Data's fields directly, so they all go through the one Data instance held
 * in data. setData swaps that instance, and passing null makes every flat accessor throw
 * NullPointerException. Both classes are Serializable, so an order and its Data serialize
 * together.
 */
package com.netease.nim.uikit.business.session.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderInfo implements Serializable {

    private int type;
    /**
     * Created eagerly so the flat accessors work on a new OrderInfo before setData is ever called.
     */
    private Data data = new Data();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Delegates to Data; the pairs below all follow this same pattern of reading or writing the
     * field of the same name.
     */
    public int getOrder_status() {
        return data.order_status;
    }

    public void setOrder_status(int order_status) {
        data.order_status = order_status;
    }

    public long getDoctor_id() {
        return data.doctor_id;
    }

    public void setDoctor_id(long doctor_id) {
        data.doctor_id = doctor_id;
    }

    public int getOrder_id() {
        return data.order_id;
    }

    public void setOrder_id(int order_id) {
        data.order_id = order_id;
    }

    public long getPatient_id() {
        return data.patient_id;
    }

    public void setPatient_id(long patient_id) {
        data.patient_id = patient_id;
    }

    public int getSend_times() {
        return data.send_times;
    }

    public void setSend_times(int send_times) {
        data.send_times = send_times;
    }

    public boolean is_end() {
        return data.is_end;
    }

    public void setIs_End(boolean is_end) {
        data.is_end = is_end;
    }

    public int getDeliver_times() {
        return data.deliver_times;
    }

    public void setDeliver_times(int deliver_times) {
        data.deliver_times = deliver_times;
    }

    /**
     * When the stored list is null this returns a fresh empty list that is not stored, so adding
     * to it leaves the order unchanged. Otherwise it returns the live list, and changes made to it
     * show up in Data.
     */
    public List<Long> getFree_clinic_packages() {
        if (data.free_clinic_packages == null) {
            return new ArrayList<>();
        }
        return data.free_clinic_packages;
    }

    public void setFree_clinic_packages(List<Long> free_clinic_packages) {
        data.free_clinic_packages = free_clinic_packages;
    }

    public String getReceive_time() {
        return data.receive_time;
    }

    public void setReceive_time(String receive_time) {
        data.receive_time = receive_time;
    }

    public static class Data implements Serializable {
        private int order_status;
        private long doctor_id;
        private int order_id;
        private long patient_id;
        private int send_times;
        private boolean is_end;
        private int deliver_times;
        /**
         * Starts as an empty list. It becomes null only if setFree_clinic_packages is given null.
         */
        private List<Long> free_clinic_packages = new ArrayList<>();
        private String receive_time;

        /**
         * Prints only the Data fields, with receive_time in single quotes. The outer type value is
         * not included.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "order_status=" + order_status +
                    ", doctor_id=" + doctor_id +
                    ", order_id=" + order_id +
                    ", patient_id=" + patient_id +
                    ", send_times=" + send_times +
                    ", is_end=" + is_end +
                    ", deliver_times=" + deliver_times +
                    ", free_clinic_packages=" + free_clinic_packages +
                    ", receive_time='" + receive_time + '\'' +
                    '}';
        }
    }
}
