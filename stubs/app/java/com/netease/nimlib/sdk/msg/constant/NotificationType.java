// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: team notification kinds
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    InviteMember, KickMember, LeaveTeam, UpdateTeam, DismissTeam, PassTeamApply, AcceptInvite
}
