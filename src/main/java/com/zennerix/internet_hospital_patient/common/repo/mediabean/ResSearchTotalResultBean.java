/*
 * Models a combined search response whose payload, named by the type argument of BaseApiEntity, is
 * a single DataBean holding two separate lists: text results and video results. The two item
 * classes share some fields but differ in others, so each list is parsed into its own type. Unlike
 * the by-type search bean, neither item class implements MultiItemEntity, and no pagination object
 * is declared. JSON keys bind to fields of the same snake_case name, with abstract mapped through
 * JSONField.
 */
package com.zennerix.internet_hospital_patient.common.repo.mediabean;

import com.alibaba.fastjson.annotation.JSONField;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResSearchTotalResultBean extends BaseApiEntity<ResSearchTotalResultBean.DataBean> {

    /**
     * Either list is null when its key is absent and empty when the server sends an empty array. A
     * caller needs to handle both cases before iterating.
     */
    public static class DataBean {
        /**
         * Text results, parsed into TextBean. The list is null if the response has no text key.
         */
        private List<TextBean> text;
        /**
         * Video results, parsed into VideoBean. The list is null if the response has no video key.
         */
        private List<VideoBean> video;

        public List<TextBean> getText() {
            return text;
        }

        public void setText(List<TextBean> text) {
            this.text = text;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        public void setVideo(List<VideoBean> video) {
            this.video = video;
        }

        /**
         * A text result. It adds the abstract, like count and comment count that VideoBean lacks,
         * and it has no length_time.
         */
        public static class TextBean {
            private int id;
            private int genre;
            private String title;
            /**
             * The JSON key abstract cannot be a Java field name, so the field is named abstractX
             * and the annotation maps the key to it.
             */
            @JSONField(name = "abstract")
            private String abstractX;
            private String author_name;
            private String cover_big_img_url;
            private String h5_url;
            private int read_count;
            private int like_count;
            private int comments_count;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGenre() {
                return genre;
            }

            public void setGenre(int genre) {
                this.genre = genre;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAbstractX() {
                return abstractX;
            }

            public void setAbstractX(String abstractX) {
                this.abstractX = abstractX;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public void setAuthor_name(String author_name) {
                this.author_name = author_name;
            }

            public String getCover_big_img_url() {
                return cover_big_img_url;
            }

            public void setCover_big_img_url(String cover_big_img_url) {
                this.cover_big_img_url = cover_big_img_url;
            }

            public String getH5_url() {
                return h5_url;
            }

            public void setH5_url(String h5_url) {
                this.h5_url = h5_url;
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

        /**
         * A video result. Besides the shared fields it carries length_time, and read_count is its
         * only counter.
         */
        public static class VideoBean {
            private int id;
            private int genre;
            private String title;
            private String author_name;
            private String cover_big_img_url;
            /**
             * Duration kept as the server's string rather than parsed into a number. Any
             * formatting or arithmetic is left to the caller.
             */
            private String length_time;
            private String h5_url;
            private int read_count;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGenre() {
                return genre;
            }

            public void setGenre(int genre) {
                this.genre = genre;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public void setAuthor_name(String author_name) {
                this.author_name = author_name;
            }

            public String getCover_big_img_url() {
                return cover_big_img_url;
            }

            public void setCover_big_img_url(String cover_big_img_url) {
                this.cover_big_img_url = cover_big_img_url;
            }

            public String getLength_time() {
                return length_time;
            }

            public void setLength_time(String length_time) {
                this.length_time = length_time;
            }

            public String getH5_url() {
                return h5_url;
            }

            public void setH5_url(String h5_url) {
                this.h5_url = h5_url;
            }

            public int getRead_count() {
                return read_count;
            }

            public void setRead_count(int read_count) {
                this.read_count = read_count;
            }
        }
    }
}
