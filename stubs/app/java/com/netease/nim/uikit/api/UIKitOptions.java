// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): options of the kit
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Folder the kit keeps its files in. */
    public String appCacheDir;
    /** Bubble backgrounds of received and sent messages (drawable ids; 0 = the kit's own). */
    public int messageLeftBackground;
    public int messageRightBackground;
    /** Bubble background of received messages shown in the narrow (text-only) style. */
    public int messageLeftZiBackground;
    /** Longest voice recording, in seconds. */
    public int audioRecordMaxTime = 60;
    public boolean disableAutoPlayNextAudio;
}
