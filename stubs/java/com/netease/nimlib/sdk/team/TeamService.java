// Stand-in for the NetEase IM SDK (not served by any registry): team service.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface TeamService {
    /** The logged-in account creates the team and becomes its owner. */
    InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type, String postscript, List<String> members);

    InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value);

    InvocationFuture<List<TeamMember>> addManagers(String teamId, List<String> accounts);

    InvocationFuture<Void> dismissTeam(String teamId);

    InvocationFuture<Team> queryTeam(String teamId);

    /** null when no such team exists. */
    Team queryTeamBlock(String teamId);

    List<Team> queryTeamListBlock();

    InvocationFuture<List<TeamMember>> queryMemberList(String teamId);

    TeamMember queryTeamMemberBlock(String teamId, String account);

    InvocationFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message);
}
