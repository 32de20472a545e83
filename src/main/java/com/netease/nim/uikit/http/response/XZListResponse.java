package com.netease.nim.uikit.http.response;

import java.util.ArrayList;

/**
 * Answer of the list of problem orders that @ the user (v1/im/inner/listApp).
 */
public class XZListResponse extends NewBaseResponseUikit {
    /**
     * Null unless the answer carries a list, so check getData() before iterating.
     */
    private ArrayList<XZListBean> data;

    public ArrayList<XZListBean> getData() {
        return data;
    }
}
