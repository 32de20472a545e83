// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: system message kinds
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    ApplyJoinTeam, RejectTeamApply, TeamInvite, DeclineTeamInvite, AddFriend
}
