/*
 * Audio track entry for the page: the shared TrackInfo fields plus flags for multichannel sound
 * and audio description.
 */
package track;

public class AudioTrack extends TrackInfo {
    private boolean multiChannel;
    private boolean audioDescription;

    public void setMultiChannel(boolean multiChannel) {
        this.multiChannel = multiChannel;
    }

    public void setAudioDescription(boolean audioDescription) {
        this.audioDescription = audioDescription;
    }
}
