/*
 * Plain mutable holder for one download: source URL, target path, byte counts, state, listener and
 * notification id. Every field starts at its Java default, so state and listener are null and both
 * counts are 0 until a setter runs.
 */
package com.zennerix.internet_hospital_patient.common.download.bean;

import com.zennerix.internet_hospital_patient.common.download.listener.BaseProgressListener;

/**
 * One download task of DownloadService: where from and to, how far it got, and who listens.
 */
public class DownloadInfo {

    private String taskId;
    private String taskName;
    private String downUrl;
    private String savePath;
    /**
     * Bytes received so far. Against countLength as the total, 512 of 2048 means a quarter done.
     */
    private long readLength;
    private long countLength;
    /**
     * Null until the first setState, so code that switches on getState() must handle null.
     */
    private DownloadState state;
    private BaseProgressListener listener;
    private int notificationId;
    private boolean app;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public BaseProgressListener getListener() {
        return listener;
    }

    public void setListener(BaseProgressListener listener) {
        this.listener = listener;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public boolean isApp() {
        return app;
    }

    public void setApp(boolean app) {
        this.app = app;
    }
}
