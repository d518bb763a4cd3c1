/*
 * Retrofit declarations for file transfer: uploadSingleFile posts a multipart request carrying an
 * attr part and a file part and parses the reply as ResUploadSingleBean, while downloadFile
 * fetches any address.
 */
package com.zennerix.internet_hospital_patient.common.repo;

import com.zennerix.internet_hospital_patient.common.repo.updownloadbean.ResUploadSingleBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @描 述：上传下载网络接口
 */

public interface IUploadDownloadService {
    /**
     * 上传单个文件
     */
    @Multipart
    @POST(value = "api/v1/common/file-upload/")
    Observable<ResUploadSingleBean> uploadSingleFile(@Part("attr") RequestBody attr,
                                                     @Part MultipartBody.Part file);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
