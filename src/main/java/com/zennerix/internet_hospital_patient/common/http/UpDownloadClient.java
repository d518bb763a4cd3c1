/*
 * Variant of TokenClient for uploads and downloads. It builds the same fastjson and RxJava
 * Retrofit stack with the same logging and TokenInterceptor, but gives reads 60 seconds instead of
 * 10.
 */
package com.zennerix.internet_hospital_patient.common.http;

import com.evnonor.framework.FrameworkConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * 上传下载的客户端
 *
 */

public class UpDownloadClient extends TokenClient {

    /**
     * 上传下载的请求，超时时间较长，单独使用另一个启动器
     */
    @Override
    public Retrofit createClient(String host) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Reads and writes both allow 60 seconds; connect stays at 10, as in TokenClient.
        httpClient.readTimeout(60, TimeUnit.SECONDS);

        httpClient.connectTimeout(10, TimeUnit.SECONDS);

        httpClient.writeTimeout(60, TimeUnit.SECONDS);

        if (FrameworkConfig.getConfig().showLog) {
            // LoggingInterceptor and TokenInterceptor are the nested classes inherited from
            // TokenClient, so headers and logging match regular calls.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new LoggingInterceptor());
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient.addInterceptor(logging);
        }

        httpClient.addInterceptor(new TokenInterceptor());


        OkHttpClient okHttpClient = httpClient.build();
        httpClient.retryOnConnectionFailure(true);

        Retrofit.Builder builder = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(host)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        return builder.build();

    }
}
