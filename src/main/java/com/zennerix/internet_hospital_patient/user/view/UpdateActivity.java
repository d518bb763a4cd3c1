/*
 * Update screen driven by the Bugly upgrade API. On creation it triggers an upgrade check and
 * reads the available upgrade info. If there is any, it shows the version and lets the user
 * download the APK through InstallUtils. The isDownLoading flag is shared by the download button,
 * the download callbacks, updateBtn and the back key. While it is true, the back arrow is hidden,
 * button taps start nothing and the hardware back key is swallowed. Completion, failure and cancel
 * clear the flag; completion also hands the file to the installer.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.maning.updatelibrary.InstallUtils;
import com.zennerix.internet_hospital_patient.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateActivity extends Activity {

    private ImageView backIv;

    /**
     * Prevents a second download from starting and decides whether the back key may close the
     * screen.
     */
    private boolean isDownLoading = false;//是否正在下载

    private TextView downLoadTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        initView();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        backIv = findViewById(R.id.iv_back);
        downLoadTv = findViewById(R.id.down_load);

        // Paired with the unregister in onDestroy. EventBus registration needs at least one
        // @Subscribe method, which getDownLoadInfo provides.
        EventBus.getDefault().register(this);//注冊

        backIv.setOnClickListener((view) -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Upgrade info is read right after this call, and the method returns early if none is
        // available.
        Beta.checkUpgrade(true, true);

        tvTitle.setText("检查更新");

        final UpgradeInfo info = Beta.getUpgradeInfo();
        // With no info, the download button gets no listener and the version text stays as laid
        // out, so only the back arrow does anything.
        if (info == null) {
            Log.e(getLocalClassName(), "null");
            return;
        }

        // Taps during a running download are only tracked. The first tap hides the back arrow,
        // clears the button background and sets the flag before starting.
        downLoadTv.setOnClickListener((view) -> {
            if (!isDownLoading) {
                backIv.setVisibility(View.GONE);
                downLoadTv.setBackground(null);
                downLoadTv.setText("正在下载中...");
                isDownLoading = true;
                startDownLoad(info.apkUrl);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        //版本
        TextView code = (TextView) findViewById(R.id.down_info);
        code.setText("v" + info.versionName);
    }

    /**
     * 开始下载
     */
    private void startDownLoad(String downLoadUrl) {
        // Progress, completion, failure and cancel all report through this callback. Each end
        // state resets isDownLoading so back navigation works again.
        InstallUtils.with(this)
                .setApkUrl(downLoadUrl)
                .setCallBack(new InstallUtils.DownloadCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(String path) {
                        isDownLoading = false;
                        backIv.setVisibility(View.VISIBLE);
                        downLoadTv.setText("下载完成");
                        // The install result only resets the flag, and the screen keeps showing
                        // the completed text.
                        InstallUtils.installAPK(UpdateActivity.this, path, new InstallUtils.InstallCallBack() {
                            @Override
                            public void onSuccess() {
                                isDownLoading = false;
                            }

                            @Override
                            public void onFail(Exception e) {
                                isDownLoading = false;
                            }
                        });
                    }

                    @Override
                    public void onLoading(long total, long current) {
                        // Requiring both values to be positive avoids dividing by zero. For
                        // example, total 2000000 and current 500000 give 0.25, shown as 25%. The
                        // int cast truncates, so 99.9 shows as 99.
                        if (total > 0L && current > 0L) {
                            double d1 = 1.0D * (current * 1.0D / total);
                            int downloadProgress = (int) (d1 * 100.0D);
                            Log.e("DOWNLOADING", total + "-----" + current + "---" + downloadProgress);
                            //回调执行进度
                            downLoadTv.setText("已下载" + downloadProgress + "%");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        isDownLoading = false;
                        //下载失败
                        backIv.setVisibility(View.VISIBLE);
                        // Failure and cancel both restore the background removed at start and
                        // relabel the button, so the next tap starts a fresh download.
                        downLoadTv.setBackgroundResource(R.drawable.bg_arc_blue_white);
                        downLoadTv.setText("重新下载");
                    }

                    @Override
                    public void cancle() {
                        isDownLoading = false;
                        backIv.setVisibility(View.VISIBLE);
                        downLoadTv.setBackgroundResource(R.drawable.bg_arc_blue_white);
                        downLoadTv.setText("重新下载");
                    }
                })
                //开启下载
                .startDownload();
    }

    /**
     * Mirrors a Bugly DownloadTask's state on the button, with statuses matched as labeled by the
     * inline comments; other statuses change nothing. A null task is ignored.
     */
    public void updateBtn(DownloadTask task) {
        if (task == null) {
            return;
        }
        switch (task.getStatus()) {
            //下载中
            case 2:
                //获取当前下载出来的进度
                if (task.getSaveFile() != null) {
                    if (task.getTotalLength() > 0) {
                        // Progress is the saved file length over the total length. For example, 3
                        // MB saved of 12 MB gives 0.25, shown as 25%. This step is skipped while
                        // the total is not positive.
                        double d1 = 1.0D * task.getSaveFile().length() / task.getTotalLength();
                        int downloadProgress = (int) (d1 * 100.0D);
                        Log.e("DOWNLOADING", task.getSaveFile().length() + "-----" + task.getTotalLength() + "---" + downloadProgress);
                        //回调执行进度
                        downLoadTv.setText("正在下载中..." + downloadProgress + "%");
                    }
                }
                break;
            //下载完成
            case 1:
                isDownLoading = false;
                backIv.setVisibility(View.VISIBLE);
                downLoadTv.setText("下载完成");
                break;
            //下载错误
            case 5:
                isDownLoading = false;
                backIv.setVisibility(View.VISIBLE);
                downLoadTv.setBackgroundResource(R.drawable.bg_arc_blue_white);
                downLoadTv.setText("下载失败,重新下载");
                break;
            default:
                break;
        }
    }

    /**
     * While a download runs, returning true consumes the back key and the screen stays. Otherwise
     * isCosumenBackKey has already called finish and false is returned.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.e("isDownLoading", "isDownLoading--" + isDownLoading);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return isCosumenBackKey();
        }
        return false;
    }

    private boolean isCosumenBackKey() {
        if (!isDownLoading) {
            finish();
        }
        return isDownLoading;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownLoadInfo(DownloadTask downloadTask) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
