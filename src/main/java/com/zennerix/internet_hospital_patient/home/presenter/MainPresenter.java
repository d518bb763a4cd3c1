/*
 * Drives the home screen: loadData binds the IM account to the push client and starts push, while
 * the other methods each start one request whose result goes to the view, a cache manager or the
 * model. Network calls are registered through addSubscription from BasePresenterImpl and deliver
 * their results on the main thread. Failures of the background requests are dropped without
 * telling the user. Call kit setup waits for the NIM SDK to report a logged-in status, then uses a
 * static per-process flag and a persisted SharedPreUtil flag to decide whether CallKitUI.init runs
 * again. The doctor-detail request ends by starting OnlineConsultApplyActivity with fixed order
 * extras.
 */
package com.zennerix.internet_hospital_patient.home.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.nim.poly_patient.call.MyP2PCallActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.yunxin.nertc.ui.CallKitNotificationConfig;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.netease.yunxin.nertc.ui.CallKitUIOptions;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.RegionManager;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ApkUpdateInfo;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.util.RxUtils;
import com.zennerix.internet_hospital_patient.home.contract.MainContract;
import com.zennerix.internet_hospital_patient.home.model.MainModel;
import com.zennerix.internet_hospital_patient.im.SysMsgCacheManager;
import com.zennerix.internet_hospital_patient.im.bean.LastSystemMsgBean;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;
import com.evnonor.framework.mvp.BasePresenterImpl;
import com.evnonor.framework.util.DeviceUtil;
import com.evnonor.framework.util.SharedPreUtil;
import com.evnonor.lib_multi_push.PushClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class MainPresenter extends BasePresenterImpl<MainContract.View, MainContract.Model> implements MainContract.Presenter {

    @Override
    protected MainContract.Model createModel() {
        return new MainModel();
    }

    /**
     * Kept from the constructor; initCallKitUI reads its own parameter of the same name, which
     * shadows this field inside that method.
     */
    private Context context;

    /**
     * Whether the call kit has been initialised in the current process.
     */
    private static boolean callKitInitInProcess = false;

    public MainPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadData(Intent intent) {
        // Base setup runs before push is touched. The account bound here is whatever UserManager
        // holds, which WelcomePresenter sets from the user config before the IM login.
        super.loadData(intent);
        // 为推送设置账号
        PushClient.get().getProxyClient().bindAccount(UserManager.get().getIMAccount());
        // 监听推送消息
        PushClient.get().startPush(getView().getActivity());
    }

    @Override
    public void fetchLastSystemMsg() {

        // Only the first entry of the returned list is used, together with the list's unread
        // count.
        addSubscription((DisposableObserver<ResSystemMsgListBean>) mModel.getHomeService().getSystemMsgList(1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResSystemMsgListBean>() {
                    @Override
                    protected void onSuccess(ResSystemMsgListBean result, int status, String desc) {
                        // A null or empty list changes nothing, so the cache keeps its previous
                        // record and unread count.
                        if (result.getData() != null && result.getData().size() > 0) {
                            ResSystemMsgListBean.DataBean dataBean = result.getData().get(0);
                            // The message body is a JSON string; its title and start fields, plus
                            // the entry's create time, make up the cached record.
                            JSONObject jsonObject = JSON.parseObject(dataBean.getMessage_body());
                            LastSystemMsgBean lastSystemMsgBean = new LastSystemMsgBean(jsonObject.getString("title"), jsonObject.getString("start"), dataBean.getCreate_time());
                            lastSystemMsgBean.setUnreadCount(result.getNot_read_num());
                            // The unread count is stored on the record and in the cache manager
                            // before the record is handed over.
                            SysMsgCacheManager.get().setUnReadSystemMsgCount(result.getNot_read_num());
                            SysMsgCacheManager.get().onRestGetSystemMsgRecord(lastSystemMsgBean);
                        }

                    }

                    @Override
                    protected void onFailure(int status, String desc) {
                    }
                }));
    }

    @Override
    public void httpGetCityList() {
        // The two requests are independent and may finish in either order: type 1 fills the
        // model's city list and type 2 its offline list. A failure leaves whatever the model
        // already holds.
        RegionManager.httpGetCityList(1, new RegionManager.OnRequestCityListener() {
            @Override
            public void onSucceed(List<ResCityListBean.DataBean> cityList) {
                // 缓存接口返回定位列表数据
                mModel.saveCityList(cityList);
            }

            @Override
            public void onFailure(int code, String desc) {
                // NOP
            }
        });

        RegionManager.httpGetCityList(2, new RegionManager.OnRequestCityListener() {
            @Override
            public void onSucceed(List<ResCityListBean.DataBean> cityList) {
                mModel.saveOffLineList(cityList);
            }

            @Override
            public void onFailure(int code, String desc) {
                // NOP
            }
        });
    }

    @Override
    public void checkPatientNull() {
        addSubscription(mModel.getUserService().getPatientList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPatientListBean>() {
                    @Override
                    protected void onSuccess(ResPatientListBean result, int status, String desc) {
                        // The list is passed on unchanged; deciding what an empty list means is
                        // left to the view.
                        getView().showPatientMembers(result.getData());
                    }

                    @Override
                    protected void onFailure(int status, String desc) {
                    }
                }));
    }

    @Override
    public void getDoctorDetailById(long[] doctorId, final int consultType) {
        // Only doctorId[0] is read, so an empty array throws ArrayIndexOutOfBoundsException before
        // any request is made.
        addSubscription(mModel.getConsultService().getDoctorDetail(doctorId[0])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResDoctorDetailBean>() {

                    @Override
                    protected void onFailure(int status, String desc) {
                        // The loading dialog is hidden on both outcomes, so the caller is expected
                        // to show it before calling this.
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResDoctorDetailBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // The consult form opens for the returned doctor with a fixed
                        // normal-clinic order source, patient id 0, a non-free order and the rapid
                        // flag set; only the consult type comes from the caller.
                        Intent intent = new Intent(getView().getActivity(),OnlineConsultApplyActivity.class);
                        intent.putExtra("extra_consult_type",consultType);
                        intent.putExtra("extra_order_source",Mapping.OrderSource.NORMAL_CLINIC.getCode());
                        intent.putExtra("extra_doctor_id",result.getData().getId());
                        intent.putExtra("extra_doctor_name",result.getData().getDoctor_name());
                        intent.putExtra("extra_doctor_department_name",result.getData().getClinical_department_show());
                        intent.putExtra("extra_patient_id",0);
                        intent.putExtra("extra_order_free",false);
                        intent.putExtra("extra_order_rapid",true);
                        getView().getActivity().startActivity(intent);
                    }
                }));
    }

    /**
     * 初始化视频通话
     */
    @Override
    public void initCallKitUI(Context context) {
        // Registered with true; the observer removes itself on the first LOGINED status, so one
        // call to this method runs the setup at most once, and statuses before login are ignored.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                if (statusCode == StatusCode.LOGINED) {
                    NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(this, false);
                    // Path of the SDK log under the app's external cache directory, used only as
                    // an input to the decision below.
                    File basicLogFile = new File(context.getExternalCacheDir(), "nim/log/nim_sdk.log");

                    // The kit is initialised when the flag is unset, the SDK log file exists, or
                    // this process has not initialised it yet.
                    boolean hasInit = SharedPreUtil.getBoolean(context,"CallKitUiHasInit", false);
                    // Checks the parent directory first; if either the directory or the file is
                    // missing, it counts as no log file.
                    boolean hasLogFile = basicLogFile.getParentFile().exists() && basicLogFile.exists();
                    // Example: the first login after install has hasInit false and initialises. A
                    // later login in the same process has hasInit true and callKitInitInProcess
                    // true, so without the log file it skips. After a process restart
                    // callKitInitInProcess is false again, so the first login there always
                    // initialises.
                    if (!hasInit || hasLogFile || !callKitInitInProcess) {
                        CallKitUIOptions options = new CallKitUIOptions.Builder()
                                .rtcAppKey("YOUR_NERTC_APP_KEY")
                                .currentUserAccId(UserManager.get().getIMAccount())
                                .timeOutMillisecond(30000) // 呼叫、被叫超时时间
                                .notificationConfigFetcher(invitedInfo -> { // 通知栏设置
                                    // Every invitation gets the same notification config, built
                                    // from the launcher icon; the invitation info is not read.
                                    CallKitNotificationConfig config = new CallKitNotificationConfig(R.mipmap.ic_launcher_product);
                                    return config;
                                })
                                .resumeBGInvitation(true) // APP在后台被唤醒邀请的开关
                                .p2pVideoActivity(MyP2PCallActivity.class) // 视频界面
                                .p2pAudioActivity(MyP2PCallActivity.class) // 音频界面
                                .rtcSdkOption(new NERtcOption()) // 音视频Option
                                .build();
                        // The options are built fresh on each run, so the IM account UserManager
                        // holds at that moment is the one passed in.
                        CallKitUI.init(context, options);
                        // The flag is persisted, and later logins in the same process skip
                        // initialisation unless the log file is present.
                        SharedPreUtil.putBoolean(context,"CallKitUiHasInit", true);
                        callKitInitInProcess = true;


                    }
                }
            }
        }, true);
    }

    /**
     * Posts to the main looper of the given context, so the callback runs on the main thread with
     * UserManager's token even when called from another thread.
     */
    private void requestRtcToken(Context context,final RequestCallback<String> cb) {
        new Handler(context.getMainLooper()).post(() -> {
            cb.onSuccess(UserManager.get().getToken());
        });
    }

    @Override
    public void checkUpdate() {
        // The app version is a fixed string, and the device brand is sent as the market channel.
        // The result goes to the view unexamined, and failures are ignored.
        String appVersion="3.26.3";
        String marketChannel=DeviceUtil.getDeviceBrand();
        addSubscription(mModel.getHomeService().checkUpdateApk(appVersion,marketChannel)
                .compose(RxUtils.io2Main())
                .subscribeWith(new HttpSubscriber<ApkUpdateInfo>() {
                    @Override
                    protected void onSuccess(ApkUpdateInfo result, int status, String desc) {
                        getView().checkUpdateResult(result);
                    }

                    @Override
                    protected void onFailure(int status, String desc) {

                    }
                }));
    }
}
