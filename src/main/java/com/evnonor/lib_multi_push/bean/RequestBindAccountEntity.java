/*
 * Request body for both bind_account and unbind_account; the same account and project_slug pair is
 * used for binding and for unbinding.
 */
package com.evnonor.lib_multi_push.bean;

public class RequestBindAccountEntity {
    private String account;
    private String project_slug;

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
}
