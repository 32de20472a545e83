package com.netease.nim.uikit.http.response;

import java.util.ArrayList;

/**
 * Answer of the receipt states of a team's problem orders (v1/im/inner/batchGetReceiptAPP): the
 * state (0 unread, 1 read, 2 replied, 3 late reply) of each order by its message's server id.
 */
public class XZGetReceiptResponse extends NewBaseResponseUikit {
    /**
     * One entry per order, matched to its message by msgId. May be null, so check before
     * iterating.
     */
    private ArrayList<XZReceipt> data;

    public ArrayList<XZReceipt> getData() {
        return data;
    }

    public static class XZReceipt {
        private String msgId;
        /**
         * A primitive: if absent it stays 0, which reads as unread.
         */
        private int receipt;

        public String getMsgId() {
            return msgId;
        }

        public int getReceipt() {
            return receipt;
        }
    }
}
