/*
 * Wraps the SDK's team read-receipt query in LiveData. getMsgAckInfo returns at once with an empty
 * LiveData, and the SDK callback fills it later.
 */
package com.netease.nim.poly_patient.session.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.TeamService;

/**
 * Fetches who has and has not read a team message.
 */
public class AckModelRepository {

    public LiveData<TeamMsgAckInfo> getMsgAckInfo(IMMessage message) {
        // A fresh LiveData per call, so each observer sees only this message's result.
        final MutableLiveData<TeamMsgAckInfo> data = new MutableLiveData<>();
        NIMClient.getService(TeamService.class).fetchTeamMessageReceiptDetail(message).setCallback(new RequestCallback<TeamMsgAckInfo>() {
            @Override
            public void onSuccess(TeamMsgAckInfo param) {
                // postValue can be called from any thread and hands the value to observers on the
                // main thread.
                data.postValue(param);
            }

            @Override
            public void onFailed(int code) {
                // Failures and exceptions both post null. Observers must treat null as a failed
                // fetch, and the error code is lost.
                data.postValue(null);
            }

            @Override
            public void onException(Throwable exception) {
                data.postValue(null);
            }
        });
        return data;
    }
}
