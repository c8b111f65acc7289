/*
 * Logs in with the token "expired-token" and channels enabled, then expects the home-categories
 * request to give null, the session to be logged out and exactly job ids 4 and 8 to be pending,
 * the ids the channel job tests run to clear watch-next rows and channels.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import session.WaterlooAuth;
import standin.ApiServer;
import tv.perception.android.channels.service.ChannelJobs;

@RunWith(RobolectricTestRunner.class)
public class ContentServiceTest {
    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void expiredSessionLogsOutAndSchedulesTheClearJobs() throws Exception {
        ChannelJobs.setUp(new File("stubs/data"));
        ChannelJobs.login("expired-token", "{\"channelsEnabled\": true}");

        assertNull(ContentService.getHomeCategories());

        assertFalse(WaterlooAuth.isLoggedIn());
        assertEquals(Arrays.asList(4, 8), ChannelJobs.pendingJobIds());
    }
}
