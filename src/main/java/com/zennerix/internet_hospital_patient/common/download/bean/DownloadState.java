package com.zennerix.internet_hospital_patient.common.download.bean;

/**
 * Life cycle of a download task in DownloadService.
 */
public enum DownloadState {
    START,
    DOWN,
    PAUSE,
    STOP,
    ERROR,
    FINISH
}
