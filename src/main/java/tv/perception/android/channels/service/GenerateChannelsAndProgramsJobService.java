/*
 * Schedules and runs two JobScheduler jobs that keep the system channel provider in step with the
 * app's home categories. Job 1 is periodic and persisted and runs a full sync. Job 8 is one-shot
 * and deletes every channel and the stored channel records. onStartJob dispatches by job id, and
 * runSync refreshes ContentService before starting SynchronizeDatabaseTask in the background. That
 * task diffs the current ChannelItems against the ChannelRecords kept in AppPrefs, then adds,
 * updates and deletes provider rows and saves the new records. syncTask, handler and jobCount are
 * shared between onStartJob, onStopJob and the task's onPostExecute.
 */
package tv.perception.android.channels.service;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.channels.ChannelLookup;
import app.channels.ChannelProvider;
import app.channels.HomeCategoryHelper;

import com.tulix.viewsatandroidtv.R;

import content.AccountSettings;
import app.content.ContentService;

import app.home.ChannelItem;
import items.ChannelRecord;
import app.home.ProgramItem;

import jobs.BaseJobService;

import app.channel.model.Channel;

import platform.PlatformState;

import app.support.AppConstants;
import app.support.AppPrefs;
import app.support.Logger;

import tasks.BackgroundTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.perception.android.App;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class GenerateChannelsAndProgramsJobService extends BaseJobService {
    /**
     * Holds the running task so onStopJob can cancel it; onPostExecute sets it back to null.
     */
    private GenerateChannelsAndProgramsJobService.SynchronizeDatabaseTask syncTask;
    /**
     * Counts starts of job 1 on this service instance; only the value 0 takes the delayed path, so
     * the random delay applies to the first run per instance.
     */
    private int jobCount = 0;
    /**
     * Holds the pending delayed start of job 1; its callbacks are removed before a new start and
     * when the job is stopped.
     */
    private Handler handler;

    private class SynchronizeDatabaseTask extends BackgroundTask<Void, Void> {
        private final Context context;
        private final JobParameters jobParameters;

        SynchronizeDatabaseTask(Context context, JobParameters jobParameters) {
            this.context = context;
            this.jobParameters = jobParameters;
        }

        @Override
        public Void doInBackground(Void... params) {
            Logger.log("[CHANNELS][JOB_GENERATE] SynchronizeDatabaseTask: synchronizing channels and programs ...");

            try {
                // Job 8 is the one scheduleClearJob creates; it wipes provider rows and stored
                // records and returns before any platform check or content sync.
                if (jobParameters.getJobId() == 8) {
                    Logger.log("[CHANNELS][JOB_GENERATE] SynchronizeDatabaseTask: DELETE ALL CHANNELS");
                    ChannelProvider.deleteAllChannels(context);
                    AppPrefs.instance.clearChannels();
                    return null;
                }

                // Initialization is tried once, and the readiness check is repeated so an
                // initialize call that leaves the platform not ready skips the sync.
                if (!PlatformState.isReady()) {
                    ContentService.initialize();
                }
                if (!PlatformState.isReady()) {
                    Logger.log("[CHANNELS][JOB_GENERATE] SynchronizeDatabaseTask: platform is not initialized, SKIPPING");
                    return null;
                }

                ContentService.syncContent();

                // build home categories
                List<ChannelItem> allChannels = HomeCategoryHelper.buildHomeCategories();
                // A null result ends the run without touching provider rows or records, while an
                // empty list clears them both below.
                if (allChannels == null)
                    return null;

                if (allChannels.isEmpty()) {
                    Logger.log("[CHANNELS][JOB_GENERATE] SynchronizeDatabaseTask: home categories are empty DELETE ALL CHANNELS");
                    ChannelProvider.deleteAllChannels(context);
                    AppPrefs.instance.clearChannels();
                    return null;
                }

                Logger.log("[CHANNELS][JOB_GENERATE] SynchronizeDatabaseTask: BUILD CHANNELS");

                // Every channel not marked skipped becomes a program of one extra category
                // appended after the home categories, so it goes through the same matching as
                // them.
                List<ProgramItem> programs = new ArrayList<>();
                for (Channel channel: ChannelLookup.getAllChannels()) {
                    if (!channel.isSkipped())
                        programs.add(new ProgramItem(channel));
                }

                ChannelItem allChannelsItem = new ChannelItem(GenerateChannelsAndProgramsJobService.this.getString(R.string.Channels), programs, "-1");
                allChannels.add(allChannelsItem);

                // Records from the previous run pair each provider row id with the key of the item
                // it was created for.
                ArrayList<ChannelRecord> localRecords = AppPrefs.instance.getChannelRecords();

                List<ChannelItem> updatedChannels = new ArrayList<>();
                List<ChannelItem> addedChannels = new ArrayList<>();
                List<ChannelRecord> removedRecords = new ArrayList<>();

                // With no records the provider rows cannot be matched to keys, so all rows are
                // deleted first and every item is treated as new.
                if (localRecords == null || localRecords.isEmpty()) {
                    ChannelProvider.deleteAllChannels(context);
                    addedChannels.addAll(allChannels);
                } else {
                    // Matching removes records from a copy so that localRecords stays whole for
                    // the removal scan below; the break right after remove avoids iterating the
                    // changed list further. For stored keys A and B with current keys A and C: A
                    // is updated with its stored id, C is added and B is removed. A second item
                    // with an already matched key finds no record left and is added as new.
                    List<ChannelRecord> unmatchedRecords = new ArrayList<>(localRecords);
                    for (ChannelItem remoteChannel: allChannels) {
                        boolean isUpdated = false;
                        for (ChannelRecord localRecord : unmatchedRecords) {
                            // Matching is by key. The stored channel id is reused so the update
                            // targets the same provider row; each record is matched once.
                            if (remoteChannel.getKey().equals(localRecord.getKey())) {
                                remoteChannel.setId(localRecord.getChannelId());
                                updatedChannels.add(remoteChannel);
                                isUpdated = true;
                                unmatchedRecords.remove(localRecord);
                                break;
                            }
                        }

                        if (!isUpdated) {
                            addedChannels.add(remoteChannel);
                        }
                    }

                    // A record counts as removed only when no current item has its key, so matched
                    // records are never deleted.
                    for (ChannelRecord localRecord : localRecords) {
                        boolean isRemoved = true;
                        for (ChannelItem remoteChannel : allChannels) {
                            if (remoteChannel.getKey().equals(localRecord.getKey())) {
                                isRemoved = false;
                                break;
                            }
                        }

                        if (isRemoved) {
                            removedRecords.add(localRecord);
                        }
                    }
                }

                // The new record list holds only added and updated items, so removed records drop
                // out when it replaces the stored list.
                ArrayList<ChannelRecord> savedRecords = new ArrayList<>();

                for (ChannelItem channelItem : addedChannels) {
                    // The row id returned by the provider is saved with the key so the next run
                    // can update this row instead of adding a duplicate.
                    long channelId = ChannelProvider.addChannel(context, channelItem);
                    savedRecords.add(new ChannelRecord(channelId, channelItem.getKey()));
                }
                Logger.log("[CHANNELS][JOB_GENERATE] added new channels = " + addedChannels.size());

                for (ChannelItem channelItem : updatedChannels) {
                    ChannelProvider.updateChannel(context, channelItem.getId(), channelItem);
                    savedRecords.add(new ChannelRecord(channelItem.getId(), channelItem.getKey()));
                }
                Logger.log("[CHANNELS][JOB_GENERATE] updated channels = " + updatedChannels.size());

                for (ChannelRecord channelRecord : removedRecords) {
                    ChannelProvider.deleteChannel(context, channelRecord.getChannelId());
                }
                Logger.log("[CHANNELS][JOB_GENERATE] deleted channels = " + removedRecords.size());

                // Reached only when every step above succeeded; an exception skips saving and
                // leaves the previous records in place.
                AppPrefs.instance.saveChannelRecords(savedRecords);
            } catch (Exception e) {
                // Any failure is logged and reported instead of thrown, and doInBackground still
                // returns null.
                Logger.logException(e);
                App.reportError(e);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            Logger.log("[CHANNELS][JOB_GENERATE] synchronizing channels and programs finished");
            GenerateChannelsAndProgramsJobService.this.syncTask = null;
            GenerateChannelsAndProgramsJobService.this.jobFinished(jobParameters, false);
        }
    }

    /**
     * Cancels both job ids; nothing happens when no JobScheduler is available.
     */
    public static void cancelJobs() {
        JobScheduler jobScheduler = getJobScheduler();
        if (jobScheduler != null) {
            Logger.log("[CHANNELS][JOB_GENERATE] cancel job");
            jobScheduler.cancel(1);
            jobScheduler.cancel(8);
        }
    }

    private void startDelayedRun(JobParameters params) {
        runSync(params);
    }

    /**
     * Existing jobs are cancelled first, and new ones are scheduled only when the screen id is
     * empty or a group id is set; otherwise both jobs stay cancelled.
     */
    public static void scheduleJobs() {
        cancelJobs();
        if (TextUtils.isEmpty(AccountSettings.getScreenId()) || !TextUtils.isEmpty(AccountSettings.getGroupId())) {
            if (AccountSettings.isChannelsEnabled()) {
                scheduleCreateJob();
            } else {
                scheduleClearJob();
            }
        }
    }

    private static void scheduleClearJob() {
        JobScheduler jobScheduler = getJobScheduler();
        if (jobScheduler != null) {
            Logger.log("[CHANNELS][JOB_GENERATE] schedule job: CLEAR");
            // An override deadline of 0 lets the one-shot clear job run without waiting for other
            // constraints.
            jobScheduler.schedule(new JobInfo.Builder(8,
                    new ComponentName(App.getContext(), GenerateChannelsAndProgramsJobService.class))
                    .setOverrideDeadline(0)
                    .build());
        }
    }

    private static void scheduleCreateJob() {
        JobScheduler jobScheduler = getJobScheduler();
        if (jobScheduler != null) {
            // The create job repeats every two hours and, being persisted, survives device
            // reboots.
            long periodMillis = AppConstants.TWO_HOURS_MILLIS;

            Logger.log("[CHANNELS][JOB_GENERATE] schedule job: CREATE");
            jobScheduler.schedule(new JobInfo.Builder(1,
                    new ComponentName(App.getContext(), GenerateChannelsAndProgramsJobService.class))
                    .setPeriodic(periodMillis)
                    .setPersisted(true)
                    .build());
        }
    }

    private void runSync(JobParameters params) {
        Logger.log("[CHANNELS][JOB_GENERATE] job started...");

        // The content refresh runs on the calling thread before the background task is started.
        ContentService.refresh();

        this.syncTask = new SynchronizeDatabaseTask(this, params);
        this.syncTask.execute();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        if (params.getJobId() == 1) {
            Logger.log("[CHANNELS][JOB_GENERATE] starting job: CREATE");

            // Dropping any pending delayed start keeps a repeated start of job 1 from running the
            // sync twice.
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }

            if (this.jobCount == 0) {
                // the first run is delayed by a random time between 1 and 5 minutes
                TimeUnit unit = TimeUnit.MINUTES;

                long maxDelay = unit.toMillis(5);
                long minDelay = unit.toMillis(1);
                // Math.random() is in [0, 1), so the delay lies in [60000, 300000) ms; for example
                // 0.5 gives 0.5 * 240000 + 60000 = 180000 ms, three minutes.
                long delay = (long) (Math.random() * (maxDelay - minDelay) + minDelay);

                Logger.log("[CHANNELS][JOB_GENERATE] starting job delayed: delay=" + delay + "; count=" + this.jobCount);
                this.handler = new Handler();
                this.handler.postDelayed(() -> startDelayedRun(params), delay);
            } else {
                Logger.log("[CHANNELS][JOB_GENERATE] starting job: count=" + this.jobCount);
                runSync(params);
            }
            // Incremented on both paths, so every later start of job 1 on this instance runs at
            // once.
            this.jobCount++;

            // sync is still running in the background
            return true;
        }

        if (params.getJobId() == 8) {
            Logger.log("[CHANNELS][JOB_GENERATE] starting job: CLEAR");
            runSync(params);

            // sync is still running in the background
            return true;
        }

        // Unknown job ids do no work and report that nothing is still running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.log("[CHANNELS][JOB_GENERATE] job stopped");

        // The task and the pending delayed start are both dropped, so neither can call jobFinished
        // after the job is stopped.
        if (this.syncTask != null) {
            this.syncTask.cancel();
            this.syncTask = null;
        }

        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }

        // Returning true asks JobScheduler to reschedule the stopped job.
        return true;
    }
}
