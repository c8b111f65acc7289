package app.home;

import android.net.Uri;

import app.channel.model.Channel;
import app.position.WatchPositionEntry;
import app.recording.PvrItem;
import app.support.AppVersion;
import app.vod.VodItem;

import tv.perception.android.api.model.content.ApiContent;
import tv.perception.android.api.model.content.ContentType;

/**
 * One program of a home-screen row: a channel, an EPG programme, a VOD or a recording, with the
 * type name, id and timestamp its playvideo link carries. Sorts newest watchedAt first.
 */
public class ProgramItem implements Comparable<ProgramItem> {
    private final ApiContent.Type type;
    private final ContentType contentType;
    private final String contentId;
    private final String title;
    private final String description;
    private final String imageUrl;
    private final long duration;
    private long playTimestamp;
    private long playDuration;
    private long watchedAt;
    /**
     * Null when the program has no order of its own: addChannel then counts down.
     */
    private Integer order;
    private long programId;

    private ProgramItem(ApiContent.Type type, ContentType contentType, int contentId, String title, String description, String imageUrl, long duration, long playTimestamp) {
        this.type = type;
        this.contentType = contentType;
        this.contentId = Integer.toString(contentId);
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.duration = duration;
        this.playTimestamp = playTimestamp;
    }

    /**
     * A live channel.
     */
    public ProgramItem(Channel channel) {
        this(ApiContent.Type.CHANNEL, ContentType.TV, channel.getChannelId(), channel.getDisplayName(true), null, channel.getImageUrl(), 0, 0);
    }

    public ProgramItem(Channel channel, long watchedAt) {
        this(channel);
        this.watchedAt = watchedAt;
    }

    /**
     * A programme watched on a channel: the id is the channel's, the timestamp the time to play.
     */
    public ProgramItem(WatchPositionEntry entry) {
        this(ApiContent.Type.EPG, ContentType.TV, entry.getChannelId(), entry.getTitle(), entry.getDescription(), entry.getThumbnailUrl(), entry.getDuration(), entry.getStartTime());
    }

    public ProgramItem(VodItem vod) {
        this(ApiContent.Type.VOD, ContentType.VOD, vod.getId(), vod.getTitle(), vod.getDescription(), vod.getThumbnailUrl(), vod.getDuration(), vod.getTimestamp());
    }

    /**
     * The channel, when known, gives the image.
     */
    public ProgramItem(PvrItem pvr, Channel channel) {
        this(ApiContent.Type.PVR, ContentType.PVR, pvr.getId(), pvr.getTitle(), null, channel != null ? channel.getImageUrl() : null, pvr.getDuration(), 0);
    }

    public ProgramItem(ApiContent content) {
        this(content.getType(), null, content.getContentId(), content.getTitle(), content.getDescription(), content.getThumbnailUrl(), 0, content.getTimestamp());
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTypeName() {
        return type.name();
    }

    public ContentType getContentType() {
        return contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public String getInternalProviderId() {
        return getTypeName() + ":" + contentId;
    }

    public String getSourceId() {
        return imageUrl;
    }

    public Uri getImageUri() {
        return AppVersion.parseUri(imageUrl);
    }

    public Integer getOrder() {
        return order;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    /**
     * The timestamp the playvideo link carries.
     */
    public long getTimestamp() {
        return playTimestamp;
    }

    public void setPlayTimestamp(long playTimestamp) {
        this.playTimestamp = playTimestamp;
    }

    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }

    /**
     * Where playback resumes: the time already played.
     */
    public long getStartMillis() {
        return playDuration;
    }

    public long getEndMillis() {
        return duration;
    }

    public void setWatchedAt(long watchedAt) {
        this.watchedAt = watchedAt;
    }

    @Override
    public int compareTo(ProgramItem other) {
        return Long.compare(other.watchedAt, watchedAt);
    }
}
