// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: roles in a team
package com.netease.nimlib.sdk.team.constant;

public enum TeamMemberType {
    Normal, Owner, Manager, Apply
}
