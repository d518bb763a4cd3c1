/*
 * Rx subscriber that follows one download, copying its lifecycle into the DownloadInfo state and
 * forwarding events to the listener taken from that DownloadInfo. The listener is held by a soft
 * reference: once it is collected, callbacks are skipped but state is still updated. Byte progress
 * arrives through update from the DownloadInterceptor built with this subscriber. A startPoint of
 * -1 means no progress has been seen in the current run; completion and error reset it to -1.
 */
package com.zennerix.internet_hospital_patient.common.download.listener;

import com.zennerix.internet_hospital_patient.common.download.bean.DownloadInfo;
import com.zennerix.internet_hospital_patient.common.download.bean.DownloadState;

import java.lang.ref.SoftReference;

import rx.Subscriber;

public class HttpDownloadSubscriber<T> extends Subscriber<T> implements OnProgressListener {
    // 软引用回调接口
    private SoftReference<BaseProgressListener> mOnDownloadProgressListener;
    private DownloadInfo downInfo;
    private DownloadInterceptor mDownloadInterceptor;

    private long startPoint = -1;

    /**
     * 构造函数
     *
     * @param downInfo 下载实体
     */
    public HttpDownloadSubscriber(DownloadInfo downInfo) {
        this.mOnDownloadProgressListener = new SoftReference<>(downInfo.getListener());
        this.downInfo = downInfo;
        this.mDownloadInterceptor = new DownloadInterceptor(this);
    }

    // 订阅开始时调用
    @Override
    public void onStart() {
        if (this.mOnDownloadProgressListener.get() != null) {
            this.mOnDownloadProgressListener.get().onStart();
        }
        downInfo.setState(DownloadState.START);
    }

    // 完成下载时调用
    @Override
    public void onCompleted() {
        startPoint = -1;
        if (mOnDownloadProgressListener.get() != null) {
            mOnDownloadProgressListener.get().onComplete();
        }
        downInfo.setState(DownloadState.FINISH);
    }

    // 下载异常调用
    @Override
    public void onError(Throwable t) {
        startPoint = -1;
        if (mOnDownloadProgressListener.get() != null) {
            mOnDownloadProgressListener.get().onError(t);
        }
        downInfo.setState(DownloadState.ERROR);
    }

    // 下载返回的对象
    @Override
    public void onNext(T t) {
        if (mOnDownloadProgressListener.get() != null) {
            mOnDownloadProgressListener.get().onNext(t);
        }
    }

    @Override
    public void update(long read, long total_read, long count, boolean done) {
        // The first update of a run sets the total size to the bytes already read plus this
        // response's length. For example, 300 bytes read before a resume and a 700-byte response
        // give a count length of 1000.
        if (startPoint == -1) {
            startPoint = downInfo.getReadLength();
            downInfo.setCountLength(count + downInfo.getReadLength());
        }
        // Bytes are added before the pause check, so the read length keeps growing while paused or
        // stopped.
        downInfo.setReadLength(downInfo.getReadLength() + read);
        if (mOnDownloadProgressListener.get() != null) {
            if (downInfo.getState() == DownloadState.PAUSE || downInfo.getState() == DownloadState.STOP) {
                // With a live listener, this early return also skips marking FINISH below.
                return;
            }
            downInfo.setState(DownloadState.DOWN);
            mOnDownloadProgressListener.get().onProgress(downInfo.getReadLength(), downInfo.getCountLength(), done);
        }
        // FINISH is set on the final chunk even when the listener has been collected.
        if (done) downInfo.setState(DownloadState.FINISH);
    }

    public DownloadInterceptor getDownloadInterceptor() {
        return mDownloadInterceptor;
    }
}
