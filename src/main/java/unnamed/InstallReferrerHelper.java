/*
 * Manages the install referrer through a MeasurementService. It checks that the installed Play
 * Store meets a minimum version code, stores a referrer as a URI string plus a timestamp in
 * persistent config, and reports whether that stored referrer is older than a configured timeout.
 * storeReferrer is the only shown writer of the timestamp, and both readers depend on it. A
 * timestamp of 0 or less counts as nothing stored.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class InstallReferrerHelper {

    public final MeasurementService measurementService;

    public InstallReferrerHelper(MeasurementService measurementService) {
        this.measurementService = measurementService;
    }

    /**
     * Equivalent to the other constructor, but takes the service from a holder.
     */
    public InstallReferrerHelper(MeasurementServiceHolder holder) {
        this.measurementService = holder.measurementService;
    }

    /**
     * Returns false rather than throwing if the package manager is unavailable or the lookup
     * fails, for example when the Play Store package is not installed; both cases are logged.
     */
    public final boolean isPlayStoreCompatible() {
        MeasurementService measurementService = this.measurementService;
        int versionCode;
        try {
            MultiRoleHandler multiRoleHandler = PackageManagerLookup.forContext(measurementService.context);
            if (multiRoleHandler == null) {
                LogContext logContext = measurementService.logger;
                MeasurementService.ensureInitialized(logContext);
                logContext.errorLog.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            versionCode = multiRoleHandler.getPackageInfo2(128, "com.android.vending").versionCode;
        } catch (Exception e) {
            LogContext logContext = measurementService.logger;
            MeasurementService.ensureInitialized(logContext);
            logContext.errorLog.log(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
        // The comparison is inclusive, so exactly version code 80837300 passes.
        return versionCode >= 80837300;
    }

    public final void storeReferrer(Bundle bundle, String str) {
        MeasurementService measurementService = this.measurementService;
        WorkerScheduler workerScheduler = measurementService.workerScheduler;
        PersistentConfig persistentConfig = measurementService.persistentConfig;
        MeasurementService.ensureInitialized(workerScheduler);
        // Must run on the worker thread; the check comes before any read or write of persistent
        // config.
        workerScheduler.checkOnWorkerThread();
        if (!measurementService.isDisabled()) {
            String str2 = null;
            // An empty bundle leaves str2 null, so the isEmpty check returns before anything is
            // stored.
            if (!bundle.isEmpty()) {
                Uri.Builder builder = new Uri.Builder();
                builder.path(str);
                // Each bundle key becomes a query parameter on the given path, and the built URI's
                // string form is what gets persisted.
                for (String str3 : bundle.keySet()) {
                    builder.appendQueryParameter(str3, bundle.getString(str3));
                }
                str2 = builder.build().toString();
            }
            if (TextUtils.isEmpty(str2)) {
                return;
            }
            MeasurementService.ensureReady(persistentConfig);
            // The URL is written before the timestamp, and the timestamp is what marks the
            // referrer as present.
            persistentConfig.referrerUrl.set(str2);
            LongPreference referrerTimestamp = persistentConfig.referrerTimestamp;
            referrerTimestamp.set(System.currentTimeMillis());
        }
    }

    public final boolean isReferrerStale() {
        if (hasStoredReferrer()) {
            MeasurementService measurementService = this.measurementService;
            long currentTimeMillis = System.currentTimeMillis();
            PersistentConfig persistentConfig = measurementService.persistentConfig;
            MeasurementService.ensureReady(persistentConfig);
            // Example: stored at 1,000 ms, now 5,000 ms and timeout 3,000 ms gives an age of
            // 4,000, which is more than 3,000, so the referrer is stale; an age equal to the
            // timeout is not stale.
            if (currentTimeMillis - persistentConfig.referrerTimestamp.get() > measurementService.config.getLong(null, FlagList.referrerTimeout)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasStoredReferrer() {
        PersistentConfig persistentConfig = measurementService.persistentConfig;
        MeasurementService.ensureReady(persistentConfig);
        return persistentConfig.referrerTimestamp.get() > 0L;
    }
}
