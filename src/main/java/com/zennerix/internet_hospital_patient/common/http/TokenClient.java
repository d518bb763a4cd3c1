/*
 * Builds the Retrofit instance for regular API calls on an OkHttp client with short connect and
 * read timeouts, optional body logging and a header interceptor. Responses are parsed with
 * fastjson and returned as RxJava 2 types. TokenInterceptor stamps every request with platform and
 * User-Agent headers. When UserManager holds a token, it also adds a jwt Authorization header
 * unless the call already set one. UpDownloadClient reuses both nested interceptors with longer
 * timeouts.
 */
package com.zennerix.internet_hospital_patient.common.http;

import android.os.Build;
import android.text.TextUtils;

import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.util.SystemUtil;
import com.evnonor.framework.FrameworkConfig;
import com.evnonor.framework.http.ICreateRetrofitClient;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class TokenClient implements ICreateRetrofitClient {


    private static final String KEY_TAG_DATA = "\"data\":";

    /**
     * 所有请求都经过token拦截处理
     */
    @Override
    public Retrofit createClient(String host) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.connectTimeout(10, TimeUnit.SECONDS);

        httpClient.writeTimeout(60, TimeUnit.SECONDS);

        httpClient.readTimeout(10, TimeUnit.SECONDS);

        // Logging is added before TokenInterceptor, so logged requests do not show the headers
        // that interceptor adds.
        if (FrameworkConfig.getConfig().showLog) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new LoggingInterceptor());
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient.addInterceptor(logging);
        }

        httpClient.addInterceptor(new TokenInterceptor());

        httpClient.retryOnConnectionFailure(true);

        OkHttpClient okHttpClient = httpClient.build();

        // The host passed in becomes the base URL; Retrofit rejects a base URL whose path does not
        // end with a slash.
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(host)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        return builder.build();

    }

    /**
     * Computed once when the class loads, so App and SystemUtil must be usable by then.
     */
    public static final String USER_AGENT = String.format("Android version:%s;app version:%s;is debug:%s;mobile info:%s %s", Build.VERSION.RELEASE, "3.26.3", App.isAlpha() ? "true" : "false", SystemUtil.getDeviceBrand(), SystemUtil.getSystemModel());

    /**
     * Protected and static so UpDownloadClient can create its own instance.
     */
    protected static class TokenInterceptor implements Interceptor {

        private static final String HEADER_USER_AGENT = "User-Agent";

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder requestBuilder;
            Request request;
            // header() changes this builder in place, so every later build from requestBuilder
            // still carries X-Platform and User-Agent, even though the request variable itself is
            // never sent.
            requestBuilder = chain.request().newBuilder();

            request = requestBuilder
                    .header("X-Platform", "android")
                    .header(HEADER_USER_AGENT, USER_AGENT)
                    .build();
            // Without a token the request goes out with no Authorization header.
            if (TextUtils.isEmpty(UserManager.get().getToken())) {
                return chain.proceed(requestBuilder.build());
            }
            if (request.headers() != null) {
                Set<String> headerNames = request.headers().names();
                // An Authorization header already set on the call is kept; otherwise the token is
                // sent as "jwt " followed by the token.
                if (headerNames != null && !headerNames.contains("Authorization")) {
                    return chain.proceed(requestBuilder.header("Authorization", "jwt " + UserManager.get().getToken()).build());
                } else {
                    return chain.proceed(requestBuilder.build());
                }
            }
            return chain.proceed(requestBuilder.build());
        }



    }

    /**
     * Logger whose log method ignores every line, so the body logging above writes nothing
     * anywhere.
     */
    public static class LoggingInterceptor implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String s) {
        }
    }
}
