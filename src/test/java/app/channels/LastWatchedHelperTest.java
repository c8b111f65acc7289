/*
 * Robolectric test that builds the last-watched row from the stub data after a login and a content
 * sync, then checks the programs' order, provider ids and times.
 */
package app.channels;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.content.ContentService;
import app.home.ProgramItem;
import standin.ApiServer;
import tv.perception.android.channels.service.ChannelJobs;

@RunWith(RobolectricTestRunner.class)
public class LastWatchedHelperTest {
    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void historyGivesOneProgramPerContentNewestFirstWithTheLaterEntryWinning() throws Exception {
        // The relative path is resolved against the test's working directory, so the tests must
        // run from the directory that contains stubs.
        ChannelJobs.setUp(new File("stubs/data"));
        ChannelJobs.login("token-1", "{}");
        ContentService.syncContent();

        List<ProgramItem> programs = LastWatchedHelper.buildLastWatchedCategory().getPrograms();

        // Each provider id joins a content kind and an id, such as VOD:11; the expected list fixes
        // both which kinds appear and their order.
        assertEquals(Arrays.asList("VOD:11", "PVR:21", "EPG:2", "CHANNEL:1"),
                programs.stream().map(ProgramItem::getInternalProviderId).collect(Collectors.toList()));
        assertEquals(90000, programs.get(0).getTimestamp());
        // the live entry: watched 600 s into the programme found for its channel and time
        assertEquals(1700000600000L, programs.get(2).getTimestamp());
        // 600000 ms is the same 600 s offset that the live entry's timestamp carries.
        assertEquals(600000, programs.get(2).getStartMillis());
    }
}
