/*
 * Builds the single last-watched row from the watch history, following the same steps as the
 * LAST_WATCHED case in HomeCategoryHelper.buildHomeCategories. Live channels without a position
 * are listed directly. Other live entries, videos and recordings are resolved through batch calls,
 * each item takes its watchedAt from the history, and the list is sorted. This version differs in
 * returning null when the history call fails, and in titling the row from the LastWatched string
 * resource with the LAST_WATCHED type id.
 */
package app.channels;

import android.util.ArraySet;

import com.tulix.viewsatandroidtv.R;

import app.support.Logger;
import app.channel.model.Channel;

import app.home.ChannelItem;
import app.home.ProgramItem;

import app.history.WatchHistoryItem;
import app.history.WatchHistoryResponse;

import app.content.ContentService;
import app.position.WatchPositionEntry;
import app.position.WatchPositionRequest;
import app.position.WatchPositionResponse;
import app.recording.PvrItem;
import app.recording.PvrResponse;
import app.vod.VodItem;
import app.vod.VodResponse;

import tv.perception.android.App;
import tv.perception.android.api.model.content.category.ContentCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LastWatchedHelper {

    /**
     * When the history response has no item list, the row is still returned, with no programs.
     */
    public static ChannelItem buildLastWatchedCategory() {
        Logger.log("[CHANNELS][LAST_WATCHED_HELPER] building last watched");
        List<ProgramItem> programs = new ArrayList<>();

        Logger.log("[CHANNELS][LAST_WATCHED_HELPER] building last watched");

        WatchHistoryResponse watchHistoryResponse = ContentService.getWatchHistory();
        if (watchHistoryResponse == null) {
            return null;
        }

        List<WatchHistoryItem> watchHistoryList = watchHistoryResponse.getItems();
        if (watchHistoryList != null) {
            // Each map is keyed by content id, so a later history entry for the same id replaces
            // an earlier one.
            Map<Integer, WatchHistoryItem> recentLiveChannels = new HashMap<>();
            Map<Integer, WatchHistoryItem> recentVods = new HashMap<>();
            Map<Integer, WatchHistoryItem> recentPvrs = new HashMap<>();
            for (WatchHistoryItem watchHistory : watchHistoryList) {
                if ( watchHistory.getContentType() == null ) {
                    continue;
                }

                switch (watchHistory.getContentType()) {
                    case TV:
                        // Position 0 lists the channel directly if it is found locally; other live
                        // entries wait for the batch position lookup.
                        if ( watchHistory.getPosition() == 0 ) {
                            Channel channel = ChannelLookup.findChannel(watchHistory.getContentId());
                            if (channel != null) {
                                ProgramItem program = new ProgramItem(channel, watchHistory.getWatchedAt());
                                programs.add(program);
                            }
                        } else {
                            recentLiveChannels.put(watchHistory.getContentId(), watchHistory);
                        }
                        break;
                    case VOD:
                        recentVods.put(watchHistory.getContentId(), watchHistory);
                        break;
                    case PVR:
                        recentPvrs.put(watchHistory.getContentId(), watchHistory);
                        break;
                }
            }

            List<WatchPositionRequest> channelWatchPositionRequests = new ArrayList<>();
            for ( WatchHistoryItem watchHistory : recentLiveChannels.values() ) {
                long timeMs = watchHistory.getPosition() != 0 ? watchHistory.getPosition() : System.currentTimeMillis();
                channelWatchPositionRequests.add(new WatchPositionRequest(watchHistory.getContentId(), timeMs));
            }

            if (!channelWatchPositionRequests.isEmpty()) {
                WatchPositionResponse watchPositionResponse = ContentService.getWatchPositions(channelWatchPositionRequests);
                if (watchPositionResponse != null && watchPositionResponse.getItems() != null) {
                    for (WatchPositionEntry watchPosition : watchPositionResponse.getItems()) {
                        ProgramItem program = new ProgramItem(watchPosition);

                        long playTimestamp = getPosition(recentLiveChannels, watchPosition.getChannelId());
                        // The live position is a point in time, and the duration is its distance
                        // past the entry's start, capped at the entry's duration. For example,
                        // start 1000, duration 600 and position 1300 give 300.
                        long playDuration = Math.min(watchPosition.getDuration(), playTimestamp - watchPosition.getStartTime());
                        program.setPlayDuration(playDuration);
                        program.setPlayTimestamp(playTimestamp);

                        programs.add(program);
                    }
                }
            }

            Set<Integer> vodIds = new ArraySet<>();
            for (WatchHistoryItem watchHistoryItem : recentVods.values()) {
                vodIds.add(watchHistoryItem.getContentId());
            }

            if (!vodIds.isEmpty()) {
                VodResponse vodResponse = ContentService.getVods(vodIds);
                if (vodResponse != null && vodResponse.getItems() != null) {
                    for (VodItem vod : vodResponse.getItems()) {
                        ProgramItem program = new ProgramItem(vod);

                        // The video or recording position serves as both duration and timestamp;
                        // an unknown id gives 0.
                        long playDuration = getPosition(recentVods, vod.getId());
                        program.setPlayDuration(playDuration);
                        program.setPlayTimestamp(playDuration);

                        programs.add(program);
                    }
                }
            }

            Set<Integer> recordingIds = new ArraySet<>();
            for (WatchHistoryItem watchHistory : recentPvrs.values()) {
                recordingIds.add(watchHistory.getContentId());
            }

            if (!recordingIds.isEmpty()) {
                PvrResponse pvrResponse = ContentService.getRecordings(recordingIds);
                if (pvrResponse != null && pvrResponse.getItems() != null) {
                    for (PvrItem pvr : pvrResponse.getItems()) {
                        Channel channel = ChannelLookup.findChannel(pvr.getChannelId());
                        ProgramItem program = new ProgramItem(pvr, channel);

                        long playDuration = getPosition(recentPvrs, pvr.getId());
                        program.setPlayDuration(playDuration);
                        program.setPlayTimestamp(playDuration);

                        programs.add(program);
                    }
                }
            }

            // The full history is scanned for each item, so the last entry with the same type and
            // id sets watchedAt. Ids are compared as text.
            for ( ProgramItem program : programs ) {
                for ( WatchHistoryItem watchHistoryItem : watchHistoryList ) {
                    if ( program.getContentType() == watchHistoryItem.getContentType() && program.getContentId().equals(Integer.toString(watchHistoryItem.getContentId())) ) {
                        program.setWatchedAt(watchHistoryItem.getWatchedAt());
                    }
                }
            }

            // Sorting happens only after every item has its watchedAt set.
            Collections.sort(programs);
        }

        Logger.log("[CHANNELS][LAST_WATCHED_HELPER] added items=" + programs.size());

        return new ChannelItem(App.getContext().getString(R.string.LastWatched), programs, String.valueOf(ContentCategory.Type.LAST_WATCHED.getId()), ContentCategory.Type.LAST_WATCHED.toString());
    }

    /**
     * Returns 0 when the id has no history entry.
     */
    private static long getPosition(Map<Integer, WatchHistoryItem> watchHistoryMap, int id) {
        WatchHistoryItem watchHistoryItem = watchHistoryMap.get(id);
        if (watchHistoryItem != null) {
            return watchHistoryItem.getPosition();
        }

        return 0;
    }
}
