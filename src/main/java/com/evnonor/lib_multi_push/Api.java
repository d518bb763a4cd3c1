/*
 * Retrofit interface for the push platform, with every call a POST returning the raw ResponseBody.
 * bindDevice and confirmMsgByPush carry no device id in the URL. The account, tag and alias calls
 * put the device id into the {device_id} path segment.
 */
package com.evnonor.lib_multi_push;

import com.evnonor.lib_multi_push.bean.RequestBindAccountEntity;
import com.evnonor.lib_multi_push.bean.RequestBindAliasEntity;
import com.evnonor.lib_multi_push.bean.RequestBindDeviceEntity;
import com.evnonor.lib_multi_push.bean.RequestBindTagEntity;
import com.evnonor.lib_multi_push.bean.RequestConfirmMsgPushEntity;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Push platform endpoints used by {@link Executor}.
 */
public interface Api {
    @POST("api/v1/devices/")
    Call<ResponseBody> bindDevice(@Body RequestBindDeviceEntity entity);

    /**
     * Each bind call has an unbind twin that takes the same body type; only the path suffix
     * differs.
     */
    @POST("api/v1/devices/{device_id}/bind_account/")
    Call<ResponseBody> bindAccount(@Path("device_id") String deviceId, @Body RequestBindAccountEntity entity);

    @POST("api/v1/devices/{device_id}/unbind_account/")
    Call<ResponseBody> unBindAccount(@Path("device_id") String deviceId, @Body RequestBindAccountEntity entity);

    @POST("api/v1/devices/{device_id}/bind_tags/")
    Call<ResponseBody> bindTag(@Path("device_id") String deviceId, @Body RequestBindTagEntity entity);

    @POST("api/v1/devices/{device_id}/unbind_tags/")
    Call<ResponseBody> unBindTag(@Path("device_id") String deviceId, @Body RequestBindTagEntity entity);

    @POST("api/v1/devices/{device_id}/bind_alias/")
    Call<ResponseBody> bindAlias(@Path("device_id") String deviceId, @Body RequestBindAliasEntity entity);

    @POST("api/v1/devices/{device_id}/unbind_alias/")
    Call<ResponseBody> unBindAlias(@Path("device_id") String deviceId, @Body RequestBindAliasEntity entity);

    /**
     * The device is named by the identifier field in the body, not by the path.
     */
    @POST("api/v1/messages/confirm/")
    Call<ResponseBody> confirmMsgByPush(@Body RequestConfirmMsgPushEntity entity);
}
