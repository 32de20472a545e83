// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): plays the
// audio of voice messages, one at a time, and the next unheard one after it when asked.
package com.netease.nim.uikit.business.session.audio;

import android.content.Context;
import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.List;

public class MessageAudioControl extends BaseAudioControl {
    private static MessageAudioControl instance;

    private boolean playNext;
    private BaseMultiItemFetchLoadAdapter adapter;

    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAudioControl();
        }
        return instance;
    }

    public void startPlayAudioDelay(long delayMillis, IMMessage message, AudioControlListener listener) {
        if (message.getAttachment() instanceof AudioAttachment) {
            play(delayMillis, new AudioMessagePlayable(message), listener);
        }
    }

    /** Whether to go on with the next unread voice message of the adapter's list after this one. */
    public void setPlayNext(boolean playNext, BaseMultiItemFetchLoadAdapter adapter, IMMessage message) {
        this.playNext = playNext;
        this.adapter = adapter;
    }

    public IMMessage getPlayingAudio() {
        return currentPlayable instanceof AudioMessagePlayable ? ((AudioMessagePlayable) currentPlayable).message : null;
    }

    @Override
    protected void onPlayEnded(Playable ended) {
        if (!playNext || adapter == null || !(ended instanceof AudioMessagePlayable)) {
            return;
        }
        List<?> data = adapter.getData();
        int index = data.indexOf(((AudioMessagePlayable) ended).message);
        for (int i = index + 1; index >= 0 && i < data.size(); i++) {
            IMMessage next = (IMMessage) data.get(i);
            if (next.getAttachment() instanceof AudioAttachment && next.getStatus() != MsgStatusEnum.read) {
                startPlayAudioDelay(0, next, audioControlListener);
                return;
            }
        }
    }

    private static class AudioMessagePlayable implements Playable {
        final IMMessage message;

        AudioMessagePlayable(IMMessage message) {
            this.message = message;
        }

        @Override
        public long getDuration() {
            return ((AudioAttachment) message.getAttachment()).getDuration();
        }

        @Override
        public String getPath() {
            AudioAttachment audio = (AudioAttachment) message.getAttachment();
            return audio.getPath() != null ? audio.getPath() : audio.getUrl();
        }
    }
}
