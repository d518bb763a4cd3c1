/*
 * Serializable record of a push client's intended state: project, account to bind or unbind, tag
 * and alias lists to add or remove, and a start flag. Every list setter stores its own ArrayList
 * copy (or null), so later edits to the caller's list leave the config unchanged. The getters hand
 * out the stored list itself, so edits made through a getter change the config in place.
 */
package com.evnonor.lib_multi_push.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a push client should be bound to (account, tags, alias) and whether it runs; kept until init succeeds.
 */
public class PushConfig implements Serializable {
    private String project;
    private String account;
    private String unbindAccount;
    private List<String> tags;
    private List<String> alias;
    private List<String> removeTags;
    private List<String> removeAlias;
    /**
     * Defaults to false, so a new config is not started until setStart(true) is called.
     */
    private boolean start;

    public PushConfig() {
    }

    /**
     * Only the project is set; every other field stays null and start stays false.
     */
    public PushConfig(String project) {
        this.project = project;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUnbindAccount() {
        return unbindAccount;
    }

    public void setUnbindAccount(String unbindAccount) {
        this.unbindAccount = unbindAccount;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = copy(tags);
    }

    public List<String> getAlias() {
        return alias;
    }

    public void setAlias(List<String> alias) {
        this.alias = copy(alias);
    }

    public List<String> getRemoveTags() {
        return removeTags;
    }

    public void setRemoveTags(List<String> removeTags) {
        this.removeTags = copy(removeTags);
    }

    public List<String> getRemoveAlias() {
        return removeAlias;
    }

    public void setRemoveAlias(List<String> removeAlias) {
        this.removeAlias = copy(removeAlias);
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    // Lists are kept modifiable (ProxyPushClient removes entries from them) and serializable.
    private static List<String> copy(List<String> list) {
        // Null stays null rather than becoming an empty list, so a getter returns null for a list
        // that was never set.
        return list == null ? null : new ArrayList<>(list);
    }
}
