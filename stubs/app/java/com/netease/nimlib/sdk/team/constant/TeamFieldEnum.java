// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: team fields that can be set
package com.netease.nimlib.sdk.team.constant;

/**
 * Fewer constants than the SDK's own enum, which has more team fields.
 */
public enum TeamFieldEnum {
    Name, Announcement, Introduce, Extension
}
