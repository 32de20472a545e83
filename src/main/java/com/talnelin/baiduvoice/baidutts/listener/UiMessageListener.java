/*
 * Forwards synthesizer callbacks to a Handler as Messages, so listeners run on that handler's
 * thread instead of the engine's. Only start, finish and error are turned into messages.
 */
package com.talnelin.baiduvoice.baidutts.listener;

import android.os.Handler;
import android.os.Message;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * 把合成回调转成 Handler 消息：what 0 错误，1 播放中，4 播放结束，obj 为文字
 */
public class UiMessageListener implements SpeechSynthesizerListener {
    private final Handler mainHandler;

    public UiMessageListener(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        send(1, utteranceId);
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        send(4, utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        // Builds one readable line from the engine's description, error code and utterance id, so
        // the receiver needs only the text.
        send(0, "错误发生：" + error.description + "，错误编码：" + error.code + "，序列号:" + utteranceId);
    }

    private void send(int what, String obj) {
        // Without a handler, events are dropped silently.
        if (mainHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            mainHandler.sendMessage(msg);
        }
    }
}
