/*
 * Parses a page of messages. Data is the list, and each message has a title, a summary, a cover
 * picture, a send-time string and a read marker. A page block beside data gives the total page
 * count.
 */
package com.zennerix.internet_hospital_patient.common.repo.homebean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResMessageBean extends BaseApiEntity<List<ResMessageBean.DataBean>> {

    /**
     * Keyed page here, not pagination as in the other list responses, so this field must stay
     * named page for the JSON to bind.
     */
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class DataBean {
        private String title;
        private String content_remark;
        private String cover_pic;
        private String pre_send_time_show;
        /**
         * is_readed is an int, not a boolean. No values are mapped here, and it reads 0 when
         * missing.
         */
        private int is_readed;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent_remark() {
            return content_remark;
        }

        public void setContent_remark(String content_remark) {
            this.content_remark = content_remark;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
        }

        public String getPre_send_time_show() {
            return pre_send_time_show;
        }

        public void setPre_send_time_show(String pre_send_time_show) {
            this.pre_send_time_show = pre_send_time_show;
        }

        public int getIs_readed() {
            return is_readed;
        }

        public void setIs_readed(int is_readed) {
            this.is_readed = is_readed;
        }
    }

    public static class PageBean {
        /**
         * Same shape as the other total-page blocks; total_page reads 0 when the key is absent.
         */
        private int total_page;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
