/*
 * Typed response body whose data part holds one pop entry and a list of float entries. PopBean and
 * FloatBean carry the same title, image, link and per-platform page fields; FloatBean adds a small
 * image and three flags. The classes only store values through plain getters and setters, with no
 * checks. Any field that is never set keeps its Java default: null for strings, lists and nested
 * beans, 0 for ints and false for booleans.
 */
package com.zennerix.internet_hospital_patient.home.bean;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

public class ActivityBean extends BaseApiEntity<ActivityBean.DataBean> {

  /**
   * Payload type passed to BaseApiEntity as its generic parameter.
   */
  public static class DataBean {


    /**
     * Null, not empty, when never set, so callers must check before iterating.
     */
    private List<FloatBean> float_data;
    /**
     * A single entry rather than a list; null when absent.
     */
    private PopBean pop_data;

    public PopBean getPop_data() {
      return pop_data;
    }

    public void setPop_data(PopBean pop_data) {
      this.pop_data = pop_data;
    }

    public List<FloatBean> getFloat_data() {
      return float_data;
    }

    public void setFloat_data(List<FloatBean> float_data) {
      this.float_data = float_data;
    }

  }

  /**
   * Pop entry: one big image plus link and page targets.
   */
  public static class PopBean {
    private String title;
    private String big_image;
    private String jump_url;
    /**
     * Stays 0 when unset, so 0 cannot be told apart from an explicit zero.
     */
    private int page_type;
    private String page_param;
    /**
     * Int with default 0, read separately from the string page fields below.
     */
    private int action_android;
    /**
     * Three page strings, one per platform, stored side by side; nothing here picks between them.
     */
    private String page_android;
    private String page_ios;
    private String page_wechat;

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getBig_image() {
      return big_image;
    }

    public void setBig_image(String big_image) {
      this.big_image = big_image;
    }

    public String getJump_url() {
      return jump_url;
    }

    public void setJump_url(String jump_url) {
      this.jump_url = jump_url;
    }

    public int getPage_type() {
      return page_type;
    }

    public void setPage_type(int page_type) {
      this.page_type = page_type;
    }

    public String getPage_param() {
      return page_param;
    }

    public void setPage_param(String page_param) {
      this.page_param = page_param;
    }

    public int getAction_android() {
      return action_android;
    }

    public void setAction_android(int action_android) {
      this.action_android = action_android;
    }

    public String getPage_android() {
      return page_android;
    }

    public void setPage_android(String page_android) {
      this.page_android = page_android;
    }

    public String getPage_ios() {
      return page_ios;
    }

    public void setPage_ios(String page_ios) {
      this.page_ios = page_ios;
    }

    public String getPage_wechat() {
      return page_wechat;
    }

    public void setPage_wechat(String page_wechat) {
      this.page_wechat = page_wechat;
    }
  }

  /**
   * Float entry: PopBean's fields plus a small image and three behaviour flags.
   */
  public static class FloatBean {
    private String title;
    private String big_image;
    /**
     * Extra to PopBean; null when not set.
     */
    private String small_image;
    private String jump_url;
    private int page_type;
    private String page_param;
    private int action_android;
    private String page_android;
    private String page_ios;
    private String page_wechat;
    /**
     * All three flags default to false when unset, so each is off unless explicitly set true.
     */
    private boolean show_close;
    private boolean auto_shrink;
    private boolean auto_stretch;

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getBig_image() {
      return big_image;
    }

    public void setBig_image(String big_image) {
      this.big_image = big_image;
    }

    public String getSmall_image() {
      return small_image;
    }

    public void setSmall_image(String small_image) {
      this.small_image = small_image;
    }

    public String getJump_url() {
      return jump_url;
    }

    public void setJump_url(String jump_url) {
      this.jump_url = jump_url;
    }

    public int getPage_type() {
      return page_type;
    }

    public void setPage_type(int page_type) {
      this.page_type = page_type;
    }

    public String getPage_param() {
      return page_param;
    }

    public void setPage_param(String page_param) {
      this.page_param = page_param;
    }

    public int getAction_android() {
      return action_android;
    }

    public void setAction_android(int action_android) {
      this.action_android = action_android;
    }

    public String getPage_android() {
      return page_android;
    }

    public void setPage_android(String page_android) {
      this.page_android = page_android;
    }

    public String getPage_ios() {
      return page_ios;
    }

    public void setPage_ios(String page_ios) {
      this.page_ios = page_ios;
    }

    public String getPage_wechat() {
      return page_wechat;
    }

    public void setPage_wechat(String page_wechat) {
      this.page_wechat = page_wechat;
    }

    public boolean isShow_close() {
      return show_close;
    }

    public void setShow_close(boolean show_close) {
      this.show_close = show_close;
    }

    public boolean isAuto_shrink() {
      return auto_shrink;
    }

    public void setAuto_shrink(boolean auto_shrink) {
      this.auto_shrink = auto_shrink;
    }

    public boolean isAuto_stretch() {
      return auto_stretch;
    }

    public void setAuto_stretch(boolean auto_stretch) {
      this.auto_stretch = auto_stretch;
    }
  }
}
