/*
 * Sends one local image as multipart form data and maps the server reply to a plain-text body
 * holding the stored file's URL. The file part is wrapped so that each chunk written to the
 * connection reports the percentage sent to an optional observer. No scheduler is set here, so the
 * subscriber chooses the thread the request runs on. A refused reply becomes an ApiException in
 * the stream.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.content.Context;

import com.zennerix.internet_hospital_patient.common.http.ApiException;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.updownloadbean.ResUploadSingleBean;
import com.zennerix.internet_hospital_patient.common.uploadFile.FileUploadObserver;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Stores a picture and gives back its public URL as the body text. The object store is reached
 * through the app's own upload endpoint (api/v1/common/file-upload/, part "attr" =
 * "bucket/objectKey", part "file").
 */
public class OSSUploadUtil {

    private final Context context;

    public OSSUploadUtil(Context context) {
        // Only the application context is kept, so the instance does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * @param progressObserver optional; gets onProgress(0-100) while the file is sent
     */
    public Observable<okhttp3.ResponseBody> progressUploadRawFile(final FileUploadObserver<?> progressObserver,
                                                                   String bucketName, String objectKey, String filePath) {
        File file = new File(filePath);
        RequestBody fileBody = new ProgressRequestBody(RequestBody.create(MediaType.parse("image/*"), file), progressObserver);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        // A bucket of "img" and a key of "avatar/1.jpg", for example, give the attr part
        // "img/avatar/1.jpg".
        RequestBody attr = RequestBody.create(MediaType.parse("text/plain"), bucketName + "/" + objectKey);
        return new MvpModel().getUpDownloadService().uploadSingleFile(attr, part)
                .map(new Function<ResUploadSingleBean, okhttp3.ResponseBody>() {
                    @Override
                    public okhttp3.ResponseBody apply(ResUploadSingleBean bean) throws Exception {
                        // A code passes when its decimal text starts with "2": 200 and 201 pass,
                        // 400 fails. A passing code with no data part also throws, and the
                        // ApiException reaches onError, which turns it into onUpLoadFail.
                        if (!String.valueOf(bean.getCode()).startsWith("2") || bean.getData() == null) {
                            throw new ApiException(bean);
                        }
                        // Only the file URL from the data part is passed on, as the text of the
                        // new body.
                        return okhttp3.ResponseBody.create(MediaType.parse("text/plain"), bean.getData().getFile());
                    }
                });
    }

    /**
     * Passes the content type and length of the wrapped body through unchanged, and counts bytes
     * as the body is written.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final FileUploadObserver<?> observer;

        ProgressRequestBody(RequestBody delegate, FileUploadObserver<?> observer) {
            this.delegate = delegate;
            this.observer = observer;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Without an observer the body is written straight through, with no counting.
            if (observer == null) {
                delegate.writeTo(sink);
                return;
            }
            // When the length is unknown (-1) or 0, the total > 0 check stops any progress from
            // being reported.
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // The count grows only after the write below has succeeded, so a failed write
                    // is not counted.
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        // Multiplying before dividing keeps the precision: 262144 of 1048576 bytes
                        // gives 25. The call runs on the thread writing the request, which need
                        // not be the main thread.
                        observer.onProgress((int) (written * 100 / total));
                    }
                }
            });
            // The counter lives in this call, so if the request body is written more than once,
            // progress starts again from 0.
            delegate.writeTo(counting);
            // The buffered wrapper holds bytes back, and the flush pushes the tail into the real
            // sink before writeTo returns.
            counting.flush();
        }
    }
}
