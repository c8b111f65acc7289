package track;

import java.util.List;

/**
 * The audio track list sent to the page (written with Gson).
 */
public class AudioTrackInfo {
    private List<AudioTrack> tracks;

    public void setTracks(List<AudioTrack> tracks) {
        this.tracks = tracks;
    }
}
