// Stand-in for media.audio.player.core (an AudioTrack PCM player no registry serves): playback events.
package media.audio.player.core;

public interface PlayerCallback {

    void onPlayStart();

    void onPlayEnd();
}
