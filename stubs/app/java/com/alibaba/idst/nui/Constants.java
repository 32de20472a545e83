// Plain stand-in for the Alibaba NUI SDK (com.alibaba.idst.nui), the client of a hosted cloud
// speech service (Alibaba Cloud intelligent speech): the constants the app passes to it.
package com.alibaba.idst.nui;

public class Constants {

    public enum ModeType {
        MODE_DIALOG, MODE_FUll_MIX, MODE_ASR, MODE_TTS
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_NONE
    }

    /** Result codes of the stand-in: 0 success, else a failure. */
    public static final int NUI_SUCCESS = 0;
    public static final int NUI_NOT_INITIALIZED = 140001;
    public static final int NUI_NO_CREDENTIALS = 140002;
    public static final int NUI_BAD_ARGUMENT = 140003;
}
