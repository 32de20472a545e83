package com.netease.nim.uikit.common.ui.mvp.model;

/**
 * What a reply screen and its presenter offer each other.
 */
public interface ReplyContract {

    interface View {
        void loadFailure(String message);
    }

    interface Presonter {
        void subscribe();

        void unsubscribe();

        void attachView(View view);

        void postReply();
    }
}
