/*
 * Continuation that runs a remote config fetch once the installation ID and auth token tasks have
 * finished. Both tasks are checked in order, and a failure is turned into a failed task instead of
 * a thrown exception. On success, their results feed configFetcher.fetch. The fetch status then
 * decides whether the fetch result is returned directly or first passed through a chain of storage
 * steps.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class RemoteConfigFetchHandler implements Resolver {
    public final ConfigFetcher fetcher;
    public final Task installationIdTask;
    public final Task authTokenTask;
    public final Date fetchTime;
    public final HashMap customSignals;

    public RemoteConfigFetchHandler(ConfigFetcher configFetcher, TaskImpl idTask, TaskImpl tokenTask,
                                    Date fetchTime, HashMap customSignals) {
        this.fetcher = configFetcher;
        this.installationIdTask = idTask;
        this.authTokenTask = tokenTask;
        this.fetchTime = fetchTime;
        this.customSignals = customSignals;
    }

    @Override
    public final Object fetchWithInstallation(Task task) {
        final ConfigFetcher configFetcher = this.fetcher;
        final Date date = this.fetchTime;
        final HashMap hashMap = this.customSignals;
        final Task idTask = this.installationIdTask;

        // 1. Validate Installation ID Task
        if (!idTask.isSuccessful()) {
            // The ID task is checked first, so when both tasks failed, only the installation ID
            // error is reported.
            return MiscUtils.forException(new InstallationsFailedException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    idTask.getException()));
        }

        final Task tokenTask = this.authTokenTask;

        // 2. Validate Auth Token Task
        if (!tokenTask.isSuccessful()) {
            return MiscUtils.forException(new InstallationsFailedException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    tokenTask.getException()));
        }

        // 3. Extract credentials
        final String instanceId = (String) idTask.getResult();
        final String authToken = ((TokenResult) tokenTask.getResult()).token;

        try {
            final TaskSource fetchSource = configFetcher.fetch(instanceId, authToken, date, hashMap);
            // A nonzero status completes immediately with the fetch result. Status 0 takes the
            // storage chain below.
            if (fetchSource.status != 0) {
                return MiscUtils.forResult(fetchSource);
            } else {
                final ConfigFileReader configFileReader = (ConfigFileReader) configFetcher.configStorage;
                final TaskResult taskResult = fetchSource.configContainer;
                final Executor executor = configFileReader.executor;

                // The first two steps run on the storage reader's executor and the last on the
                // fetcher's executor; onSuccessTask skips later steps when an earlier one fails.
                return MiscUtils.call(new StorageCallable(configFileReader, 0, taskResult), executor)
                        .onSuccessTask(executor, new StorageContinuation(configFileReader, 5, taskResult))
                        .onSuccessTask((Executor) configFetcher.executor, new DelegatingAdapter(27, fetchSource));
            }
        } catch (FetchException fetchException) {
            // Fetch failures become a failed task, so callers see them through the returned task,
            // not as an exception.
            return MiscUtils.forException(fetchException);
        }
    }
}
