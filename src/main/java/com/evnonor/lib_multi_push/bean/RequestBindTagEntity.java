/*
 * Body of bind_tags and unbind_tags: account, project_slug and the tag list. Unlike PushConfig's
 * setters, setTags keeps the caller's list by reference, so later edits to that list change the
 * request.
 */
package com.evnonor.lib_multi_push.bean;

import java.util.List;

public class RequestBindTagEntity {
    private String account;
    private String project_slug;
    private List<String> tags;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getProject_slug() {
        return project_slug;
    }

    public void setProject_slug(String project_slug) {
        this.project_slug = project_slug;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
