/*
 * Body of bindDevice, which has no {device_id} path segment, so the identifier field names the
 * device here. It also carries project_slug, operating_system, type and version. Each field is a
 * plain string set on its own with no validation, and any field not set stays null.
 */
package com.evnonor.lib_multi_push.bean;

public class RequestBindDeviceEntity {
    private String identifier;
    private String project_slug;
    private String operating_system;
    private String type;
    private String version;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getProject_slug() {
        return project_slug;
    }

    public void setProject_slug(String project_slug) {
        this.project_slug = project_slug;
    }

    public String getOperating_system() {
        return operating_system;
    }

    public void setOperating_system(String operating_system) {
        this.operating_system = operating_system;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
