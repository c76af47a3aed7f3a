/*
 * Callbacks for handling an intent, a stop check by int, and job completion.
 */
package app.analytics;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {
    void handleIntent(Intent intent);

    boolean shouldStopAt(int i);

    void onJobFinished(JobParameters jobParameters);
}
