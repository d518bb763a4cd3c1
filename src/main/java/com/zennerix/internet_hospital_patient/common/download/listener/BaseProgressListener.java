package com.zennerix.internet_hospital_patient.common.download.listener;

/**
 * Adapts the raw update callback to onProgress.
 */
public abstract class BaseProgressListener<T> implements OnProgressListener {
    @Override
    public void update(long read, long total_read, long count, boolean done) {
        // Forwards total_read and count; the chunk size read is not passed on.
        onProgress(total_read, count, done);
    }

    /**
     * 暂停状态下调用
     */
    public void onPause() {
    }

    /**
     * 完成下载调用
     */
    public abstract void onComplete();

    /**
     * 下载成功调用
     */
    public void onNext(T result) {
    }

    /**
     * 停止状态下调用
     */
    public void onStop() {
    }

    /**
     * 开始下载调用
     */
    public abstract void onStart();

    /**
     * 下载遇到错误调用
     *
     * @param err 异常
     */
    public void onError(Throwable err) {
    }

    /**
     * 下载进度回调
     *
     * @param currentLength 当前已经下载的进度
     * @param countLength   下载内容的总大小
     * @param done          是否下载完成
     */
    public abstract void onProgress(long currentLength, long countLength, boolean done);
}
