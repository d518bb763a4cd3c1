package com.zennerix.internet_hospital_patient.common.download.listener;

/**
 * Each call reports one chunk; countLength is this response's length, not the whole file.
 */
public interface OnProgressListener {
    /**
     * 下载进度回调
     *
     * @param currentLength 本次读取的长度
     * @param countLength   本次响应内容的长度
     * @param done          是否下载完成
     */
    void update(long currentLength, long total_read, long countLength, boolean done);
}
