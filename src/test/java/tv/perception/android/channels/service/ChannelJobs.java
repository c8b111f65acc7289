/*
 * Gives the channel job tests one path: a data folder is served by ApiServer, ContentService and
 * the TV provider authority are pointed at ApiServer and TvProvider, a session is stored, a job is
 * started on a new service and waited on until it reports finished, and the results are read back
 * from the provider and the job scheduler. setUp comes before login and run, and the calling tests
 * stop ApiServer themselves.
 */
package tv.perception.android.channels.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ClipData;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.content.ContentService;
import jobs.BaseJobService;
import session.WaterlooAuth;
import standin.ApiServer;
import standin.TvProvider;

/**
 * Runs the channel jobs under Robolectric against the API server and TV provider stand-ins.
 */
public final class ChannelJobs {
    public static void setUp(File data) throws Exception {
        ApiServer.start(data);
        // Hands ApiServer's base URL to ContentService through the property it names.
        System.setProperty(ContentService.BASE_URL_PROPERTY, ApiServer.getBaseUrl());
        Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
    }

    /**
     * A copy of stubs/data in the folder, for tests that change the data.
     */
    public static File copyData(File folder) throws IOException {
        // Copies top-level files only, and Files.copy throws FileAlreadyExistsException for a name
        // the folder already holds, so a fresh folder such as TemporaryFolder.newFolder gives is
        // needed.
        for (File file : new File("stubs/data").listFiles(File::isFile)) {
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
        }
        return folder;
    }

    public static void login(String userToken, String claims) {
        // Client, id and ticket are fixed; the last argument is a no-op here, where
        // GenerateChannelsAndProgramsJobServiceTest passes SessionCleaner::clear.
        WaterlooAuth.store("client", userToken, "as-id", "as-ticket", claims, () -> { });
    }

    /**
     * Starts the job on a new service, lets the delayed first run start and waits (10 s at most)
     * for it to finish.
     */
    public static void run(Class<? extends JobService> type, int jobId) throws InterruptedException {
        JobService service = Robolectric.buildService(type).create().get();
        // JobParameters is built by reflection with only the job id set; the argument list has to
        // match a constructor of the android.jar Robolectric runs, or callConstructor fails.
        service.onStartJob(ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, jobId), ClassParameter.from(PersistableBundle.class, null),
                ClassParameter.from(Bundle.class, null), ClassParameter.from(ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(Network.class, null)));
        // Five minutes of main-looper time let a delayed first run posted there start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // Then up to 1000 polls 10 ms apart, 10 s in all, idling the looper each time so work
        // posted back to the main thread runs and can finish the job.
        for (int i = 0; i < 1000 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("job " + jobId + " finished", shadowOf(service).getIsJobFinished());
    }

    /**
     * The column's values, one a row, in row id order.
     */
    public static List<String> column(Uri uri, String column) {
        List<String> values = new ArrayList<>();
        // Sorting on _id gives row id order; getString turns numbers into text, e.g. a weight of 2
        // reads "2".
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{column}, null, null, "_id")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /**
     * The ids of the scheduled jobs, ascending.
     */
    public static List<Integer> pendingJobIds() {
        List<Integer> ids = new ArrayList<>();
        // sort(null) uses natural order, e.g. [8, 2] becomes [2, 8].
        BaseJobService.getJobScheduler().getAllPendingJobs().forEach(job -> ids.add(job.getId()));
        ids.sort(null);
        return ids;
    }
}
