package app.channels;

import java.util.Collections;
import java.util.List;

import app.channel.model.Channel;
import app.content.ContentService;

/**
 * The channel list ContentService.syncContent loads; a lookup loads it when it is not loaded yet.
 */
public class ChannelLookup {
    private static volatile List<Channel> channels = Collections.emptyList();

    public static void setChannels(List<Channel> list) {
        channels = list != null ? list : Collections.emptyList();
    }

    /**
     * Returns null when no channel has the id.
     */
    public static Channel findChannel(int channelId) {
        ContentService.syncContent();
        for (Channel channel : channels) {
            if (channel.getChannelId() == channelId) {
                return channel;
            }
        }
        return null;
    }

    public static List<Channel> getAllChannels() {
        return channels;
    }
}
