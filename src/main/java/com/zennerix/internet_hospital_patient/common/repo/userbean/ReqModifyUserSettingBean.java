/*
 * Carries a nickname, an avatar_url and the is_on_msnotify flag; the two strings start null.
 */
package com.zennerix.internet_hospital_patient.common.repo.userbean;

public class ReqModifyUserSettingBean {

    private String nickname;
    private String avatar_url;
    /**
     * As a primitive boolean the flag starts false, so a flag that was never set cannot be told
     * apart from an explicit false.
     */
    private boolean is_on_msnotify;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public boolean isIs_on_msnotify() {
        return is_on_msnotify;
    }

    public void setIs_on_msnotify(boolean is_on_msnotify) {
        this.is_on_msnotify = is_on_msnotify;
    }
}
