/*
 * Runs AddWatchNextService jobs on the history served by ApiServer and reads the watch-next table
 * back from the TvProvider. Job id 2 is expected to leave one row for the newest history entry,
 * replacing the earlier row on each run, and job id 4 to delete the rows.
 */
package tv.perception.android.channels.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.media.tv.TvContract;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AddWatchNextServiceTest {
    private static final Uri WATCH_NEXT = TvContract.WatchNextPrograms.CONTENT_URI;

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Every test starts from stubs/data with a logged-in session; the second test then points
        // ApiServer at its own copy.
        ChannelJobs.setUp(new File("stubs/data"));
        ChannelJobs.login("token-1", "{}");
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void createJobWritesTheLatestHistoryEntryAndReplacesItOnTheNextRun() throws Exception {
        ChannelJobs.run(AddWatchNextService.class, 2);
        List<String> firstIds = ChannelJobs.column(WATCH_NEXT, "_id");

        ChannelJobs.run(AddWatchNextService.class, 2);

        assertEquals(1, ChannelJobs.column(WATCH_NEXT, "_id").size());
        // A new _id shows the second run inserted a fresh row instead of keeping the first.
        assertNotEquals(firstIds, ChannelJobs.column(WATCH_NEXT, "_id"));
        // VOD 11 at the position of its later history entry
        assertEquals(Collections.singletonList("kenton://tv.perception.android/playvideo/VOD/11/90000"),
                ChannelJobs.column(WATCH_NEXT, TvContract.WatchNextPrograms.COLUMN_INTENT_URI));
        // The position shows up twice: as the last segment of the intent URI and in the playback
        // position column.
        assertEquals(Collections.singletonList("90000"),
                ChannelJobs.column(WATCH_NEXT, TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS));
    }

    @Test
    public void createJobLoadsTheChannelListForANewestLiveEntryWhenTheChannelJobHasNotRun() throws Exception {
        // Works on a copy so stubs/data stays unchanged; the TV entry, watched at 2000, is newer
        // than the VOD entry at 1000.
        File data = ChannelJobs.copyData(temporaryFolder.newFolder());
        Files.write(new File(data, "history.json").toPath(), Arrays.asList("[",
                "{\"contentType\": \"VOD\", \"contentId\": 11, \"position\": 12000, \"watchedAt\": 1000},",
                "{\"contentType\": \"TV\", \"contentId\": 1, \"position\": 0, \"watchedAt\": 2000}]"));
        ChannelJobs.setUp(data);

        ChannelJobs.run(AddWatchNextService.class, 2);

        // The TV history entry becomes a CHANNEL link at position 0, though channel job 1 never
        // ran to load the channel list first.
        assertEquals(Collections.singletonList("kenton://tv.perception.android/playvideo/CHANNEL/1/0"),
                ChannelJobs.column(WATCH_NEXT, TvContract.WatchNextPrograms.COLUMN_INTENT_URI));
    }

    @Test
    public void clearJobDeletesTheWatchNextRows() throws Exception {
        ChannelJobs.run(AddWatchNextService.class, 2);

        // Job id 4 on a new service clears what job 2 wrote.
        ChannelJobs.run(AddWatchNextService.class, 4);

        assertEquals(0, ChannelJobs.column(WATCH_NEXT, "_id").size());
    }
}
