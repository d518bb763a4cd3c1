/*
 * Wraps each response body so that reading it reports byte counts to an OnProgressListener.
 * intercept swaps in ProgressResponseBody. Its source() wraps the original source once in a
 * counting ForwardingSource, whose read passes each chunk, and finally the end of stream, to the
 * listener along with the running total.
 */
package com.zennerix.internet_hospital_patient.common.download.listener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Network interceptor that reports every chunk read from the response body to the listener.
 */
public class DownloadInterceptor implements Interceptor {

    /**
     * May be null; the read callback checks it before each update.
     */
    private final OnProgressListener listener;

    public DownloadInterceptor(OnProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), listener))
                .build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final OnProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, OnProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so later source() calls return the same stream and the
            // running total is not reset.
            if (source == null) {
                source = Okio.buffer(counting(body.source()));
            }
            return source;
        }

        private Source counting(Source delegate) {
            return new ForwardingSource(delegate) {
                long totalRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // Example: a 20000-byte body read as 8192, 8192 and 3616 bytes gives the
                    // listener (8192, 8192, 20000, false), (8192, 16384, 20000, false) and (3616,
                    // 20000, 20000, false). When read then returns -1, it gets (0, 20000, 20000,
                    // true).
                    long read = super.read(sink, byteCount);
                    boolean done = read == -1;
                    if (!done) {
                        totalRead += read;
                    }
                    if (listener != null) {
                        // contentLength is -1 when the server sends no length.
                        listener.update(done ? 0 : read, totalRead, body.contentLength(), done);
                    }
                    return read;
                }
            };
        }
    }
}
