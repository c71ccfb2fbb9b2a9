/*
 * Runs one of two deferred jobs, chosen by which constructor built the task, keeping their inputs
 * in shared generic fields. The first job diffs two lists through a DiffCallback that receives
 * this task. It then posts a mode-3 ResultTask carrying the result to the differ's executor. The
 * second job stops the service for its start id and, only when that succeeds, logs and completes
 * the wakeful intent.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;

import java.util.List;

/**
 * Runnable with two variants:
 *   0 - computes a result from two lists and posts it to the owner's executor;
 *   others - finishes a wakeful upload intent on the measurement service.
 */
public final class UploadCompletionTask implements Runnable {

    public final int variant;
    public final Object payload;
    public final Object extra;
    public final Object target;
    public final int intParam;

    /**
     * Field roles differ per constructor. Here target is the differ and payload and extra are the
     * two lists; the other constructor stores the callback in payload, the log context in extra
     * and the intent in target.
     */
    public UploadCompletionTask(AsyncListDiffer differ, List bundles, List events, int sequenceId) {
        this.variant = 0;
        this.target = differ;
        this.payload = bundles;
        this.extra = events;
        this.intParam = sequenceId;
    }

    public UploadCompletionTask(TaskCallback appMeasurement, int sequenceId, LogContext firebase, Intent condition) {
        this.variant = 1;
        this.payload = appMeasurement;
        this.intParam = sequenceId;
        this.extra = firebase;
        this.target = condition;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                // The diff is computed on the thread that runs this task; only delivery of the
                // result goes through the differ's factory executor.
                DiffResult result = MediaEventUtils.calculateDiff(new DiffCallback(this));
                ((AsyncListDiffer) this.target).factory.execute(new ResultTask(this, result, 3, false));
                break;
            }
            default: {
                TaskCallback appMeasurement = (TaskCallback) this.payload;
                LogContext firebase = (LogContext) this.extra;
                Intent condition = (Intent) this.target;
                Service service = (Service) appMeasurement.service;
                Service appMeas = service;
                WakefulHelper br = (WakefulHelper) service;
                int startId = this.intParam;
                // If stopping for this start id returns false, nothing is logged and the intent is
                // not completed.
                if (br.stopForStartId(startId)) {
                    firebase.logger.logValue(startId, "Local AppMeasurementService processed last upload request. StartId");
                    // A log context is obtained from the MeasurementService instance for this
                    // service and initialized before the completion message is logged.
                    LogContext logComp = MeasurementService.getInstance(
                            appMeas, null, null, null).logContext;
                    MeasurementService.ensureInitialized(logComp);
                    logComp.logger.log("Completed wakeful intent.");
                    br.completeIntent(condition);
                }
                break;
            }
        }
    }
}
