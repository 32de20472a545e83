package com.netease.nim.uikit.http.response;

import java.util.ArrayList;

/**
 * Body of the reply to a problem order (v1/im/inner/replyApp): the chosen template, its id, the
 * text and picture addresses, and the app it was sent from.
 */
public class XZReplyRequest {
    private String msgId;
    private String businessId;
    private String wayBillNo;
    private int typeCode;
    private String template;
    private String templateId;
    private String msgContent;
    private ArrayList<String> imageList;
    private String source;

    public XZReplyRequest(String msgId, String businessId, String wayBillNo, int typeCode, String template, String templateId,
                          String msgContent, ArrayList<String> imageList, String source) {
        this.msgId = msgId;
        this.businessId = businessId;
        this.wayBillNo = wayBillNo;
        this.typeCode = typeCode;
        this.template = template;
        this.templateId = templateId;
        this.msgContent = msgContent;
        // The picture list is kept as given, not copied; changing it afterwards changes this body.
        this.imageList = imageList;
        this.source = source;
    }
}
