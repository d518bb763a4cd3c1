/*
 * Models a paged search result of media items. The type argument of BaseApiEntity names a list of
 * DataBean as the payload, and a PaginationBean sits beside it. Each DataBean implements
 * MultiItemEntity, so a multi-item list adapter from the same library can ask getItemType for a
 * layout code worked out from genre and list_style. JSON keys bind to the snake_case fields of the
 * same name, except abstract, which is a Java keyword and is bound through JSONField. Absent keys
 * leave the Java defaults: 0 for ints and null for strings.
 */
package com.zennerix.internet_hospital_patient.common.repo.mediabean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResSearchByTypeResultBean extends BaseApiEntity<List<ResSearchByTypeResultBean.DataBean>> {

    /**
     * Page position of this result set. It is null when the response carries no pagination object.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * One search hit. Every field is filled during JSON parsing, and the only value computed here
     * is the item type.
     */
    public static class DataBean implements MultiItemEntity {
        private int id;
        /**
         * Compared in getItemType to choose a layout. A missing key leaves it at 0.
         */
        private int genre;
        /**
         * Consulted only when genre matches the picture media type. For every other genre it has
         * no effect on the layout.
         */
        private int list_style;
        private String title;
        /**
         * abstract is a reserved word in Java, so the field is named abstractX and the annotation
         * binds it to the JSON key abstract.
         */
        @JSONField(name = "abstract")
        private String abstractX;
        private String author_name;
        private String author_avatar_url;
        private String author_title;
        private int content_plat_source;
        private String cover_big_img_url;
        private String length_time;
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

        public int getList_style() {
            return list_style;
        }

        public void setList_style(int list_style) {
            this.list_style = list_style;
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

        public String getAuthor_avatar_url() {
            return author_avatar_url;
        }

        public void setAuthor_avatar_url(String author_avatar_url) {
            this.author_avatar_url = author_avatar_url;
        }

        public String getAuthor_title() {
            return author_title;
        }

        public void setAuthor_title(String author_title) {
            this.author_title = author_title;
        }

        public int getContent_plat_source() {
            return content_plat_source;
        }

        public void setContent_plat_source(int content_plat_source) {
            this.content_plat_source = content_plat_source;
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

        /**
         * Picks a layout code from 1 to 4 for the adapter. The picture genre is checked first:
         * with the big list style it gives 2, and with any other style it gives 1. Only when genre
         * is not the picture type is it compared with the literal 2, which gives 4. Every
         * remaining genre gives 3. Example: a genre of 2 that is not the picture type yields 4
         * whatever list_style holds.
         */
        @Override
        public int getItemType() {
            if (genre == Mapping.MediaType.TYPE_PICTURE.getType()) {
                if (list_style == Mapping.MediaArticleType.TYPE_BIG.getType()) {
                    return 2;
                } else {
                    return 1;
                }
            } else if (genre == 2) {
                return 4;
            } else {
                return 3;
            }
        }
    }

    /**
     * Paging state copied as the server sends it. Nothing checks that current_page stays within
     * total_page.
     */
    public static class PaginationBean {
        private int current_page;
        private int total_page;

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
