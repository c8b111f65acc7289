// Stand-in for libVLC's IMedia: a media's duration, address and statistics, and the track and
// statistics types the player reports.
package org.videolan.libvlc.interfaces;

import android.net.Uri;

public interface IMedia {

    long getDuration();

    Uri getUri();

    Stats getStats();

    /** One elementary stream of the media. */
    abstract class Track {

        public interface Type {
            int Audio = 0;
            int Video = 1;
            int Text = 2;
        }

        public final int type;
        public String id;
        public String codec;
        public String language;
        public int bitrate;
        public boolean selected;

        protected Track(int type) {
            this.type = type;
        }
    }

    class VideoTrack extends Track {
        public int width;
        public int height;
        public int frameRateNum;

        public VideoTrack() {
            super(Type.Video);
        }
    }

    class AudioTrack extends Track {
        public int channels;

        public AudioTrack() {
            super(Type.Audio);
        }
    }

    class SubtitleTrack extends Track {
        public SubtitleTrack() {
            super(Type.Text);
        }
    }

    /** Counters of what has been read and decoded so far. */
    class Stats {
        public int readBytes;
        public int decodedVideo;
        public int decodedAudio;
        public int displayedPictures;
        public int lostPictures;
        public int lostAbuffers;
    }
}
