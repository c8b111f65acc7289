package m9;

import java.util.List;

import track.AudioTrack;

/**
 * The audio track list sent to the page (written with Gson).
 */
public class AudioTrackInfo {
    private List<AudioTrack> tracks;

    public void setTracks(List<AudioTrack> tracks) {
        this.tracks = tracks;
    }
}
