package com.netease.nim.uikit.http.response;

/**
 * Answer of the virtual-number query: the number that reaches the order's customer.
 */
public class XZGetPhoneResponse extends NewBaseResponseUikit {
    /**
     * data and recipientVirtualNumber may each be null, so check both before dialling.
     */
    private XZGetPhoneBean data;

    public XZGetPhoneBean getData() {
        return data;
    }

    public static class XZGetPhoneBean {
        private String recipientVirtualNumber;

        public String getRecipientVirtualNumber() {
            return recipientVirtualNumber;
        }
    }
}
