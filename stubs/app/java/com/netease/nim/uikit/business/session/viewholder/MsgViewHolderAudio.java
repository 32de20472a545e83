// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the holder
// of voice messages. This stand-in draws no voice message (no holder is registered for them), so
// only its type stands here for the code that asks whether a holder is one.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * Abstract here, unlike the kit's holder, which is concrete and draws and plays voice messages.
 */
public abstract class MsgViewHolderAudio extends MsgViewHolderBase {
    public MsgViewHolderAudio(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
}
