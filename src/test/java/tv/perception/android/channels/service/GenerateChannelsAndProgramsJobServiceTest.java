/*
 * Runs job 1 of GenerateChannelsAndProgramsJobService on ApiServer data and checks the channels
 * and preview programs left in the TvProvider, with the channel records kept in AppPrefs. Job 1 is
 * expected to publish one browsable channel per home category plus a channel list, to update
 * channels in place on later runs, to drop channels whose category is gone and add them back when
 * it returns; job 8 clears everything. Tests that change home_categories.json work on a copy.
 */
package tv.perception.android.channels.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.tv.TvContract;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.support.AppPrefs;
import session.SessionCleaner;
import session.WaterlooAuth;
import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GenerateChannelsAndProgramsJobServiceTest {
    /**
     * With channelsEnabled true, the last test shows that storing these claims schedules job 1,
     * while false schedules 2 and 8 instead.
     */
    private static final String CLAIMS = "{\"screenId\": \"\", \"channelsEnabled\": true}";

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void createJobPublishesOneChannelPerHomeCategoryAndTheChannelList() throws Exception {
        ChannelJobs.setUp(new File("stubs/data"));
        ChannelJobs.login("token-1", CLAIMS);

        ChannelJobs.run(GenerateChannelsAndProgramsJobService.class, 1);

        // Four category channels in category order, then the channel list named "Channels".
        assertEquals(Arrays.asList("Last watched", "Picks", "Rented", "Recordings", "Channels"),
                ChannelJobs.column(TvContract.Channels.CONTENT_URI, TvContract.Channels.COLUMN_DISPLAY_NAME));
        assertEquals(Arrays.asList("1", "1", "1", "1", "1"),
                ChannelJobs.column(TvContract.Channels.CONTENT_URI, TvContract.Channels.COLUMN_BROWSABLE));
        // Index 4, the fifth row by id, is the channel list.
        long channelList = Long.parseLong(ChannelJobs.column(TvContract.Channels.CONTENT_URI, "_id").get(4));
        // the skipped channel 3 is left out; programs count down in list order
        assertEquals(Arrays.asList("kenton://tv.perception.android/playvideo/CHANNEL/1/0", "kenton://tv.perception.android/playvideo/CHANNEL/2/0"),
                ChannelJobs.column(TvContract.buildPreviewProgramsUriForChannel(channelList), TvContract.PreviewPrograms.COLUMN_INTENT_URI));
        // With two programs the weights count down 2, 1, so the first channel in the list weighs
        // most.
        assertEquals(Arrays.asList("2", "1"),
                ChannelJobs.column(TvContract.buildPreviewProgramsUriForChannel(channelList), TvContract.PreviewPrograms.COLUMN_WEIGHT));
        // One record per published channel: four categories plus the list gives 5.
        assertEquals(5, AppPrefs.instance.getChannelRecords().size());
    }

    @Test
    public void secondRunUpdatesChannelsInPlaceAndDeletesOneWhoseCategoryIsGone() throws Exception {
        File data = ChannelJobs.copyData(temporaryFolder.newFolder());
        ChannelJobs.setUp(data);
        ChannelJobs.login("token-1", CLAIMS);
        ChannelJobs.run(GenerateChannelsAndProgramsJobService.class, 1);
        List<String> ids = ChannelJobs.column(TvContract.Channels.CONTENT_URI, "_id");

        // Drops the line holding RENTED_CONTENT from the original file, which relies on each
        // category sitting on its own line there.
        Files.write(new File(data, "home_categories.json").toPath(), Files.readAllLines(new File("stubs/data/home_categories.json").toPath())
                .stream().filter(line -> !line.contains("RENTED_CONTENT")).collect(Collectors.toList()));
        ChannelJobs.run(GenerateChannelsAndProgramsJobService.class, 1);

        // The Rented channel, third by id, is gone; the other four keep their ids, so they were
        // updated rather than recreated.
        assertEquals(Arrays.asList(ids.get(0), ids.get(1), ids.get(3), ids.get(4)), ChannelJobs.column(TvContract.Channels.CONTENT_URI, "_id"));
        // Each category channel keeps its own key in this column, and the channel list has "-1".
        assertEquals(Arrays.asList("LAST_WATCHED", "7", "RECENT_RECORDINGS", "-1"),
                ChannelJobs.column(TvContract.Channels.CONTENT_URI, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID));
        // the updated channel list keeps its programs' order
        assertEquals(Arrays.asList("2", "1"), ChannelJobs.column(TvContract.buildPreviewProgramsUriForChannel(Long.parseLong(ids.get(4))),
                TvContract.PreviewPrograms.COLUMN_WEIGHT));
        // Four records after the removal, one per remaining channel.
        assertEquals(4, AppPrefs.instance.getChannelRecords().size());
    }

    @Test
    public void channelsDeletedForEmptyHomeCategoriesAreAddedAgainWhenTheCategoriesReturn() throws Exception {
        File data = ChannelJobs.copyData(temporaryFolder.newFolder());
        ChannelJobs.setUp(data);
        ChannelJobs.login("token-1", CLAIMS);
        ChannelJobs.run(GenerateChannelsAndProgramsJobService.class, 1);
        File categories = new File(data, "home_categories.json");
        // The original bytes are kept so the categories can be put back.
        byte[] given = Files.readAllBytes(categories.toPath());

        // An empty category array leaves no channels at all, not even the channel list.
        Files.write(categories.toPath(), "[]".getBytes());
        ChannelJobs.run(GenerateChannelsAndProgramsJobService.class, 1);
        assertEquals(0, ChannelJobs.column(TvContract.Channels.CONTENT_URI, "_id").size());

        Files.write(categories.toPath(), given);
        ChannelJobs.run(GenerateChannelsAndProgramsJobService.class, 1);
        // Restored categories bring back all five channels, names in the same order.
        assertEquals(Arrays.asList("Last watched", "Picks", "Rented", "Recordings", "Channels"),
                ChannelJobs.column(TvContract.Channels.CONTENT_URI, TvContract.Channels.COLUMN_DISPLAY_NAME));
    }

    @Test
    public void twoCategoriesWithOneKeyEachKeepTheirOwnChannelRecord() throws Exception {
        File data = ChannelJobs.copyData(temporaryFolder.newFolder());
        String recordings = "{\"categoryId\": 0, \"name\": \"Recordings\", \"type\": \"RECENT_RECORDINGS\"}";
        // Two identical Recordings categories, both categoryId 0 and type RECENT_RECORDINGS.
        Files.write(new File(data, "home_categories.json").toPath(), ("[" + recordings + "," + recordings + "]").getBytes());
        ChannelJobs.setUp(data);
        ChannelJobs.login("token-1", CLAIMS);
        ChannelJobs.run(GenerateChannelsAndProgramsJobService.class, 1);
        List<String> ids = ChannelJobs.column(TvContract.Channels.CONTENT_URI, "_id");

        ChannelJobs.run(GenerateChannelsAndProgramsJobService.class, 1);

        // Two recordings channels plus the channel list make 3.
        assertEquals(3, ids.size());
        // After the second run the records still name the same three channel ids in the same
        // order, so neither duplicate took over the other's channel.
        assertEquals(ids, AppPrefs.instance.getChannelRecords().stream()
                .map(record -> String.valueOf(record.getChannelId())).collect(Collectors.toList()));
    }

    @Test
    public void clearJobDeletesAllChannels() throws Exception {
        ChannelJobs.setUp(new File("stubs/data"));
        ChannelJobs.login("token-1", CLAIMS);
        ChannelJobs.run(GenerateChannelsAndProgramsJobService.class, 1);

        // Job id 8 on a new service clears what job 1 published.
        ChannelJobs.run(GenerateChannelsAndProgramsJobService.class, 8);

        assertEquals(0, ChannelJobs.column(TvContract.Channels.CONTENT_URI, "_id").size());
        assertEquals(0, ChannelJobs.column(TvContract.PreviewPrograms.CONTENT_URI, "_id").size());
        // The records are removed altogether, so the getter returns null rather than an empty
        // list.
        assertNull(AppPrefs.instance.getChannelRecords());
    }

    @Test
    public void storingASessionSchedulesTheCreateOrTheClearJobAsTheAccountSays() {
        // No setUp here; only the scheduler's pending jobs are checked.
        WaterlooAuth.store("client", "token-1", "as-id", "as-ticket", CLAIMS, SessionCleaner::clear);
        assertTrue(ChannelJobs.pendingJobIds().contains(1));

        WaterlooAuth.store("client", "token-1", "as-id", "as-ticket", "{\"channelsEnabled\": false}", SessionCleaner::clear);
        // With channelsEnabled false, job 1 is no longer pending and exactly 2 and 8 are.
        assertEquals(Arrays.asList(2, 8), ChannelJobs.pendingJobIds());
    }
}
