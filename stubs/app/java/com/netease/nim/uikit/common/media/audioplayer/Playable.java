// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): a piece
// of audio the kit's player can play.
package com.netease.nim.uikit.common.media.audioplayer;

public interface Playable {
    /** Length in milliseconds. */
    long getDuration();

    /** Where the sound is: a local file path or an address. */
    String getPath();
}
