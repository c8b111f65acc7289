package app.channels;

import java.util.Collections;
import java.util.List;

import app.channel.model.Channel;

/**
 * The channel list ContentService.syncContent loaded; empty until then.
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
