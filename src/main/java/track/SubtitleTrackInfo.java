package track;

import java.util.List;

/**
 * The subtitle track list sent to the page (written with Gson).
 */
public class SubtitleTrackInfo {
    private List<SubtitleTrack> tracks;

    public void setTracks(List<SubtitleTrack> tracks) {
        this.tracks = tracks;
    }
}
