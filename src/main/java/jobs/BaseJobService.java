/*
 * Gives the job services one way to reach the system JobScheduler through the app context.
 */
package jobs;

import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;

import tv.perception.android.App;

/**
 * Base of the channel job services.
 */
public abstract class BaseJobService extends JobService {
    /**
     * Static, so it can be called without a running service instance.
     */
    public static JobScheduler getJobScheduler() {
        return (JobScheduler) App.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}
