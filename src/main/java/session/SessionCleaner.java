package session;

import app.content.ContentService;

import tv.perception.android.channels.service.AddWatchNextService;
import tv.perception.android.channels.service.GenerateChannelsAndProgramsJobService;

/**
 * Run when the session changes (login, expiry) or the page asks for fresh channels.
 */
public class SessionCleaner {
    /**
     * Drops the loaded content and schedules the channel and watch-next jobs for the stored
     * session: create jobs when it allows them, clear jobs otherwise.
     */
    public static void clear() {
        ContentService.reset();
        GenerateChannelsAndProgramsJobService.scheduleJobs();
        AddWatchNextService.scheduleWatchNext();
    }
}
