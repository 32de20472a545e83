/*
 * Serializable response wrapper for a list of group-chat member entities. The list starts empty,
 * so reading it before setDataList gives an empty list rather than null.
 */
package com.talnelin.mdbh.main.model.data.source.remote.config.im;

import com.talnelin.mdbh.main.entity.SelectGroupChatMemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountListByPostResDto implements Serializable {
    private List<SelectGroupChatMemEntity> dataList = new ArrayList<>();

    public List<SelectGroupChatMemEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<SelectGroupChatMemEntity> dataList) {
        this.dataList = dataList;
    }
}
