/*
 * Holds a parsed system-message list response: the BaseApiEntity payload type is a list of
 * DataBean entries, and the outer class adds an unread count and a PaginationBean beside that
 * list. Each DataBean carries one message's text, read flag, two time strings, a reference string
 * and two int codes, and PaginationBean carries four int counters. Every member is a plain field
 * with a getter and setter, so nothing is computed or checked here, and a field that is never set
 * keeps its Java default of null, false or 0.
 */
package com.zennerix.internet_hospital_patient.common.repo.homebean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResSystemMsgListBean extends BaseApiEntity<List<ResSystemMsgListBean.DataBean>>{

    /**
     * Unread count lives on the outer object, apart from the entries, so it is not derived from
     * their is_read flags; it stays 0 if never set.
     */
    private int not_read_num;
    public int getNot_read_num() {
        return not_read_num;
    }

    public void setNot_read_num(int not_read_num) {
        this.not_read_num = not_read_num;
    }

    /**
     * One message of the payload list. create_time and create_time_show are both plain strings, so
     * no parsing or formatting between them happens here.
     */
    public static class DataBean {
        //创建时间
        private String create_time;

        private String create_time_show;

        //是否已读
        private boolean is_read;
        //系统消息内容
        private String message_body;
        //消息关联单号
        private String identify;
        //消息类型
        private int message_type;
        //跳转分类标识
        private int classification;

        public String getCreate_time_show() {
            return create_time_show;
        }

        public void setCreate_time_show(String create_time_show) {
            this.create_time_show = create_time_show;
        }

        /**
         * The getter reads isIs_read because the boolean field itself is named is_read and boolean
         * getters take the "is" prefix.
         */
        public boolean isIs_read() {
            return is_read;
        }

        public void setIs_read(boolean is_read) {
            this.is_read = is_read;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMessage_body() {
            return message_body;
        }

        public void setMessage_body(String message_body) {
            this.message_body = message_body;
        }

        public String getIdentify() {
            return identify;
        }

        public void setIdentify(String identify) {
            this.identify = identify;
        }

        public int getMessage_type() {
            return message_type;
        }

        public void setMessage_type(int message_type) {
            this.message_type = message_type;
        }

        public int getClassification() {
            return classification;
        }

        public void setClassification(int classification) {
            this.classification = classification;
        }
    }

    /**
     * Null until setPagination is called.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Four independent counters; no link between them, such as total_page following from
     * total_pieces and page_pieces, is computed or enforced here.
     */
    public static class PaginationBean {

        private int total_pieces;
        private int page_pieces;
        private int current_page;
        private int total_page;

        public int getTotal_pieces() {
            return total_pieces;
        }

        public void setTotal_pieces(int total_pieces) {
            this.total_pieces = total_pieces;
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

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
