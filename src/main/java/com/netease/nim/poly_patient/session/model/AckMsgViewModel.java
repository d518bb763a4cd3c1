/*
 * Exposes a team message's acknowledgement info as LiveData, which AckModelRepository fetches on
 * the first call to init. getTeamMsgAckInfo returns null until init has run.
 */
package com.netease.nim.poly_patient.session.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

public class AckMsgViewModel extends ViewModel {

    private LiveData<TeamMsgAckInfo> teamMsgAckInfo;

    private AckModelRepository ackModelRepository;

    public void init(IMMessage imMessage) {
        // Later calls keep the existing LiveData and ignore the message passed in, so the first
        // message wins.
        if (teamMsgAckInfo != null) return;

        ackModelRepository = new AckModelRepository();

        teamMsgAckInfo = ackModelRepository.getMsgAckInfo(imMessage);

    }

    public LiveData<TeamMsgAckInfo> getTeamMsgAckInfo() {
        return teamMsgAckInfo;
    }
}
