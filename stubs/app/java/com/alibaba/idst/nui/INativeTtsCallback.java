// Plain stand-in for the Alibaba NUI SDK (com.alibaba.idst.nui), the client of a hosted cloud
// speech service: the callback through which synthesis events and audio arrive.
package com.alibaba.idst.nui;

public interface INativeTtsCallback {

    enum TtsEvent {
        TTS_EVENT_START, TTS_EVENT_END, TTS_EVENT_CANCEL, TTS_EVENT_PAUSE, TTS_EVENT_RESUME, TTS_EVENT_ERROR
    }

    void onTtsEventCallback(TtsEvent event, String task_id, int ret);

    void onTtsDataCallback(String task_id, int ret, byte[] buf);

    void onTtsVolCallback(int vol);
}
