/*
 * Runs push-server account, device, tag, alias and message-confirmation requests off the calling
 * thread. Each public static method packs a device id, a PushConfig and any extra values into an
 * Intent with an action string and a Bundle, then queues it on this JobIntentService under one
 * fixed job id. onHandleWork receives each queued Intent on a background worker and hands it to
 * dispatchIntent. dispatchIntent routes by action to the matching on* handler, which rebuilds a
 * request entity from the Bundle, makes a blocking Retrofit call and closes the response. Builder
 * and handler must use the same key constants, or the handler reads null.
 */
package com.evnonor.lib_multi_push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import com.evnonor.lib_multi_push.bean.PushConfig;
import com.evnonor.lib_multi_push.bean.RequestBindAccountEntity;
import com.evnonor.lib_multi_push.bean.RequestBindAliasEntity;
import com.evnonor.lib_multi_push.bean.RequestBindDeviceEntity;
import com.evnonor.lib_multi_push.bean.RequestBindTagEntity;
import com.evnonor.lib_multi_push.bean.RequestConfirmMsgPushEntity;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class Executor extends JobIntentService {
    /**
     * JobIntentService expects every enqueueWork call for one service class to use the same job
     * id, so all requests share this value through the enqueueWork helper.
     */
    static final int JOB_ID = 210111;
    /**
     * Each action here must have a matching case in dispatchIntent; an Intent whose action matches
     * no case passes through the switch and no request is sent.
     */
    private static final String ACTION_BIND_ACCOUNT = "action_bind_account";
    private static final String ACTION_UNBIND_ACCOUNT = "action_unbind_account";
    private static final String ACTION_BIND_DEVICE = "action_bind_device";
    private static final String ACTION_SET_TAGS = "action_set_tags";
    private static final String ACTION_REMOVE_TAG = "action_remove_tag";
    private static final String ACTION_SET_ALIAS = "action_set_alias";
    private static final String ACTION_REMOVE_ALIAS = "action_remove_alias";
    private static final String ACTION_CONFIRM_MESSAGE = "action_confirm_message";
    /**
     * Bundle keys shared by each static builder and its on* handler; a key the builder did not put
     * comes back as null from getString or getSerializable.
     */
    private static final String KEY_DEVICE_ID = "key_device_id";
    private static final String KEY_ACCOUNT = "key_account";
    private static final String KEY_IN_MSG_ID = "key_in_msg_id";
    private static final String KEY_CONFIG = "key_config";
    private static final String KEY_OUT_MSG_ID = "key_out_msg_id";
    private static final String KEY_PROJECT = "key_project";
    private static final String KEY_TAGS = "key_tags";
    private static final String KEY_ALIAS = "key_alias";
    /**
     * Retrofit service proxy, created on first use by getApiClient and reused for later jobs
     * handled by this service instance.
     */
    private Api api;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent == null) {
            return;
        }
        // An IOException from a blocking call is only printed, so that job ends without a retry
        // and the next queued Intent is handled.
        try {
            dispatchIntent(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the generic JobIntentService.enqueueWork to this class and JOB_ID so callers only
     * supply the Intent.
     */
    static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, Executor.class, JOB_ID, work);
    }


    private void dispatchIntent(@NonNull Intent intent) throws IOException {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        // Selects the handler by comparing the Intent action with the ACTION_ constants.
        switch (action) {
            case Executor.ACTION_BIND_ACCOUNT:
                onBindAccount(bundle);
                break;
            case Executor.ACTION_BIND_DEVICE:
                onBindDevice(bundle);
                break;
            case Executor.ACTION_UNBIND_ACCOUNT:
                onUnbindAccount(bundle);
                break;
            case Executor.ACTION_SET_TAGS:
                onUpdateTags(bundle);
                break;
            case Executor.ACTION_REMOVE_TAG:
                onRemoveTag(bundle);
                break;
            case Executor.ACTION_SET_ALIAS:
                onUpdateAlias(bundle);
                break;
            case Executor.ACTION_REMOVE_ALIAS:
                onRemoveAlias(bundle);
                break;
            case Executor.ACTION_CONFIRM_MESSAGE:
                onConfirmMessage(bundle);
                break;
        }
    }

    /**
     * Sends the full current tag list from the config, not just the added tags, so the server
     * receives the whole set; returns without a request when no config was put in the Bundle.
     */
    private void onUpdateTags(@Nullable Bundle bundle) throws IOException {
        String deviceId = bundle.getString(KEY_DEVICE_ID);
        PushConfig config = (PushConfig) bundle.getSerializable(KEY_CONFIG);
        if (config == null) {
            return;
        }
        RequestBindTagEntity requestBindTagEntity = new RequestBindTagEntity();
        requestBindTagEntity.setAccount(config.getAccount());
        requestBindTagEntity.setProject_slug(config.getProject());
        requestBindTagEntity.setTags(config.getTags());
        // The device id goes to the API as its own argument, separate from the account, project
        // and tags in the request body.
        Call<ResponseBody> commonResultCall = getApiClient().bindTag(deviceId, requestBindTagEntity);
        // execute() blocks until the server answers, which is acceptable here because onHandleWork
        // runs on a worker thread, not the main thread.
        Response<ResponseBody> response = commonResultCall.execute();
        printResult(response);
    }

    /**
     * Only the device id and config are passed; onUpdateTags takes the tags from config.getTags()
     * when the job runs.
     */
    public static void updateTags(Context context, String deviceId, PushConfig config) {
        Log.d("push_platform_result", "updateTags: deviceId=" + deviceId);
        Intent intent = new Intent(ACTION_SET_TAGS);
        intent.setClass(context, Executor.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DEVICE_ID, deviceId);
        bundle.putSerializable(KEY_CONFIG, config);
        intent.putExtras(bundle);
        enqueueWork(context, intent);
    }

    /**
     * The tags to remove come from the KEY_TAGS array, while account and project still come from
     * the config.
     */
    private void onRemoveTag(@Nullable Bundle bundle) throws IOException {
        String[] tag = bundle.getStringArray(KEY_TAGS);
        String deviceId = bundle.getString(KEY_DEVICE_ID);
        PushConfig config = (PushConfig) bundle.getSerializable(KEY_CONFIG);
        if (config == null) {
            return;
        }
        RequestBindTagEntity requestBindTagEntity = new RequestBindTagEntity();
        requestBindTagEntity.setAccount(config.getAccount());
        requestBindTagEntity.setProject_slug(config.getProject());
        // Arrays.asList wraps the array as a fixed-size list for the request body, e.g. {"a","b"}
        // becomes the list [a, b].
        requestBindTagEntity.setTags(Arrays.asList(tag));
        Call<ResponseBody> commonResultCall = getApiClient().unBindTag(deviceId, requestBindTagEntity);
        Response<ResponseBody> response = commonResultCall.execute();
        printResult(response);
    }

    /**
     * Unlike updateTags, the removed tags travel in the Bundle as an array because the config
     * holds the remaining tags, not the removed ones.
     */
    public static void removeTag(Context context, String deviceId, String[] tag, PushConfig config) {
        Log.d("push_platform_result", "removeTag: deviceId=" + deviceId + ", tag=" + tag);
        Intent intent = new Intent(ACTION_REMOVE_TAG);
        intent.setClass(context, Executor.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray(KEY_TAGS, tag);
        bundle.putSerializable(KEY_CONFIG, config);
        bundle.putString(KEY_DEVICE_ID, deviceId);
        intent.putExtras(bundle);
        enqueueWork(context, intent);
    }

    /**
     * Like onUpdateTags, sends the whole alias list held in the config along with account and
     * project.
     */
    private void onUpdateAlias(@Nullable Bundle bundle) throws IOException {
        String deviceId = bundle.getString(KEY_DEVICE_ID);
        PushConfig config = (PushConfig) bundle.getSerializable(KEY_CONFIG);
        if (config == null) {
            return;
        }
        RequestBindAliasEntity requestBindTagEntity = new RequestBindAliasEntity();
        requestBindTagEntity.setAccount(config.getAccount());
        requestBindTagEntity.setAlias(config.getAlias());
        requestBindTagEntity.setProject_slug(config.getProject());
        Call<ResponseBody> commonResultCall = getApiClient().bindAlias(deviceId, requestBindTagEntity);
        Response<ResponseBody> response = commonResultCall.execute();
        printResult(response);
    }

    public static void updateAlias(Context context, String deviceId, PushConfig config) {
        Log.d("push_platform_result", "updateAlias: deviceId=" + deviceId);
        Intent intent = new Intent(ACTION_SET_ALIAS);
        intent.setClass(context, Executor.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CONFIG, config);
        bundle.putString(KEY_DEVICE_ID, deviceId);
        intent.putExtras(bundle);
        enqueueWork(context, intent);
    }

    /**
     * Removed aliases come from the KEY_ALIAS array; account and project come from the config.
     */
    private void onRemoveAlias(@Nullable Bundle bundle) throws IOException {
        String[] alias = bundle.getStringArray(KEY_ALIAS);
        String deviceId = bundle.getString(KEY_DEVICE_ID);
        PushConfig config = (PushConfig) bundle.getSerializable(KEY_CONFIG);
        if (config == null) {
            return;
        }
        RequestBindAliasEntity requestBindTagEntity = new RequestBindAliasEntity();
        requestBindTagEntity.setProject_slug(config.getProject());
        requestBindTagEntity.setAccount(config.getAccount());
        requestBindTagEntity.setAlias(Arrays.asList(alias));
        Call<ResponseBody> commonResultCall = getApiClient().unBindAlias(deviceId, requestBindTagEntity);
        Response<ResponseBody> response = commonResultCall.execute();
        printResult(response);
    }

    public static void removeAlias(Context context, String deviceId, String[] alias, PushConfig config) {
        Log.d("push_platform_result", "removeAlias: deviceId=" + deviceId + ", alias=" + alias);
        Intent intent = new Intent(ACTION_REMOVE_ALIAS);
        intent.setClass(context, Executor.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray(KEY_ALIAS, alias);
        bundle.putSerializable(KEY_CONFIG, config);
        bundle.putString(KEY_DEVICE_ID, deviceId);
        intent.putExtras(bundle);
        enqueueWork(context, intent);
    }

    /**
     * Building the Intent with the class first and setting the action afterwards gives the same
     * component and action as the other builders.
     */
    public static void bindAccount(Context context, String deviceId, PushConfig config) {
        Log.d("push_platform_result", "bindAccount: deviceId=" + deviceId);
        Intent intent = new Intent(context, Executor.class);
        intent.setAction(ACTION_BIND_ACCOUNT);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DEVICE_ID, deviceId);
        bundle.putSerializable(KEY_CONFIG, config);
        intent.putExtras(bundle);
        enqueueWork(context, intent);
    }

    /**
     * The account to bind is read from the config, which ProxyPushClient.bindAccount sets before
     * queuing this job.
     */
    private void onBindAccount(@Nullable Bundle bundle) throws IOException {
        String deviceId = bundle.getString(KEY_DEVICE_ID);
        PushConfig config = (PushConfig) bundle.getSerializable(KEY_CONFIG);
        if (config == null) {
            return;
        }
        RequestBindAccountEntity requestBindTagEntity = new RequestBindAccountEntity();
        requestBindTagEntity.setAccount(config.getAccount());
        requestBindTagEntity.setProject_slug(config.getProject());
        Call<ResponseBody> commonResultCall = getApiClient().bindAccount(deviceId, requestBindTagEntity);
        Response<ResponseBody> response = commonResultCall.execute();
        printResult(response);
    }

    /**
     * The account travels under its own key because ProxyPushClient.unbindAccount clears the
     * config account before calling here.
     */
    public static void unbindAccount(Context context, String deviceId, String account, PushConfig config) {
        Log.d("push_platform_result", "unbindAccount: deviceId=" + deviceId + ", account=" + account);
        Intent intent = new Intent(ACTION_UNBIND_ACCOUNT);
        intent.setClass(context, Executor.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DEVICE_ID, deviceId);
        bundle.putString(KEY_ACCOUNT, account);
        bundle.putSerializable(KEY_CONFIG, config);
        intent.putExtras(bundle);
        enqueueWork(context, intent);
    }

    /**
     * Uses the account from KEY_ACCOUNT rather than config.getAccount(), since the config account
     * has already been set to null by the caller.
     */
    private void onUnbindAccount(@Nullable Bundle bundle) throws IOException {
        String account = bundle.getString(KEY_ACCOUNT);
        String deviceId = bundle.getString(KEY_DEVICE_ID);
        PushConfig config = (PushConfig) bundle.getSerializable(KEY_CONFIG);
        if (config == null) {
            return;
        }
        RequestBindAccountEntity requestBindTagEntity = new RequestBindAccountEntity();
        requestBindTagEntity.setAccount(account);
        requestBindTagEntity.setProject_slug(config.getProject());
        Call<ResponseBody> commonResultCall = getApiClient().unBindAccount(deviceId, requestBindTagEntity);
        Response<ResponseBody> response = commonResultCall.execute();
        printResult(response);
    }

    /**
     * Needs no PushConfig: the request is built only from the two message ids and the device id.
     */
    public static void confirmMessage(Context context, String deviceId, String outMessageId, String inMessageId) {
        Log.d("push_platform_result", "confirmMessage: outMsgId=" + outMessageId + ", inMsgId=" + inMessageId);
        Intent intent = new Intent(ACTION_CONFIRM_MESSAGE);
        intent.setClass(context, Executor.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IN_MSG_ID, inMessageId);
        bundle.putString(KEY_OUT_MSG_ID, outMessageId);
        bundle.putString(KEY_DEVICE_ID, deviceId);
        intent.putExtras(bundle);
        enqueueWork(context, intent);
    }

    /**
     * There is no early return here; whatever the three ids are, including null, goes into the
     * request.
     */
    private void onConfirmMessage(@Nullable Bundle bundle) throws IOException {
        String inMessageId = bundle.getString(KEY_IN_MSG_ID);
        String outMessageId = bundle.getString(KEY_OUT_MSG_ID);
        String deviceId = bundle.getString(KEY_DEVICE_ID);
        // Constructor order is outgoing id, incoming id, device id, which differs from the order
        // the values are read from the Bundle.
        RequestConfirmMsgPushEntity requestConfirmMsgPushEntity = new RequestConfirmMsgPushEntity(outMessageId, inMessageId, deviceId);
        Call<ResponseBody> commonResultCall = getApiClient().confirmMsgByPush(requestConfirmMsgPushEntity);
        Response<ResponseBody> response = commonResultCall.execute();
        printResult(response);
    }

    /**
     * Registers the device with only a device id and a project slug, because no account or config
     * is needed yet.
     */
    public static void bindDevice(Context context, String deviceId, String project) {
        Log.d("push_platform_result", "bindDevice: deviceId=" + deviceId + ", project=" + project);
        Intent intent = new Intent(context, Executor.class);
        intent.setAction(ACTION_BIND_DEVICE);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DEVICE_ID, deviceId);
        bundle.putString(KEY_PROJECT, project);
        intent.putExtras(bundle);
        enqueueWork(context, intent);
    }

    /**
     * The device id becomes the request identifier; operating system and type are both the fixed
     * "android", and version is the OS release string from Build.VERSION.RELEASE.
     */
    private void onBindDevice(@Nullable Bundle bundle) throws IOException {
        String deviceId = bundle.getString(KEY_DEVICE_ID);
        String project = bundle.getString(KEY_PROJECT);
        RequestBindDeviceEntity requestBindTagEntity = new RequestBindDeviceEntity();
        requestBindTagEntity.setIdentifier(deviceId);
        requestBindTagEntity.setProject_slug(project);
        requestBindTagEntity.setOperating_system("android");
        requestBindTagEntity.setType("android");
        requestBindTagEntity.setVersion(Build.VERSION.RELEASE);
        Call<ResponseBody> commonResultCall = getApiClient().bindDevice(requestBindTagEntity);
        Response<ResponseBody> response = commonResultCall.execute();
        printResult(response);
    }

    /**
     * Logs nothing: it only closes whichever of body and errorBody is present, so the response is
     * released without being read.
     */
    private void printResult(Response<ResponseBody> response) {
        ResponseBody body = response.body();
        if (body != null) {
            body.close();
        }
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            errorBody.close();
        }
    }

    /**
     * Builds the Retrofit client once, taking the base URL from the "pushServerUrl" entry of the
     * private "preference" SharedPreferences and falling back to the fixed default. Retrofit
     * rejects a base URL that does not end in "/", so a stored value must keep the trailing slash.
     * FastJson converts the request entities to JSON bodies.
     */
    private Api getApiClient() {
        if (api == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getSharedPreferences("preference", MODE_PRIVATE).getString("pushServerUrl", "http://203.0.113.10:8888/"))
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .build();
            api = retrofit.create(Api.class);
        }
        return api;
    }

}
