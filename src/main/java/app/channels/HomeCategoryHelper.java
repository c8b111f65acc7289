/*
 * Builds the home screen rows from the server's list of home categories, returning one ChannelItem
 * per kept category, or null when that list cannot be fetched. Each type is filled in its own way.
 * Last-watched comes from the watch history plus batch lookups for live positions, videos and
 * recordings; recent recordings and rented content come from their own calls. Plain content
 * categories are deferred: they are fetched together at the end and inserted at the positions they
 * held in the server list, which the counter i tracks. REMINDERS, PROMOTIOMS, VOD_ROOT_CATEGORIES
 * and categories without a type produce no row.
 */
package app.channels;

import android.util.ArraySet;

import app.support.Logger;
import app.channel.model.Channel;

import app.home.ChannelItem;
import app.home.ProgramItem;

import app.history.WatchHistoryItem;
import app.history.WatchHistoryResponse;

import app.content.ContentService;
import app.category.CategoryResponse;
import app.position.WatchPositionEntry;
import app.position.WatchPositionRequest;
import app.position.WatchPositionResponse;
import app.recording.PvrItem;
import app.recording.PvrResponse;
import app.vod.VodItem;
import app.vod.VodResponse;

import tv.perception.android.api.model.content.ApiContent;
import tv.perception.android.api.model.content.ContentType;
import tv.perception.android.api.model.content.category.ContentCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeCategoryHelper {

    public static List<ChannelItem> buildHomeCategories() {
        Logger.log("[CHANNELS][HOME_CATEGORY_HELPER] building home categories ...");

        CategoryResponse contentCategoryResponse = ContentService.getHomeCategories();

        if (contentCategoryResponse == null || contentCategoryResponse.getItems() == null) {
            return null;
        }

        List<ChannelItem> allCategories = new ArrayList<>();
        // Maps each deferred category id to the index it should take. LinkedHashMap keeps the ids
        // in listing order for the batch request.
        Map<Integer, Integer> contentCategoryOffsets = new LinkedHashMap<>();

        // i counts the rows already added plus the deferred content categories, so it is the index
        // a category would have if every kept category were added in order.
        int i = 0;
        for (ContentCategory category : contentCategoryResponse.getItems()) {
            List<ProgramItem> programs = new ArrayList<>();

            Logger.log("[CHANNELS][HOME_CATEGORY_HELPER] building home category: " + category.getType());
            // skip stays true for a null type and for cases that never reset it, including
            // CONTENT_CATEGORY, which is added later rather than here.
            boolean skip = true;
            if (category.getType() != null) {
                switch (category.getType()) {
                    case LAST_WATCHED: {
                        // Setting skip first keeps the row even when a history call fails below;
                        // it is then added with no programs.
                        skip = false;
                        WatchHistoryResponse watchHistoryResponse = ContentService.getWatchHistory();
                        if (watchHistoryResponse == null) {
                            break;
                        }

                        List<WatchHistoryItem> watchHistoryList = watchHistoryResponse.getItems();
                        if (watchHistoryList == null) {
                            break;
                        }

                        // History entries are grouped by type and keyed by content id, so a later
                        // entry for the same id replaces an earlier one.
                        Map<Integer, WatchHistoryItem> recentLiveChannels = new HashMap<>();
                        Map<Integer, WatchHistoryItem> recentVods = new HashMap<>();
                        Map<Integer, WatchHistoryItem> recentPvrs = new HashMap<>();
                        for (WatchHistoryItem watchHistory : watchHistoryList) {
                            ContentType type = watchHistory.getContentType();
                            if (type == null) {
                                continue;
                            }

                            switch (type) {
                                case TV:
                                    // A live entry with position 0 becomes a channel item straight
                                    // away, but only if the channel is found locally. Any other
                                    // live entry goes into the batch position lookup below.
                                    if (watchHistory.getPosition() == 0) {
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
                        for (WatchHistoryItem watchHistory : recentLiveChannels.values()) {
                            long timeMs = watchHistory.getPosition() != 0 ? watchHistory.getPosition() : System.currentTimeMillis();
                            channelWatchPositionRequests.add(new WatchPositionRequest(watchHistory.getContentId(), timeMs));
                        }

                        if (!channelWatchPositionRequests.isEmpty()) {
                            // A single request covers every live channel that has a position.
                            WatchPositionResponse watchPositionResponse = ContentService.getWatchPositions(channelWatchPositionRequests);
                            if (watchPositionResponse != null && watchPositionResponse.getItems() != null) {
                                for (WatchPositionEntry watchPosition : watchPositionResponse.getItems()) {
                                    ProgramItem program = new ProgramItem(watchPosition);

                                    long playTimestamp = getPosition(recentLiveChannels, watchPosition.getChannelId());
                                    // For live entries the stored position is a point in time, and
                                    // the play duration is how far it lies past the entry's start,
                                    // capped at the entry's duration. For example, start 1000,
                                    // duration 600 and position 1300 give min(600, 300) = 300,
                                    // while a position of 2000 gives 600.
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

                                    // For videos and recordings the stored position is used as
                                    // both duration and timestamp; an id missing from the history
                                    // map gives 0.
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

                        // Copies watchedAt onto each item whose type and id match a history entry.
                        // The whole history is scanned, so the last match wins. Ids are compared
                        // as text because getContentId returns a string.
                        for (ProgramItem program : programs) {
                            for (WatchHistoryItem watchHistoryItem : watchHistoryList) {
                                if (program.getContentType() == watchHistoryItem.getContentType() && program.getContentId().equals(Integer.toString(watchHistoryItem.getContentId()))) {
                                    program.setWatchedAt(watchHistoryItem.getWatchedAt());
                                }
                            }
                        }

                        // Sorting uses ProgramItem's own ordering and runs after watchedAt is set
                        // on every item.
                        Collections.sort(programs);
                        break;
                    }
                    // Recent recordings and rented content are listed as returned, with no play
                    // positions set.
                    case RECENT_RECORDINGS: {
                        skip = false;
                        PvrResponse pvrResponse = ContentService.getRecentRecordings();
                        if (pvrResponse != null && pvrResponse.getItems() != null) {
                            for (PvrItem pvr : pvrResponse.getItems()) {
                                Channel channel = ChannelLookup.findChannel(pvr.getChannelId());
                                ProgramItem program = new ProgramItem(pvr, channel);
                                programs.add(program);
                            }
                        }
                        break;
                    }
                    case RENTED_CONTENT: {
                        skip = false;
                        VodResponse vodResponse = ContentService.getRentedContent();
                        if (vodResponse != null && vodResponse.getItems() != null) {
                            for (VodItem vod : vodResponse.getItems()) {
                                ProgramItem program = new ProgramItem(vod);
                                programs.add(program);
                            }
                        }
                        break;
                    }
                    case CONTENT_CATEGORY:
                        // filled in below and inserted at the recorded offset
                        contentCategoryOffsets.put(category.getCategoryId(), i);
                        ++i;
                        break;

                    case REMINDERS:
                    case PROMOTIOMS:
                    case VOD_ROOT_CATEGORIES:
                        break;

                    // Any other type is kept as a row with an empty program list.
                    default:
                        skip = false;
                        break;
                }
            }
            if (skip) {
                Logger.log("[CHANNELS][HOME_CATEGORY_HELPER] skipped");
            } else {
                Logger.log("[CHANNELS][HOME_CATEGORY_HELPER] added items=" + programs.size());

                // getType() cannot be null here, because a null type leaves skip true.
                ChannelItem newCat = new ChannelItem(category.getName(), programs, category.getCategoryIdText(), category.getType().toString());
                allCategories.add(newCat);
                ++i;
            }
        }

        // All deferred categories come from one call; if it fails, none of them appears in the
        // result.
        if (!contentCategoryOffsets.isEmpty()) {
            List<Integer> ids = new ArrayList<>(contentCategoryOffsets.keySet());
            CategoryResponse categoryResponse = ContentService.getCategories(ids);

            if (categoryResponse != null && categoryResponse.getItems() != null) {
                for (ContentCategory category : categoryResponse.getItems()) {
                    List<ProgramItem> programs = new ArrayList<>();

                    List<ApiContent> contents = category.getContents();
                    if (contents != null && !contents.isEmpty()) {
                        for (ApiContent apiContent : contents) {

                            // Contents with id -1 are left out, and content with program data
                            // takes that data's start time as its play timestamp.
                            if (apiContent.getContentId() != -1) {
                                ProgramItem programItem = new ProgramItem(apiContent);
                                if (apiContent.getEpgContent() != null) {
                                    programItem.setPlayTimestamp(apiContent.getEpgContent().getStartTime());
                                }
                                programs.add(programItem);
                            }
                        }
                    }

                    Logger.log("[CHANNELS][HOME_CATEGORY_HELPER] added items=" + programs.size());

                    // A category returned without a type is dropped.
                    if (category.getType() != null) {
                        boolean added = false;

                        ChannelItem channelItem = new ChannelItem(category.getName(), programs, category.getCategoryIdText(), category.getType().toString());

                        if (contentCategoryOffsets.containsKey(category.getCategoryId())) {
                            Integer offset = contentCategoryOffsets.get(category.getCategoryId());
                            // Inserting at an offset shifts later rows down, and each offset
                            // assumes the earlier deferred categories are already in place.
                            // Positions therefore match the server list only when the response
                            // keeps the requested order. Example: rows [LAST_WATCHED,
                            // RENTED_CONTENT] with a category recorded at offset 1 become
                            // [LAST_WATCHED, category, RENTED_CONTENT]. An offset equal to the
                            // size fails this check and is appended instead, which lands in the
                            // same place.
                            if (offset != null && offset < allCategories.size()) {
                                allCategories.add(offset, channelItem);
                                added = true;
                            }
                        }

                        if (!added) {
                            // otherwise added at the end
                            allCategories.add(channelItem);
                        }
                    }
                }
            }
        }

        return allCategories;
    }

    /**
     * Returns the stored position for the id, or 0 when no history entry has that id.
     */
    private static long getPosition(Map<Integer, WatchHistoryItem> watchHistoryMap, int id) {
        WatchHistoryItem watchHistoryItem = watchHistoryMap.get(id);
        if (watchHistoryItem != null) {
            return watchHistoryItem.getPosition();
        }

        return 0;
    }
}
