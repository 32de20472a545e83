/*
 * Contract between the contact profile view and its presenter: the presenter takes the lookups and
 * the rename, and the view receives results or an error text through its callbacks.
 */
package com.talnelin.nim.im.main.contract;

import com.netease.nim.uikit.mvp.model.NimBaseView;
import com.netease.nim.uikit.mvp.prsenter.NimBasePrsenter;
import com.talnelin.nim.im.main.bean.response.UnifiedAppResponse;

import java.util.List;

/**
 * 联系人资料页与其 presenter 的约定
 */
public interface ContactProfileContract {

    interface IView extends NimBaseView {
        /**
         * 客户备注名
         */
        void showClientName(List<UnifiedAppResponse.DataBean.ResultBean.NickListBean> nickList, String userid);

        /**
         * 修改备注名的结果
         */
        void updateClientName(String account, String clientName, String errorMessage);

        /**
         * 角色名
         */
        void showRoleName(String roleName);

        /**
         * Receives the error text of a failed request.
         */
        void onError(String errorMessage);
    }

    interface IPresenter extends NimBasePrsenter<IView> {
        void getClientName(String userId);

        void getRoleByAccid(String clientCode);

        /**
         * Takes the new name first, then the user id.
         */
        void updateClientName(String nickName, String userId);
    }
}
