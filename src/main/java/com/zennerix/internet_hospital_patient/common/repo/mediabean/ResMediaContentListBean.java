/*
 * Models a paged list response of media items: the BaseApiEntity payload type is a list of
 * DataBean entries, and a PaginationBean of four int counters sits beside it. DataBean is a plain
 * field holder whose getItemType maps genre and list_style to one of four item type codes for a
 * multi-type list adapter. It is also Parcelable: writeToParcel and the protected Parcel
 * constructor must write and read the same fields in the same order, and CREATOR hands that
 * constructor to Android. The JSON key "abstract" is mapped to abstractX through fastjson's
 * JSONField.
 */
package com.zennerix.internet_hospital_patient.common.repo.mediabean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ResMediaContentListBean extends BaseApiEntity<List<ResMediaContentListBean.DataBean>>{
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * One media item, usable as a MultiItemEntity row and as a Parcelable value.
     */
    public static class DataBean implements MultiItemEntity , Parcelable{

        /**
         * abstract : 摘要
         * title : 标题
         * cover_big_img_url : 大图url
         * cover_sm_img_url : 小图url
         * author_id : 文章作者id
         * content : 文章
         * author_name:作者姓名
         * author_avatar_url:文章作者头像
         * comments_count:评论次数
         * read_count:阅读数量
         * like_count:点赞次数
         * length_time:视频时长
         * cover_img: [] 图文封面图片集合
         */


        private int id;
        /**
         * Read together with list_style by getItemType to pick the row type.
         */
        private int genre;

        /**
         * Not written to the Parcel, so a DataBean rebuilt from one has portrait null; the same
         * holds for author_portrait, author_title and content_plat_source, which come back null or
         * 0.
         */
        private String portrait;

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        /**
         * "abstract" is a Java keyword and cannot be a field name, so fastjson maps that JSON key
         * onto abstractX; the getter carries the same annotation so output uses "abstract" as
         * well.
         */
        @JSONField(name = "abstract")
        private String abstractX;
        private int list_style;
        private String title;
        private String cover_big_img_url;
        private String cover_sm_img_url;
        private String author_id;
        private String content;

        private String author_portrait;

        private String author_title;

        public String getAuthor_title() {
            return author_title;
        }

        public void setAuthor_title(String author_title) {
            this.author_title = author_title;
        }

        public String getAuthor_portrait() {
            return author_portrait;
        }

        public void setAuthor_portrait(String author_portrait) {
            this.author_portrait = author_portrait;
        }

        //外链h5 url
        private String h5_url;

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        private int content_plat_source;

        public int getContent_plat_source() {
            return content_plat_source;
        }

        public void setContent_plat_source(int content_plat_source) {
            this.content_plat_source = content_plat_source;
        }

        private String author_name;
        private String author_avatar_url;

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

        public int getComments_count() {
            return comments_count;
        }

        public void setComments_count(int comments_count) {
            this.comments_count = comments_count;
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

        public String getLength_time() {
            return length_time;
        }

        public void setLength_time(String length_time) {
            this.length_time = length_time;
        }

        /**
         * Declared below their accessors; declaration order has no effect on Java or on the
         * Parcel, whose order is fixed by writeToParcel.
         */
        private int comments_count;
        private int read_count;
        private int like_count;
        private String length_time;
        private List<String> cover_img;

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

        @JSONField(name = "abstract")
        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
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

        public String getCover_big_img_url() {
            return cover_big_img_url;
        }

        public void setCover_big_img_url(String cover_big_img_url) {
            this.cover_big_img_url = cover_big_img_url;
        }

        public String getCover_sm_img_url() {
            return cover_sm_img_url;
        }

        public void setCover_sm_img_url(String cover_sm_img_url) {
            this.cover_sm_img_url = cover_sm_img_url;
        }

        public String getAuthor_id() {
            return author_id;
        }

        public void setAuthor_id(String author_id) {
            this.author_id = author_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getCover_img() {
            return cover_img;
        }

        public void setCover_img(List<String> cover_img) {
            this.cover_img = cover_img;
        }

        /**
         * Checks genre against the picture type first, then against the literal 2, and falls back
         * to 3 for any other genre.
         */
        @Override
        public int getItemType() {
            // Example: genre equal to the picture type with list_style equal to the big type gives
            // 2; the same genre with any other list_style gives 1.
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

        /**
         * Declared so that a no-argument constructor stays available, since Java drops the
         * implicit one once the Parcel constructor below exists.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            // 0 means the flattened contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel is a positional stream with no field names, so these 17 writes must match
            // the reads in DataBean(Parcel) one for one; adding, dropping or reordering a field on
            // one side shifts every later value and mixes int and string reads.
            dest.writeInt(this.id);
            dest.writeInt(this.genre);
            dest.writeString(this.abstractX);
            dest.writeInt(this.list_style);
            dest.writeString(this.title);
            dest.writeString(this.cover_big_img_url);
            dest.writeString(this.cover_sm_img_url);
            dest.writeString(this.author_id);
            dest.writeString(this.content);
            dest.writeString(this.h5_url);
            dest.writeString(this.author_name);
            dest.writeString(this.author_avatar_url);
            dest.writeInt(this.comments_count);
            dest.writeInt(this.read_count);
            dest.writeInt(this.like_count);
            dest.writeString(this.length_time);
            // Read back by createStringArrayList, which builds a new ArrayList, so the rebuilt
            // item does not share this list.
            dest.writeStringList(this.cover_img);
        }

        /**
         * Called only through CREATOR here; each read mirrors the write at the same position in
         * writeToParcel.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.genre = in.readInt();
            this.abstractX = in.readString();
            this.list_style = in.readInt();
            this.title = in.readString();
            this.cover_big_img_url = in.readString();
            this.cover_sm_img_url = in.readString();
            this.author_id = in.readString();
            this.content = in.readString();
            this.h5_url = in.readString();
            this.author_name = in.readString();
            this.author_avatar_url = in.readString();
            this.comments_count = in.readInt();
            this.read_count = in.readInt();
            this.like_count = in.readInt();
            this.length_time = in.readString();
            this.cover_img = in.createStringArrayList();
        }

        /**
         * Android finds this public static final field by the name CREATOR when rebuilding a
         * DataBean from a Parcel, so the field must keep that name and modifiers.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls.
                return new DataBean[size];
            }
        };
    }

    /**
     * A separate type from ResSystemMsgListBean.PaginationBean even though it holds the same four
     * fields, so an instance of one cannot be passed where the other is expected.
     */
    public static class PaginationBean {

        private int current_page;

        private int total_page;


        private int page_pieces;
        private int total_pieces;


        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPage_pieces() {
            return page_pieces;
        }

        public void setPage_pieces(int page_pieces) {
            this.page_pieces = page_pieces;
        }

        public int getTotal_pieces() {
            return total_pieces;
        }

        public void setTotal_pieces(int total_pieces) {
            this.total_pieces = total_pieces;
        }
    }
}
