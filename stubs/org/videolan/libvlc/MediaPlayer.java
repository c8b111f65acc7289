// Stand-in for libVLC's MediaPlayer: plays a Media on a reader thread and reports Opening,
// Buffering, Playing, TimeChanged, EndReached and EncounteredError to its listener on the main
// looper. Tracks and statistics are those the Media has read. Nothing is decoded or drawn.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;

import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.VLCVideoLayout;

import java.io.IOException;

public class MediaPlayer {

    public static class Event {
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;
        public static final int PositionChanged = 0x10c;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    /** TimeChanged is sent at most this often while data arrives. */
    private static final long TIME_CHANGED_INTERVAL_MS = 250;

    private final LibVLC libVlc;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Media media;
    private EventListener listener;
    private VLCVideoLayout videoLayout;
    private int windowWidth;
    private int windowHeight;
    private final IVLCVout vout = (width, height) -> {
        windowWidth = width;
        windowHeight = height;
    };
    private int volume = 100;
    private String aspectRatio;

    /** Raised by every play and stop; a reader thread or event of an older playback is dropped. */
    private volatile int playback;
    private Media.Input input;
    private boolean reading;
    private volatile boolean playing;
    private volatile long playingSince;
    private volatile long time;

    public MediaPlayer(LibVLC libVlc) {
        this.libVlc = libVlc;
    }

    /**
     * Only the layout is kept: the other three arguments are ignored and no video surface is added
     * to it, whereas libVLC places its video surfaces in this layout.
     */
    public void attachViews(VLCVideoLayout layout, Object displayManager, boolean subtitles, boolean textureView) {
        videoLayout = layout;
    }

    public void detachViews() {
        videoLayout = null;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setMedia(Media media) {
        stop();
        this.media = media;
    }

    public Media getMedia() {
        return media;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * The volume is only stored, as no audio is played here; libVLC applies it to its audio
     * output.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * Only stored; nothing is drawn, so unlike libVLC it changes no picture.
     */
    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Playback time in ms (the time data has been flowing). */
    public long getTime() {
        return playing ? System.nanoTime() / 1000000 - playingSince : time;
    }

    /** The sources read here cannot be repositioned, so, as for a live input, a seek is ignored. */
    public void setTime(long time) {
    }

    public long getLength() {
        return media != null ? media.getDuration() : 0;
    }

    public IMedia.Track[] getTracks(int type) {
        return media != null ? media.getTracks(type) : null;
    }

    public IMedia.Track getSelectedTrack(int type) {
        IMedia.Track[] tracks = getTracks(type);
        for (int i = 0; tracks != null && i < tracks.length; i++) {
            if (tracks[i].selected) {
                return tracks[i];
            }
        }
        return null;
    }

    public void selectTrack(String id) {
        if (media != null) {
            media.selectTrack(id);
        }
    }

    public void unselectTrackType(int type) {
        if (media != null) {
            media.unselectTrackType(type);
        }
    }

    /** Starts reading the media unless it is already being read. */
    public synchronized void play() {
        if (media == null || reading) {
            return;
        }
        final int current = ++playback;
        send(Event.Opening, current);
        if (libVlc.isReleased()) {
            send(Event.EncounteredError, current);
            return;
        }
        reading = true;
        final Media playing = media;
        new Thread(() -> read(playing, current), "libvlc-reader").start();
    }

    private void read(Media media, int current) {
        Media.Input source = null;
        byte[] buffer = new byte[64 * 1024];
        boolean buffering = false;
        boolean started = false;
        long lastTimeChanged = 0;
        try {
            source = media.open();
            synchronized (this) {
                if (current != playback) {
                    return;
                }
                input = source;
            }
            int length;
            while ((length = source.read(buffer)) >= 0) {
                if (current != playback) {
                    return;
                }
                if (!buffering) {
                    buffering = true;
                    send(Event.Buffering, current);
                }
                media.demux(buffer, length);
                long now = System.nanoTime() / 1000000;
                if (!started && media.hasTracks()) {
                    // Playing once the program's tracks are known.
                    started = true;
                    playingSince = now;
                    playing = true;
                    send(Event.Playing, current);
                }
                if (started && now - lastTimeChanged >= TIME_CHANGED_INTERVAL_MS) {
                    lastTimeChanged = now;
                    send(Event.TimeChanged, current);
                }
            }
            finish(current, started ? Event.EndReached : Event.EncounteredError);
        } catch (IOException e) {
            finish(current, Event.EncounteredError);
        } finally {
            if (source != null) {
                source.close();
            }
            synchronized (this) {
                if (current == playback) {
                    input = null;
                    reading = false;
                }
            }
        }
    }

    private void finish(int current, int event) {
        if (current == playback) {
            time = getTime();
            playing = false;
            send(event, current);
        }
    }

    private void send(int type, int current) {
        mainHandler.post(() -> {
            EventListener target = listener;
            if (target != null && current == playback) {
                target.onEvent(new Event(type));
            }
        });
    }

    /** Ends the playback: its reader stops and no more of its events are sent. */
    public synchronized void stop() {
        playback++;
        reading = false;
        if (playing) {
            time = getTime();
            playing = false;
        }
        if (input != null) {
            input.close();
            input = null;
        }
    }

    public void release() {
        stop();
        media = null;
        listener = null;
    }
}
