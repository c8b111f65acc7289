/*
 * Job service that keeps the launcher's watch next list in step with the last watched content. Job
 * id 2 (CREATE) is periodic and persisted, and each run rebuilds the list from the first last
 * watched program; job id 4 (CLEAR) runs once with no delay and deletes all entries.
 * scheduleWatchNext picks CREATE when logged in and CLEAR otherwise, while refreshWatchNext only
 * ever schedules CREATE; both cancel both ids first, so at most one job is pending. onStartJob
 * hands the work to AddWatchNextTask off the main thread, whose onPostExecute calls jobFinished
 * and, after a CLEAR, refreshWatchNext.
 */
package tv.perception.android.channels.service;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;

import tasks.BackgroundTask;

import app.channels.ChannelProvider;
import app.channels.LastWatchedHelper;

import app.home.ChannelItem;
import app.home.ProgramItem;

import jobs.BaseJobService;

import app.support.AppConstants;
import app.support.Logger;

import session.WaterlooAuth;

import tv.perception.android.App;

/**
 * A job service that adds or clears the watch next playlist.
 */
@SuppressLint("SpecifyJobSchedulerIdRange")
public class AddWatchNextService extends BaseJobService {
    /**
     * Cancel the create and clear jobs
     */
    public static void cancelJobs() {
        // With no scheduler available nothing is cancelled and the method does nothing.
        JobScheduler scheduler = getJobScheduler();

        if (scheduler != null) {
            Logger.log("[CHANNELS][JOB_WATCH_NEXT] cancel job");

            // Ids 2 and 4 are the CREATE and CLEAR jobs scheduled below; cancelling an id with no
            // pending job has no effect.
            scheduler.cancel(2);
            scheduler.cancel(4);
        }
    }

    /**
     * Refresh the watch next
     */
    public static void refreshWatchNext() {
        // Cancelling first leaves at most one watch next job pending; when logged out this only
        // cancels, nothing is scheduled and the current list is kept.
        cancelJobs();

        if (WaterlooAuth.isLoggedIn()) {
            scheduleCreate();
        }
    }

    /**
     * Schedules the AddWatchNextService job. This makes sure it's called at the given interval.
     */
    public static void scheduleWatchNext() {
        cancelJobs();

        // Unlike refreshWatchNext, a logged out state schedules CLEAR here, and the CLEAR run
        // calls refreshWatchNext when it finishes.
        if (WaterlooAuth.isLoggedIn()) {
            // start job to pick up new last watched content
            scheduleCreate();
        } else {
            // not logged in, clear the watch next
            scheduleClear();
        }
    }

    private static void scheduleClear() {
        Logger.log("[CHANNELS][JOB_WATCH_NEXT] schedule job: CLEAR");

        JobScheduler scheduler = getJobScheduler();

        // setOverrideDeadline(0) lets CLEAR run right away without waiting on constraints; it is
        // one-shot and not persisted.
        if (scheduler != null) {
            // add background job
            scheduler.schedule(new JobInfo.Builder(4, new ComponentName(App.getContext(), AddWatchNextService.class)).setOverrideDeadline(0).build());
        }
    }

    private static void scheduleCreate() {
        Logger.log("[CHANNELS][JOB_WATCH_NEXT] schedule job: CREATE");

        JobScheduler scheduler = getJobScheduler();

        // CREATE repeats every AppConstants.REFRESH_INTERVAL_MILLIS and setPersisted keeps it
        // scheduled across a device reboot.
        if (scheduler != null) {
            // add background job
            scheduler.schedule(new JobInfo.Builder(2, new ComponentName(App.getContext(), AddWatchNextService.class)).setPeriodic(AppConstants.REFRESH_INTERVAL_MILLIS).setPersisted(true).build());
        }
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        // Any id other than 2 is logged as CLEAR, though only ids 2 and 4 do work in the task.
        Logger.log("[CHANNELS][JOB_WATCH_NEXT] starting job: " + ((params.getJobId() == 2) ? "CREATE" : "CLEAR"));

        // run in background
        new AddWatchNextTask(params).execute();

        // task is still running
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.log("[CHANNELS][JOB_WATCH_NEXT] job stopped");
        // Returning false asks the scheduler not to retry the stopped run; a periodic CREATE still
        // fires at its next interval.
        return false;
    }

    /**
     * Inner, non-static class so it can reach the service's getApplicationContext and jobFinished.
     */
    private class AddWatchNextTask extends BackgroundTask<Void, Void> {
        private final JobParameters jobParameters;

        AddWatchNextTask(JobParameters params) {
            jobParameters = params;
        }

        @Override
        public Void doInBackground(Void... params) {
            Logger.log("[CHANNELS][JOB_WATCH_NEXT] AddWatchNextContinueInBackground: adding watch next ...");

            if (jobParameters.getJobId() == 2) {
                try {
                    // get the last watched category
                    ChannelItem channelItem = LastWatchedHelper.buildLastWatchedCategory();

                    // A null category leaves the watch next list untouched; a category with no
                    // programs clears it below.
                    if (channelItem != null) {
                        Channel playlist = null;

                        // use the latest entry of the last watched list
                        if (!channelItem.getPrograms().isEmpty()) {
                            // Only the first program becomes an entry, so after this run the watch
                            // next list holds at most one item.
                            ProgramItem programItem = channelItem.getPrograms().get(0);

                            playlist = (new Channel.Builder()).setTitle(programItem.getTitle())
                                    .setNumber(programItem.getContentId())
                                    .setType(programItem.getTypeName())
                                    .setGroup(programItem.getContentType().name())
                                    .setStartMillis(programItem.getStartMillis())
                                    .setEndMillis(programItem.getEndMillis())
                                    .setUpdatedMillis(programItem.getTimestamp())
                                    .setIcon(programItem.getTitle())
                                    .setLogo(programItem.getDescription())
                                    .setSourceId(programItem.getSourceId())
                                    .build();
                        }

                        if (playlist != null) {
                            // delete before add
                            ChannelProvider.deleteAllWatchNext(getApplicationContext());
                            // Adding after the delete leaves exactly this one entry, so repeated
                            // periodic runs do not pile up duplicates.
                            ChannelProvider.addWatchNext(getApplicationContext(), playlist);
                        } else {
                            Logger.log("[CHANNELS][JOB_WATCH_NEXT] AddWatchNextContinueInBackground: playlist object is null, clear watch next");

                            // nothing to show, remove all
                            ChannelProvider.deleteAllWatchNext(getApplicationContext());
                        }
                    }
                } catch (Exception e) {
                    // Failures are logged and reported, and the task still returns null, so
                    // onPostExecute calls jobFinished as usual.
                    Logger.logException(e);
                    App.reportError(e);
                }
            } else if (jobParameters.getJobId() == 4) {
                Logger.log("[CHANNELS][JOB_WATCH_NEXT] AddWatchNextContinueInBackground: clear watch next");

                // only clear, do not refresh
                ChannelProvider.deleteAllWatchNext(getApplicationContext());
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // needsReschedule is false, so whether the work succeeded or not this run is not
            // retried early.
            jobFinished(jobParameters, false);

            // refreshWatchNext cancels both ids and schedules CREATE only if now logged in; when
            // still logged out nothing new is scheduled, so CLEAR does not loop.
            if (jobParameters.getJobId() == 4) {
                // refresh the watch next with the latest content after removal of all content
                refreshWatchNext();
            }
        }
    }
}
