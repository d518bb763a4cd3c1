/*
 * Runs file downloads inside an Android service, resuming partial files with HTTP Range requests
 * and showing progress in notifications. Callers reach the service through the binder or the
 * static weak reference and call start with a task id. That call reuses or creates a DownloadInfo,
 * wraps the caller's listener with notification handling, and subscribes an RxJava pipeline on the
 * IO scheduler, which writes the response into the save file at the stored offset. Active tasks
 * are tracked in two places: downloadInfos, and subMap, which maps each download URL to its
 * current HttpDownloadSubscriber; pause, resume, stop and remove update these together. A
 * connectivity receiver registered in onCreate pauses all tasks when the network drops and resumes
 * them when mobile data or Wi‑Fi returns.
 */
package com.zennerix.internet_hospital_patient.common.download.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.download.bean.DownloadInfo;
import com.zennerix.internet_hospital_patient.common.download.bean.DownloadState;
import com.zennerix.internet_hospital_patient.common.download.listener.BaseProgressListener;
import com.zennerix.internet_hospital_patient.common.download.listener.DownloadInterceptor;
import com.zennerix.internet_hospital_patient.common.download.listener.HttpDownloadSubscriber;
import com.zennerix.internet_hospital_patient.common.download.listener.RetryWhenNetworkException;
import com.zennerix.internet_hospital_patient.user.view.InstallerActivity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Description: <DownloadService><br>
 */
