/*
 * Data object for one audio or subtitle track, filled through setters. AudioTrack and
 * SubtitleTrack extend it with their own flags. Only id, groupIndex, index and trackId can be read
 * back in Java; the other fields are set only to be serialized.
 */
package track;

/**
 * One audio or subtitle track as the page sees it (written with Gson).
 */
public class TrackInfo {
    /**
     * The int fields default to 0 when never set, so a 0 cannot be told apart from a missing
     * value.
     */
    private int id;
    private int groupIndex;
    private int index;
    private String trackId;
    private String formatId;
    private String label;
    private String language;
    private String languageName;
    /**
     * Unset, this stays false and the strings stay null, since nothing here assigns defaults.
     */
    private boolean selected;
    private String mimeType;
    private String codec;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
