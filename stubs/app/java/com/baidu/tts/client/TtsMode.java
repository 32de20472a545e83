// Stand-in for the Baidu TTS SDK (com.baidu.tts, vendor SDK of a hosted speech service): synthesis modes.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, MIX
}
