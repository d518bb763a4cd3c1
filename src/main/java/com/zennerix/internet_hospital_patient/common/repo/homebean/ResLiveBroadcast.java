/*
 * Parses a page of broadcast entries. Data is the list, and each entry has a title, a media URL, a
 * cover image URL, an integer status and three counters for reads, likes and comments. A
 * pagination block beside data gives the total page count.
 */
package com.zennerix.internet_hospital_patient.common.repo.homebean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResLiveBroadcast extends BaseApiEntity<List<ResLiveBroadcast.DataBean>> {

    /**
     * Stays null when the response has no pagination key beside data.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class DataBean {
        private String title;
        /**
         * Both URLs are plain strings; nothing here checks or loads them.
         */
        private String media_url;
        private String cover_big_img_url;
        /**
         * status is a raw integer with no mapping in this class, and it reads 0 when the key is
         * absent.
         */
        private int status;
        /**
         * The three counters are int fields, so a missing key reads as 0 and each value must fit
         * in a Java int.
         */
        private int read_count;
        private int like_count;
        private int comments_count;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMedia_url() {
            return media_url;
        }

        public void setMedia_url(String media_url) {
            this.media_url = media_url;
        }

        public String getCover_big_img_url() {
            return cover_big_img_url;
        }

        public void setCover_big_img_url(String cover_big_img_url) {
            this.cover_big_img_url = cover_big_img_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getRead_count() {
            return read_count;
        }

        public void setRead_count(int read_count) {
            this.read_count = read_count;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getComments_count() {
            return comments_count;
        }

        public void setComments_count(int comments_count) {
            this.comments_count = comments_count;
        }
    }

    public static class PaginationBean {
        /**
         * Reads 0 when the key is absent.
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
