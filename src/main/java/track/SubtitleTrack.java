/*
 * Subtitle track entry: the shared TrackInfo fields plus a hearing-impaired flag.
 */
package track;

public class SubtitleTrack extends TrackInfo {
    private boolean hearingImpaired;

    public void setHearingImpaired(boolean hearingImpaired) {
        this.hearingImpaired = hearingImpaired;
    }
}
