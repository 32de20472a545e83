/*
 * Gson model with four string lists, each filled from the JSON key in its SerializedName
 * annotation; a key missing from the JSON leaves its list null.
 */
package com.talnelin.mdbh.main.dialog.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BoxLocationModel {

    @SerializedName("normal_card")
    public List<String> normalCard;
    @SerializedName("recall_card")
    public List<String> recallCard;// 召回入口
    @SerializedName("content_push")
    public List<String> contentPush;
    @SerializedName("input_invitation_code")
    public List<String> inputInvitationCode; // 邀请码入口
}
