// Stand-in for media.audio.player.core (an AudioTrack PCM player no registry serves): plays 16-bit
// mono PCM handed in by pieces (setAudioData) through an AudioTrack on its own thread; when the
// data is marked finished and all of it is played, it stops and reports onPlayEnd.
package media.audio.player.core;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.LinkedBlockingQueue;

public class AudioPlayer {

    private final PlayerCallback callback;
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private int sampleRate = 16000;
    private AudioTrack track;
    private Thread thread;
    private volatile boolean playing;
    private volatile boolean dataFinished;
    private volatile boolean released;

    public AudioPlayer(PlayerCallback callback) {
        this.callback = callback;
    }

    public synchronized void setSampleRate(int sampleRate) {
        if (this.sampleRate != sampleRate) {
            this.sampleRate = sampleRate;
            releaseTrack();
        }
    }

    public void setAudioData(byte[] data) {
        queue.offer(data);
    }

    public void setDataFinished(boolean finished) {
        dataFinished = finished;
    }

    public synchronized void play() {
        released = false;
        if (!playing) {
            playing = true;
            if (track == null) {
                int minBuffer = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, 4096), AudioTrack.MODE_STREAM);
            }
            track.play();
            if (callback != null) {
                callback.onPlayStart();
            }
        }
        if (thread == null) {
            dataFinished = false;
            thread = new Thread(this::drain, "AudioPlayer");
            thread.start();
        }
    }

    public synchronized void pause() {
        playing = false;
        if (track != null) {
            track.pause();
        }
    }

    public synchronized void release() {
        released = true;
        playing = false;
        queue.clear();
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        releaseTrack();
    }

    private void releaseTrack() {
        if (track != null) {
            track.release();
            track = null;
        }
    }

    private void drain() {
        try {
            while (!released) {
                byte[] data = queue.poll(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                if (data == null) {
                    if (dataFinished && queue.isEmpty()) {
                        break;
                    }
                    continue;
                }
                while (!playing && !released) {
                    Thread.sleep(20);
                }
                AudioTrack current;
                synchronized (this) {
                    current = track;
                }
                if (current != null) {
                    current.write(data, 0, data.length);
                }
            }
        } catch (InterruptedException e) {
            return;
        }
        synchronized (this) {
            thread = null;
            playing = false;
            if (track != null) {
                track.stop();
            }
        }
        if (!released && callback != null) {
            callback.onPlayEnd();
        }
    }
}