public class DownloadService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy; being a weak reference, this static field does not
     * by itself keep the service reachable.
     */
    private static WeakReference<DownloadService> mInstance;

    /**
     * These values are passed with TimeUnit.SECONDS in getDownloadClient, so each timeout is 60
     * seconds.
     */
    private final int DOWNLOAD_CONNECT_TIMEOUT = 60 * 1;
    private final int DOWNLOAD_READ_TIMEOUT = 60 * 1;
    private final int DOWNLOAD_WRITE_TIMEOUT = 60 * 1;

    /**
     * Tasks known to the service; findTaskById prunes entries in the FINISH, ERROR or STOP state
     * when a new task starts.
     */
    private Set<DownloadInfo> downloadInfos = new HashSet<>();

    /**
     * One shared client, rebuilt by getDownloadClient each time a subscriber's interceptor is
     * supplied.
     */
    private OkHttpClient mDownloadClient;

    /**
     * Keyed by download URL, so two tasks with the same URL share one slot, and a later put
     * replaces the earlier subscriber entry.
     */
    private HashMap<String, HttpDownloadSubscriber> subMap = new HashMap();

    /**
     * Obtained from the application context when the service object is constructed, so it is
     * available before onCreate runs.
     */
    private NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    private ConnectivityReceiver connectivityReceiver;

    /**
     * Returned by onBind; gives a bound client a direct reference to this running service.
     */
    public class DownloadServiceBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * The first call builds a client with 60‑second timeouts, retry on connection failure, header
     * logging and the given network interceptor. Later calls derive a client from the existing
     * one, clear its network interceptors and add only the given one. synchronized stops
     * concurrent IO threads from racing on mDownloadClient. Each caller uses the returned client
     * at once, so its request goes through its own subscriber's interceptor.
     */
    private synchronized OkHttpClient getDownloadClient(DownloadInterceptor downloadInterceptor) {
        if (mDownloadClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(DOWNLOAD_CONNECT_TIMEOUT, TimeUnit.SECONDS);
            builder.readTimeout(DOWNLOAD_READ_TIMEOUT, TimeUnit.SECONDS);
            builder.writeTimeout(DOWNLOAD_WRITE_TIMEOUT, TimeUnit.SECONDS);
            builder.addNetworkInterceptor(downloadInterceptor);
            builder.retryOnConnectionFailure(true);
            // HEADERS level logs request and response lines and headers but not bodies, so large
            // downloads are not dumped to logcat.
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new LoggingInterceptor());
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            builder.addInterceptor(httpLoggingInterceptor);
            mDownloadClient = builder.build();
        } else {
            OkHttpClient.Builder builder = mDownloadClient.newBuilder();
            builder.networkInterceptors().clear();
            mDownloadClient = builder.addNetworkInterceptor(downloadInterceptor).build();
        }

        return mDownloadClient;
    }


    /**
     * Sends every OkHttp log line to logcat at debug level.
     */
    protected static class LoggingInterceptor implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            Log.d("HttpLogInfo", message);
        }
    }


    /**
     * Handles each connectivity broadcast. A null active network counts as disconnected and pauses
     * every task. A mobile or Wi‑Fi network resumes every paused task. Any other network type
     * leaves tasks as they are.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reports the broadcast to the tracking helper before handling it.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkinfo = connMgr.getActiveNetworkInfo();
            if (networkinfo != null) {
                int netType = networkinfo.getType();
                if (netType == ConnectivityManager.TYPE_MOBILE ||
                        netType == ConnectivityManager.TYPE_WIFI) {
                    System.out.println("--------------------------网络恢复，恢复下载");
                    resumeAll();
                }
            } else {
                System.out.println("---------------------------------网络断开连接，暂停下载");
                pauseAll();
            }
        }
    }

    /**
     * Returns true only when the device runs API 26 or later and the app also targets 26 or later;
     * only then does onCreate set up the notification channel.
     */
    private static boolean isAndroidO(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                && context.getApplicationInfo().targetSdkVersion >= android.os.Build.VERSION_CODES.O) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Publishes this instance for getService before anything else, so the static lookup works
        // once onCreate has run.
        mInstance = new WeakReference<>(this);
        if (connectivityReceiver == null){
            connectivityReceiver = new ConnectivityReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // From here on, network changes drive pauseAll and resumeAll for the tasks in
        // downloadInfos.
        registerReceiver(connectivityReceiver, intentFilter);


        if (isAndroidO(App.getInstance())) {
            NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                // The channel id looked up here is the same literal the three notify methods pass
                // to their builders. An existing channel object is reused, and its description,
                // vibration and badge settings are applied again before it is registered.
                NotificationChannel mChannel = manager.getNotificationChannel("下载中");
                if (mChannel == null) {
                    mChannel = new NotificationChannel("下载中", App.getInstance().getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                }
                mChannel.setDescription(App.getInstance().getResources().getString(R.string.app_name));
                mChannel.enableVibration(false);
                mChannel.setShowBadge(false);
                manager.createNotificationChannel(mChannel);
                Log.d("push_platform_result", "createOrUpdateChannelId: 通道创建/更新成功");

            }
        }
    }

    /**
     * Clears the static reference and unregisters the receiver, ignoring the exception thrown if
     * it was never registered. Then it stops every task, which unsubscribes running pipelines and
     * empties both collections.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mInstance = null;
        if (connectivityReceiver != null){
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {
                // Receiver not registered
            }
        }
        stopAll();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder object, and all of them return this same service.
        return new DownloadServiceBinder();
    }

    /**
     * 开始下载
     *
     * @param downUrl        相关联的url地址
     * @param saveFile       文件保存路径
     * @param downloadListener 监听
     */
    public synchronized DownloadInfo start(final String taskId, final String downUrl, final File saveFile, final String taskName, final boolean isApk, final int notificationId, final boolean isShowNotification, final BaseProgressListener downloadListener) {
        // findTaskById also drops finished, failed and stopped tasks, so reusing the id of such a
        // task creates a fresh DownloadInfo.
        DownloadInfo downloadInfo = findTaskById(taskId);

        // Decides below whether a new pipeline is started or an existing task is restarted through
        // pause and resume.
        boolean isExist = true;

        if (downloadInfo == null){
            // 新任务
            downloadInfo = new DownloadInfo();
            isExist = false;
        }

        final DownloadInfo newDownloadInfo = downloadInfo;

        // The wrapper updates notifications first and then forwards each event to the caller's
        // listener. It replaces any listener stored earlier on a reused DownloadInfo.
        BaseProgressListener listener = new BaseProgressListener() {
            @Override
            public void onStart() {
                if (isShowNotification) {
                    notifyProgress(notificationId, taskName, 0);
                }
                if (null != downloadListener) {
                    downloadListener.onStart();
                }
            }

            @Override
            public void onComplete() {
                // Removing by URL marks the task STOP and unsubscribes it before the install
                // notification and the caller are notified.
                remove(downUrl);
                // Only APK downloads with notifications enabled get the install notification and
                // an immediate launch of InstallerActivity.
                if (isShowNotification && isApk) {
                    notifyInstall(notificationId, saveFile);
                    InstallerActivity.start(App.getInstance(), saveFile.getAbsolutePath());
                }
                if (null != downloadListener) {
                    downloadListener.onComplete();
                }
                // The service stops itself only after the last tracked task has been removed.
                if (downloadInfos.size() == 0){
                    stopSelf();
                }
            }

            @Override
            public void onProgress(long readLength, long countLength, boolean done) {
                if (isShowNotification) {
                    // Computed in float so the ratio is not truncated by integer division; for
                    // example, 2,500,000 of 10,000,000 bytes gives 25. The final done update is
                    // not posted, so the completion path decides the last notification.
                    int progress = (int) (((float)readLength / countLength) * 100);
                    if (!done) {
                        notifyProgress(notificationId, taskName, progress);
                    }
                }
                if (null != downloadListener) {
                    downloadListener.onProgress(readLength, countLength, done);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isShowNotification) {
                    notifyError(notificationId, taskName);
                }
                if (null != downloadListener) {
                    downloadListener.onError(e);
                }
            }
        };
        // Creates missing parent directories and an empty file up front so the length check below
        // has a file to measure; an IOException here is only logged.
        if (!saveFile.exists()) {
            try {
                if (!saveFile.getParentFile().exists()) {
                    saveFile.getParentFile().mkdirs();
                }
                saveFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        newDownloadInfo.setTaskName(taskName);
        newDownloadInfo.setNotificationId(notificationId);
        newDownloadInfo.setApp(isApk);
        newDownloadInfo.setSavePath(saveFile.getAbsolutePath());
        newDownloadInfo.setListener(listener);
        newDownloadInfo.setDownUrl(downUrl);
        newDownloadInfo.setTaskId(taskId);
        // The resume offset is the file's current length, except for a task already in the DOWN
        // state, which keeps its stored length. For example, a 3 MB partial file resumes with
        // Range bytes=3145728-.
        if (saveFile.exists()) {
            if (newDownloadInfo.getState() != DownloadState.DOWN) {
                newDownloadInfo.setReadLength(saveFile.length());
            }
        } else {
            newDownloadInfo.setReadLength(0L);
        }
        // A new task gets a fresh pipeline. An existing task in DOWN is first paused, because
        // resume acts only on PAUSE tasks that still have a subMap entry; an existing task in any
        // other state is left as it is.
        if (!isExist) {
            start(newDownloadInfo);
        } else {
            if (newDownloadInfo.getState() == DownloadState.DOWN) { //已经在下载中
                pause(newDownloadInfo);
            }
            resume(newDownloadInfo);
        }
        return newDownloadInfo;
    }

    /**
     * Cancels the progress notification with the same id, then posts an auto-cancelling
     * notification whose tap opens InstallerActivity with the saved file path as the apk_path
     * extra.
     */
    public void notifyInstall(int notificationId, File file) {
        notificationManager.cancel(notificationId);
        System.out.println("notifyInstall");
        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(App.getInstance(), "下载中");
        } else {
            builder = new NotificationCompat.Builder(App.getInstance());
        }

        Intent intent = new Intent(App.getInstance(), InstallerActivity.class);
        intent.putExtra("apk_path", file.getAbsolutePath());
        Application instance = App.getInstance();
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for InstallerActivity,
        // so a later install notification replaces its extras; the tracking hooks are placed
        // around the getActivity call.
        PushAutoTrackHelper.hookIntentGetActivity(instance, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(instance, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, instance, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = builder
                .setContentTitle("下载完成")
                .setSmallIcon(R.mipmap.ic_launcher_product)
                .setContentText("点击安装")
                .setTicker(App.getInstance().getResources().getString(R.string.app_name))
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .build();
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);

    }

    /**
     * Posting under the task's notification id replaces its progress notification; unlike the
     * progress one it is not ongoing and cancels itself when tapped.
     */
    public void notifyError(int notificationId, String taskName) {

        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(App.getInstance(), "下载中");
        } else {
            builder = new NotificationCompat.Builder(App.getInstance());
        }

        Notification notification = builder
                .setContentTitle(taskName + "下载失败")
                .setSmallIcon(R.mipmap.ic_launcher_product)
                .setOnlyAlertOnce(true)
                .setTicker(App.getInstance().getResources().getString(R.string.app_name))
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .build();

        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);

    }

    /**
     * Rebuilt on every progress event. setOnlyAlertOnce keeps repeated updates under the same id
     * from alerting again, and setOngoing keeps the notification from being dismissed by the user
     * until it is replaced.
     */
    private void notifyProgress(int notificationId, String taskName, int progress) {

        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(App.getInstance(), "下载中");
        } else {
            builder = new NotificationCompat.Builder(App.getInstance());
        }

        Notification notification = builder
                .setSmallIcon(R.mipmap.ic_launcher_product)
                .setContentTitle("正在下载" + taskName)
                .setOnlyAlertOnce(true)
                .setTicker(App.getInstance().getResources().getString(R.string.app_name))
                .setProgress(100, progress, false)
                .setContentText("下载进度：" + progress + "%")
                .setPriority(Notification.PRIORITY_HIGH)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .build();
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * 描述：开始下载.
     */
    public synchronized void start(final DownloadInfo downloadInfo) {
        // A null task is ignored.
        if (downloadInfo == null){
            return;
        }

        // Each start uses a new subscriber; putting it under the URL replaces any earlier
        // subscriber entry for that URL.
        HttpDownloadSubscriber httpDownloadSubscriber = new HttpDownloadSubscriber(downloadInfo);
        // 标记开始下载
        downloadInfos.add(downloadInfo);
        subMap.put(downloadInfo.getDownUrl(), httpDownloadSubscriber);

        System.out.println("----------------------开始下载：" + downloadInfo.getDownUrl() + "，任务个数：" + downloadInfos.size());

        subscribeDownload(httpDownloadSubscriber, downloadInfo);
    }

    /**
     * Iterates over all tasks and removes those in the FINISH, ERROR or STOP state from both
     * collections, using the iterator so the loop can continue. It returns the last live task
     * whose id matches, or null. It is called from the synchronized start method.
     */
    private DownloadInfo findTaskById(String taskId) {
        if (downloadInfos.isEmpty()) {
            return null;
        }
        DownloadInfo downloadInfo = null;
        for (Iterator<DownloadInfo> itr = downloadInfos.iterator(); itr.hasNext();) {
            DownloadInfo tmp = itr.next();
            if (tmp.getState() == DownloadState.FINISH || tmp.getState() == DownloadState.ERROR || tmp.getState() == DownloadState.STOP) {
                subMap.remove(tmp.getDownUrl());
                itr.remove();
            } else {
                if (tmp.getTaskId().equals(taskId)) {
                    downloadInfo = tmp;
                }
            }
        }
        return downloadInfo;
    }

    /**
     * When subscribed on the IO scheduler, sends a GET starting at the stored readLength. A 206
     * response appends at that offset. A 200 response carries the whole file, so the offset is
     * reset to 0 and writing starts at the beginning. A 416 response completes without writing.
     * Any other code, or an IOException, is sent as an error. retryWhen may resubscribe, which
     * runs the whole call again with the readLength current at that time.
     */
    private void subscribeDownload(final HttpDownloadSubscriber httpDownloadSubscriber, final DownloadInfo downloadInfo) {
        System.out.println("----------------------subscribeDownload----------------------");
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // With readLength 0 the header reads bytes=0-, which asks for the whole file.
                Request.Builder builder = new Request.Builder()
                        .url(downloadInfo.getDownUrl())
                        .addHeader("Range", "bytes=" + downloadInfo.getReadLength() + "-");

                Request request = builder.build();
                try {
                    // Supplies this subscriber's interceptor, so the returned client sends this
                    // request through it.
                    Response response = getDownloadClient(httpDownloadSubscriber.getDownloadInterceptor()).newCall(request).execute();
                    if (response.code() == 206 || response.code() == 200) {
                        if (response.code() == 200) { // 服务器不支持分段下载
                            downloadInfo.setReadLength(0L);
                        }
                        writeCache(response.body(), new File(downloadInfo.getSavePath()), downloadInfo);
                        subscriber.onCompleted();
                    } else if (response.code() == 416) {
                        response.body().close();
                        subscriber.onCompleted();
                    } else {
                        response.body().close();
                        subscriber.onError(new RuntimeException("Server error"));
                    }
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()) //  指定 Subscriber 的回调发生在IO线程
                .retryWhen(new RetryWhenNetworkException())
                .subscribe(httpDownloadSubscriber);
    }

    /**
     * 描述：停止下载.
     */
    public void stop(DownloadInfo downloadInfo) {
        // A null task is ignored.
        if (downloadInfo == null){
            return;
        }
        // The STOP state lets findTaskById prune the task later; this method unsubscribes and
        // unmaps the subscriber but leaves the task in downloadInfos.
        downloadInfo.setState(DownloadState.STOP);
        downloadInfo.getListener().onStop();

        if (subMap.containsKey(downloadInfo.getDownUrl())) {
            HttpDownloadSubscriber httpDownloadSubscriber = subMap.get(downloadInfo.getDownUrl());
            httpDownloadSubscriber.unsubscribe();
            subMap.remove(downloadInfo.getDownUrl());
        }
    }

    /**
     * stop never changes downloadInfos, so the for-each loop can walk the set directly before both
     * collections are cleared.
     */
    public synchronized void stopAll() {
        for (DownloadInfo Info:downloadInfos) {
            stop(Info);
        }
        subMap.clear();
        downloadInfos.clear();
    }

    /**
     * Stops and removes only tasks whose isApp flag is false, meaning those started with isApk
     * false, so APK downloads keep running; removal goes through the iterator.
     */
    public void stopAllExceptBackgroundDown() {
        for (Iterator<DownloadInfo> itr = downloadInfos.iterator(); itr.hasNext();) {
            DownloadInfo tmp = itr.next();
            if (!tmp.isApp()) {
                stop(tmp);
                subMap.remove(tmp.getDownUrl());
                itr.remove();
            }
        }
    }

    /**
     * 描述：暂停下载.
     */
    public void pause(DownloadInfo downloadInfo) {
        // A null task is ignored.
        if (downloadInfo == null){
            return;
        }
        // PAUSE is the state resume checks. The subscriber stays in subMap so that resume can find
        // and replace it.
        downloadInfo.setState(DownloadState.PAUSE);
        downloadInfo.getListener().onPause();

        System.out.println("----------------------暂停下载：" + downloadInfo.getDownUrl() + "，任务个数：" + downloadInfos.size());


        if (subMap.containsKey(downloadInfo.getDownUrl())) {
            HttpDownloadSubscriber httpDownloadSubscriber = subMap.get(downloadInfo.getDownUrl());
            httpDownloadSubscriber.unsubscribe();
        }
    }

    /**
     * pause does not change downloadInfos, so iterating the set directly is fine.
     */
    public synchronized void pauseAll() {
        System.out.println("----------------------暂停全部下载，任务个数：" + downloadInfos.size());
        for (DownloadInfo downloadInfo:downloadInfos) {
            pause(downloadInfo);
        }
    }

    /**
     * Only tasks in the PAUSE state that still have a subMap entry actually restart.
     */
    public synchronized void resumeAll() {
        System.out.println("----------------------恢复全部下载，任务个数：" + downloadInfos.size());
        for (DownloadInfo downloadInfo:downloadInfos) {
            resume(downloadInfo);
        }
    }
    /**
     * 描述：恢复下载.
     */
    public void resume(DownloadInfo downloadInfo) {
        // An RxJava subscriber cannot be subscribed again once unsubscribed, so a paused task gets
        // a new HttpDownloadSubscriber and a new request from its stored readLength. The old
        // subscriber is unsubscribed first if it is still active.
        if (downloadInfo.getState() == DownloadState.PAUSE) {
            if (subMap.containsKey(downloadInfo.getDownUrl())) {
                HttpDownloadSubscriber httpDownloadSubscriber = subMap.get(downloadInfo.getDownUrl());
                if (!httpDownloadSubscriber.isUnsubscribed()){
                    httpDownloadSubscriber.unsubscribe();
                }
                subMap.remove(downloadInfo.getDownUrl());
                HttpDownloadSubscriber httpDownloadSubscriber2 = new HttpDownloadSubscriber(downloadInfo);
                subMap.put(downloadInfo.getDownUrl(), httpDownloadSubscriber2);
                subscribeDownload(httpDownloadSubscriber2, downloadInfo);
            }
        }
    }

    public void remove(DownloadInfo downloadInfo) {
        // A null task is ignored.
        if (downloadInfo == null){
            return;
        }
        // Marks the task STOP and notifies the listener's onPause. Only when a subscriber is
        // registered does it unsubscribe it and drop the task from both collections; a task
        // without an entry stays in downloadInfos until it is pruned.
        downloadInfo.setState(DownloadState.STOP);
        downloadInfo.getListener().onPause();
        if (subMap.containsKey(downloadInfo.getDownUrl())) {
            HttpDownloadSubscriber httpDownloadSubscriber = subMap.get(downloadInfo.getDownUrl());
            httpDownloadSubscriber.unsubscribe();
            subMap.remove(downloadInfo.getDownUrl());
            downloadInfos.remove(downloadInfo);
        }
    }

    /**
     * Handles only the first task with this URL. The break is needed because remove(DownloadInfo)
     * changes downloadInfos, and continuing the for-each loop would then fail.
     */
    public synchronized void remove(String downUrl) {
        for (DownloadInfo downloadInfo:downloadInfos) {
            if (downUrl.equals(downloadInfo.getDownUrl())) {
                remove(downloadInfo);
                break;
            }
        }
    }

    public void removeAll() {
        // remove(DownloadInfo) modifies downloadInfos, so iterate over a copy
        for (DownloadInfo downloadInfo:new ArrayList<>(downloadInfos)) {
            remove(downloadInfo);
        }
        // Also clears tasks that remove(DownloadInfo) left in place because they had no subscriber
        // entry.
        subMap.clear();
        downloadInfos.clear();
    }

    /**
     * Returns null before onCreate and after onDestroy, and the referent may be gone even when the
     * reference is non-null.
     */
    public static WeakReference<DownloadService> getService() {
        return mInstance;
    }


    /**
     * @param body     下载的响应体
     * @param file     保存的文件
     * @param downloadInfo 下载的实体类（用于存入下载数
     */
    private void writeCache(ResponseBody body, File file, DownloadInfo downloadInfo) throws IOException {
        // Expected total size: the body length when starting at offset 0, otherwise offset plus
        // remaining length. For example, an offset of 4,000 with a 6,000-byte 206 body gives
        // 10,000. OkHttp reports -1 for an unknown length, and that value enters this sum as is.
        long allLength = 0 == downloadInfo.getReadLength() ? body.contentLength() : downloadInfo.getReadLength() + body.contentLength();
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            // A file that already has the full expected size with offset 0 counts as complete:
            // progress is reported as done, the body is closed and nothing is written.
            if (downloadInfo.getReadLength() == 0 && file.length() == allLength) {
                if (downloadInfo.getListener() != null) {
                    System.out.println("----------------------下载文件已下载完成.");
                    downloadInfo.getListener().onProgress(allLength, allLength, true);
                }
                body.close();
                return;
            } else if (file.length() > allLength) {
                file.delete();
                file.createNewFile();
            }
        }

        InputStream is = null;
        // Reads the body in 100 KB chunks.
        byte[] buf = new byte[1024 * 100];
        int len = 0;
        RandomAccessFile randomAccessFile = null;
        try {
            is = body.byteStream();
            // In rwd mode each write of file content is written synchronously to storage.
            randomAccessFile = new RandomAccessFile(file, "rwd");
            // Seeking to the offset makes a 206 body continue after the bytes already saved; with
            // offset 0 writing starts at the beginning of the file.
            randomAccessFile.seek(downloadInfo.getReadLength());
            while ((len = is.read(buf)) != -1) {
                randomAccessFile.write(buf, 0, len);
            }
        } finally {
            // Close failures are only logged, while read and write IOExceptions propagate to
            // subscribeDownload, which passes them to onError.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
