// Stand-in for the call of the audio/video chat kit (a real-time call engine that is not in this
// repository): the app's redial link asks for a call, and this host can place none, so it says so.
package com.talnelin.nim;

import android.content.Context;
import android.widget.Toast;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class StartAudioVideoutil {

    /**
     * Places no call: for any type and account it only shows a short toast saying audio/video
     * calls are unavailable.
     */
    public static void startAudioVideoCall(Context context, AVChatType type, String account) {
        Toast.makeText(context, "音视频通话不可用", Toast.LENGTH_SHORT).show();
    }
}
