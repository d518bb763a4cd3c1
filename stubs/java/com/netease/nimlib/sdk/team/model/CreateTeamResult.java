// Stand-in for the NetEase IM SDK (not served by any registry): result of creating a team.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;
import java.util.List;

public class CreateTeamResult implements Serializable {
    private final Team team;
    private final List<String> failedInviteAccounts;

    public CreateTeamResult(Team team, List<String> failedInviteAccounts) {
        this.team = team;
        this.failedInviteAccounts = failedInviteAccounts;
    }

    public Team getTeam() {
        return team;
    }

    public List<String> getFailedInviteAccounts() {
        return failedInviteAccounts;
    }
}
