/*
 * Runs a 5-second timer that finishes pending group-chat setups stored as ImBacklog rows for the
 * current account. A tick either picks a matching row or moves the picked row on through handle().
 * With no group id, handle() creates a team through createImGroup(); with a group id, it sends the
 * id to the server through uploadGroupId(). A successful upload posts a ChatEvent and deletes the
 * row, and failures leave the row for later ticks until the retry limit deletes it. The timer and
 * the asynchronous callbacks share the instance fields, and each request captures mImBacklog first
 * so its callback can tell whether that record is still the one selected.
 */
package com.zennerix.internet_hospital_patient.common.backlog;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.poly_patient.team.TeamCreateHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamExtensionUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.backlog.gen.DaoSession;
import com.zennerix.internet_hospital_patient.common.event.ChatEvent;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.common.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 定时任务处理未完成创建群聊的相关内容
 */

public class BacklogService extends Service {

    private final String TAG = "Backlog";
    /**
     * Subscription of the tick timer, kept so onDestroy can stop it.
     */
    private Disposable mDisposable;
    /**
     * The one record being worked on; null means the next tick searches the table again, so
     * records are handled one at a time.
     */
    private ImBacklog mImBacklog;
    /**
     * Set only in init, so rows stored under any other account are never selected by this service
     * instance.
     */
    private String mCurrentAccount;
    /**
     * Session used for every load, update and delete of ImBacklog rows in this class.
     */
    private DaoSession mDaoSession;
    //重试次数
    private int mRetryTimes;
    // True while a team creation has not answered yet.
    private boolean mCreating;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        mCurrentAccount = UserManager.get().getRestAccount();
        mDaoSession = App.getDaoInstant();
        initTimer();
    }

    private void initTimer() {
        // The first tick comes 5 seconds after subscribing and the rest every 5 seconds, delivered
        // on the Android main thread, where handle() and the field updates run.
        Observable.interval(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Any exception in a tick is caught and printed here, so onNext always
                        // returns normally.
                        try {
                            Log.d(TAG, "BacklogService working");
                            // Selection tick: the first row returned by loadAll whose account
                            // equals the current account is taken, its counter is reset and its
                            // first attempt is made at once; with no match nothing happens until
                            // the next tick.
                            if (mImBacklog == null) {
                                List<ImBacklog> list = mDaoSession.loadAll(ImBacklog.class);
                                for (ImBacklog im : list) {
                                    if (mCurrentAccount.equals(im.getAccount())) {
                                        mImBacklog = im;
                                        mRetryTimes = 0;
                                        handle();
                                        break;
                                    }
                                }
                                // Returning here keeps the selection tick from calling handle() a
                                // second time.
                                return;
                            }
                            handle();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs once per 5-second tick for the selected record. The counter goes up before the check,
     * and selection resets it to 0, so calls 1 to 3 make an attempt and the 4th deletes the
     * record. While a team creation is pending, ticks are skipped; a tick starts a new upload even
     * if the previous upload has not answered yet.
     */
    private void handle() {
        // A pending creation ends the tick before the counter is raised, so a slow creation call
        // does not use up the 3 attempts.
        if (mCreating) {
            return;
        }
        //重试三次后
        if (++mRetryTimes > 3) {
            removeBacklog();
            return;
        }
        // TextUtils.isEmpty treats both a null group id and the empty string set after a failed
        // upload as having no team yet.
        if (TextUtils.isEmpty(mImBacklog.getGroupId())) {
            createImGroup();
        } else {
            uploadGroupId();
        }
    }

    /**
     * Deletes the stored row and clears the selection, so the next tick reloads the table and
     * picks the next matching row.
     */
    private void removeBacklog() {
        mDaoSession.delete(mImBacklog);
        mImBacklog = null;
    }


    private void createImGroup() {
        // The record at call time is captured; when the callback fires, comparing it with
        // mImBacklog shows whether the selection was replaced or cleared in the meantime.
        final ImBacklog backlog = mImBacklog;
        mCreating = true;
        List<String> list = new ArrayList<>();
        // The team's member list holds two ids, the record's doctor uniform id and its admin
        // uniform id.
        list.add(mImBacklog.getDoctorUniformId());
        list.add(mImBacklog.getAdminUniformId());
        TeamCreateHelper.createAdvancedTeam(this, list, new RequestCallback<CreateTeamResult>() {
            @Override
            public void onSuccess(CreateTeamResult param) {
                mCreating = false;
                Log.i("imteam", "createAdvancedTeam onSuccess");
                final String tid = param.getTeam().getId();
                // If the selection changed while the request was pending, the new team belongs to
                // no stored row, so it is dismissed instead of attached.
                if (mImBacklog != backlog) {
                    NIMClient.getService(TeamService.class).dismissTeam(tid);
                    return;
                }
                // Both the team update mode and the extension update mode are set to All right
                // after creation.
                NIMClient.getService(TeamService.class).updateTeam(tid, TeamFieldEnum.TeamUpdateMode, TeamUpdateModeEnum.All);
                NIMClient.getService(TeamService.class).updateTeam(tid, TeamFieldEnum.TeamExtensionUpdateMode, TeamExtensionUpdateModeEnum.All);
                // The id is saved before uploading, so a row whose upload never answers keeps its
                // id and later ticks retry the upload instead of creating another team.
                mImBacklog.setGroupId(tid);
                mDaoSession.update(mImBacklog);
                uploadGroupId();
                // Introduce and extension texts are applied only when present; they are sent after
                // the upload request starts and do not wait for its result.
                if (!TextUtils.isEmpty(mImBacklog.getIntroduceJson())) {
                    NIMClient.getService(TeamService.class).updateTeam(mImBacklog.getGroupId(), TeamFieldEnum.Introduce, mImBacklog.getIntroduceJson());
                }
                if (!TextUtils.isEmpty(mImBacklog.getExtensionJson())) {
                    NIMClient.getService(TeamService.class).updateTeam(mImBacklog.getGroupId(), TeamFieldEnum.Extension, mImBacklog.getExtensionJson());
                }
            }

            @Override
            public void onFailed(int code) {
                // Only logged and the pending mark cleared: the record and counter stay, so the
                // next tick tries again until the limit.
                mCreating = false;
                Log.i("imteam", "createAdvancedTeam onFailed");
            }

            @Override
            public void onException(Throwable exception) {
                mCreating = false;
                Log.i("imteam", "createAdvancedTeam onException");
            }
        });
    }

    /**
     * Makes the given id and the record's doctor uniform id managers of the team. On success it
     * stores and uploads the group id and applies the texts as createImGroup does, and on failure
     * or exception it dismisses the team.
     */
    private void addImGroupManagers(final String groupId, final String doctorUniformId) {
        List<String> list = new ArrayList<>();
        list.add(doctorUniformId);
        list.add(mImBacklog.getDoctorUniformId());
        NIMClient.getService(TeamService.class).addManagers(groupId, list)
                .setCallback(new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> param) {
                        mImBacklog.setGroupId(groupId);
                        mDaoSession.update(mImBacklog);
                        uploadGroupId();
                        if (!TextUtils.isEmpty(mImBacklog.getIntroduceJson())) {
                            NIMClient.getService(TeamService.class).updateTeam(mImBacklog.getGroupId(), TeamFieldEnum.Introduce, mImBacklog.getIntroduceJson());
                        }
                        if (!TextUtils.isEmpty(mImBacklog.getExtensionJson())) {
                            NIMClient.getService(TeamService.class).updateTeam(mImBacklog.getGroupId(), TeamFieldEnum.Extension, mImBacklog.getExtensionJson());
                        }


                    }

                    @Override
                    public void onFailed(int code) {
                        NIMClient.getService(TeamService.class).dismissTeam(groupId);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        NIMClient.getService(TeamService.class).dismissTeam(groupId);
                    }
                });
    }

    private void uploadGroupId() {
        // Captured so the response is ignored when another record has been selected, or the
        // selection cleared, since the request was sent.
        final ImBacklog backlog = mImBacklog;
        Observable<ResRawBean> uploadGroupIdObservable = new MvpModel()
                .getConsultService()
                .uploadImGroup(new HashMap<String, Object>() {{
                    // Request body: the numeric doctor and patient ids, the team id, and the admin
                    // uniform id sent as admin_id.
                    put("doctor_id", mImBacklog.getDoctorId());
                    put("patient_id", mImBacklog.getPatientId());
                    put("group_id", mImBacklog.getGroupId());
                    put("admin_id", mImBacklog.getAdminUniformId());
                }});
        uploadGroupIdObservable
                .compose(RxUtils.<ResRawBean>io2Main())
                .subscribe(new HttpSubscriber<ResRawBean>() {
                    // The team is dismissed and the id blanked in memory and in the stored row, so
                    // the next tick creates a new team.
                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        if (mImBacklog == backlog) {
                            NIMClient.getService(TeamService.class).dismissTeam(mImBacklog.getGroupId());
                            mImBacklog.setGroupId("");
                            mDaoSession.update(mImBacklog);
                        }
                    }

                    @Override
                    protected void onSuccess(ResRawBean resRawBean, final int code, String message) {
                        if (mImBacklog != backlog) {
                            return;
                        }
                        // The group id must be read before removeBacklog clears mImBacklog, so the
                        // event is posted first.
                        EventBus.getDefault().post(new ChatEvent(mImBacklog.getGroupId()));
                        removeBacklog();
                    }
                });
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the timer is stopped here; once it is disposed, no further ticks run.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
