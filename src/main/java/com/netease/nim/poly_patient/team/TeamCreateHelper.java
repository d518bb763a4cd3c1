/*
 * Creates a consultation group chat as an advanced team named by TEAM_NAME, with the given
 * members. The current account becomes the owner, and the SDK's result goes straight to the
 * caller's callback.
 */
package com.netease.nim.poly_patient.team;

import android.content.Context;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Creates the advanced team (group chat) of a consultation; the current account becomes its owner.
 */
public class TeamCreateHelper {
    private static final String TAG = "TeamCreateHelper";
    private static final String TEAM_NAME = "问诊群聊";

    /**
     * The context parameter is not used. Success or failure reaches the caller only through the
     * callback.
     */
    public static void createAdvancedTeam(Context context, List<String> memberAccounts, final RequestCallback<CreateTeamResult> callback) {
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        // Only the team name is set; every other team field is left to the SDK's defaults.
        fields.put(TeamFieldEnum.Name, TEAM_NAME);
        Log.i(TAG, "create team with " + memberAccounts);
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", memberAccounts).setCallback(callback);
    }
}
