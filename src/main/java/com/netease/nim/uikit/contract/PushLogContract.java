/*
 * Pairs view callbacks with presenter queries for push configuration and push logs. Each query
 * method on IPresenter has a matching On callback on IView, which receives the response object and
 * a string.
 */
package com.netease.nim.uikit.contract;

import com.netease.nim.uikit.business.bean.QueryAllConfigBean;
import com.netease.nim.uikit.http.response.QueryRecentListResponse;
import com.netease.nim.uikit.http.response.QueryRecentLogsBean;
import com.netease.nim.uikit.mvp.model.NimBaseView;
import com.netease.nim.uikit.mvp.prsenter.NimBasePrsenter;

import java.util.ArrayList;

public interface PushLogContract {

    /**
     * Implemented by the view side; onError takes only a message, with no response object.
     */
    interface IView extends NimBaseView {

        /**
         * 回调查询当前的推送配置信息
         */
        void OnAllConfig(ArrayList<QueryAllConfigBean> queryAllConfigBeans, String s);

        /**
         * 接收查询最近发送记录的响应
         */
        void OnQueryRecentList(QueryRecentListResponse queryRecentListResponse, String s);

        /**
         * 接收点击单个推送日志回调
         */
        void OnQueryRecentLogs(QueryRecentLogsBean queryRecentLogsBean, String s);

        /**
         * 异常返回
         */
        void onError(String s);
    }

    /**
     * queryRecentLogs takes the type, code and pushLogId of one log entry, and NimBasePrsenter is
     * bound to IView as its view type.
     */
    interface IPresenter extends NimBasePrsenter<IView> {

        /**
         * 调用查询当前的推送配置信息
         */
        void queryAllConfigApp();

        /**
         * 调用查询最近发送记录
         */
        void queryRecentList();

        /**
         * 调用点击单个推送日志
         */
        void queryRecentLogs(String type, int code, long pushLogId);
    }
}
