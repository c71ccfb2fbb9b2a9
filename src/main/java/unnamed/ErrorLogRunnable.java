/*
 * Runnable that either records one formatted error or warning line into persisted preferences or
 * forwards a result to a ResultListener, depending on which constructor built it. The first
 * constructor sets mode 0: run resolves whether the app is in its main process, stamps a sampling
 * character and a time on the shared LogContext, formats and truncates the line, then keeps it by
 * reservoir sampling under a counter in SharedPreferences. The second constructor sets mode 1: run
 * hands message, level, error, payload and map straight to the listener. The fields are typed
 * Object because their meaning changes with the mode.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

public final class ErrorLogRunnable implements Runnable {

    /**
     * 0 selects the logging path and 1 the listener path; run treats every value other than 0 as
     * the listener path.
     */
    public final int mode;
    public final int level;
    public final String message;
    /**
     * In mode 0 callback, error and payload are only arguments for LogContext.formatMessage; in
     * mode 1 callback is the ResultListener, error an IOException and payload a byte array.
     */
    public final Object callback;
    public final Object error;
    public final Object payload;
    /**
     * Holds the LogContext in mode 0 and the Map passed to onResult in mode 1.
     */
    public final Object context;

    public ErrorLogRunnable(LogContext logContext, int level, String message, Object callback, Object error, Object payload) {
        mode = 0;
        this.level = level;
        this.message = message;
        this.callback = callback;
        this.error = error;
        this.payload = payload;
        this.context = logContext;
    }

    public ErrorLogRunnable(String message, ResultListener callback, int level, IOException error, byte[] payload, Map context) {
        mode = 1;
        Checks.notNull(callback);
        this.callback = callback;
        this.level = level;
        this.error = error;
        this.payload = payload;
        this.message = message;
        this.context = context;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                LogContext logContext = (LogContext) this.context;
                PersistentConfig config = ((MeasurementService) logContext.service).config;
                // ensureInitialized runs before config.initialized is read; if the config is still
                // not initialized afterwards, the line goes only to logcat and is not stored.
                MeasurementService.ensureInitialized(config);
                if (config.initialized) {
                    // A sampling value of 0 means no marker yet; it is set once per LogContext, to
                    // 'C' when the cache says this is the main process and to 'c' otherwise.
                    if (logContext.sampling == 0) {
                        RunningProcessCache runningProcessCache = ((MeasurementService) logContext.service).runningProcessCache;
                        // Double-checked on the cache's monitor so only the first thread to take
                        // the lock computes mainProcess; later calls read the cached Boolean
                        // without locking.
                        if (runningProcessCache.mainProcess == null) {
                            synchronized (runningProcessCache) {
                                if (runningProcessCache.mainProcess == null) {
                                    MeasurementService service = (MeasurementService) runningProcessCache.owner;
                                    ApplicationInfo applicationInfo = service.appContext.getApplicationInfo();
                                    // The current process name is kept in a static field and
                                    // fetched only while that field is null.
                                    if (CoroutineDispatch.processName == null)
                                        CoroutineDispatch.processName = Application.getProcessName();
                                    String processName = CoroutineDispatch.processName;
                                    if (applicationInfo != null) {
                                        String appProcessName = applicationInfo.processName;
                                        // True when the application's declared process name equals
                                        // the current process name, false otherwise, including
                                        // when the declared name is null.
                                        runningProcessCache.mainProcess = appProcessName != null && appProcessName.equals(processName);
                                    }
                                    // Only reached when applicationInfo is null: the process is
                                    // then treated as the main one and a message is written
                                    // through the service's own LogContext.
                                    if (runningProcessCache.mainProcess == null) {
                                        runningProcessCache.mainProcess = Boolean.TRUE;
                                        LogContext serviceLog = service.logContext;
                                        MeasurementService.ensureLoggerInitialized(serviceLog);
                                        serviceLog.sink.log("My process not in the list of running processes");
                                    }
                                }
                            }
                        }
                        if (runningProcessCache.mainProcess) {
                            logContext.sampling = 'C';
                        } else {
                            logContext.sampling = 'c';
                        }
                    }
                    // A negative remainingTime means it is unset: the process cache is refreshed
                    // and the value is set to 161000 before it is written into the line.
                    boolean timeUnset = logContext.remainingTime < 0;
                    if (timeUnset) {
                        ((MeasurementService) logContext.service).runningProcessCache.refresh();
                        logContext.remainingTime = 161000;
                    }
                    int level = this.level;
                    char sampling = logContext.sampling;
                    long remainingTime = logContext.remainingTime;
                    String throwableStr = LogContext.formatMessage(true, this.message, this.callback, this.error, this.payload);
                    String line;
                    int length = throwableStr.length();
                    // level indexes a nine-character table, so it must be 0 to 8 or charAt throws
                    // StringIndexOutOfBoundsException.
                    char charAt = "01VDIWEA?".charAt(level);
                    int levelLength = String.valueOf(charAt).length();
                    int samplingLength = String.valueOf(sampling).length();
                    String timeText = String.valueOf(remainingTime);
                    // Capacity covers the message, the time and the two single-character fields,
                    // plus one each for the leading "2" and the colon. Example: level 8 (character
                    // '?'), sampling 'C', time 161000 and message "boom" build "2?C161000:boom".
                    StringBuilder sb = new StringBuilder(length + 1 + timeText.length() + levelLength + samplingLength + 1);
                    sb.append("2");
                    sb.append(charAt);
                    sb.append(sampling);
                    sb.append(timeText);
                    sb.append(":");
                    sb.append(throwableStr);
                    line = sb.toString();
                    // A line over 1024 characters keeps only its first 1024, so the short prefix
                    // stays intact and only the end of the message is lost.
                    if (line.length() > 1024) {
                        line = line.substring(0, 1024);
                    }
                    ConfigKey configKey = config.configKey;
                    // Without a ConfigKey the formatted line is dropped without any log output.
                    if (configKey != null) {
                        String lineKey = (String) configKey.lineKey;
                        PersistentConfig keyConfig = (PersistentConfig) configKey.config;
                        keyConfig.ensureReady();
                        // A zero stored under initKey makes configKey.initialize run before the
                        // count is read.
                        boolean needsInit = keyConfig.getPreferences().getLong((String) configKey.initKey, 0) == 0;
                        if (needsInit) {
                            configKey.initialize();
                        }
                        String countKey = (String) configKey.countKey;
                        long count = keyConfig.getPreferences().getLong(countKey, 0);
                        RandomSource2 randomSource;
                        SharedPreferences.Editor edit;
                        long nextLong;
                        // First line seen (count 0 or below): it is stored unconditionally and the
                        // count becomes 1.
                        if (count <= 0) {
                            edit = keyConfig.getPreferences().edit();
                            edit.putString(lineKey, line);
                            edit.putLong(countKey, 1);
                            edit.apply();
                        } else {
                            randomSource = ((MeasurementService) keyConfig.owner).randomSource;
                            MeasurementService.ensureInitialized(randomSource);
                            // Clearing the sign bit gives a value from 0 to Long.MAX_VALUE, so the
                            // test below replaces the stored line with probability about
                            // 1/newCount. Example: count 3 gives newCount 4 and threshold
                            // Long.MAX_VALUE / 4, so roughly one call in four overwrites; the
                            // count is written either way.
                            nextLong = randomSource.getRandom().nextLong() & Long.MAX_VALUE;
                            long newCount = count + 1;
                            long threshold = Long.MAX_VALUE / newCount;
                            edit = keyConfig.getPreferences().edit();
                            // keeps one of the logged lines with equal probability
                            if (nextLong < threshold) {
                                edit.putString(lineKey, line);
                            }
                            edit.putLong(countKey, newCount);
                            edit.apply();
                        }
                    }
                } else {
                    // Priority 6 is Log.ERROR in android.util.Log; the tag comes from the
                    // LogContext.
                    Log.println(6, logContext.getTag(), "Persisted config not initialized. Not logging error/warn");
                }
                return;
            }
            default: {
                // Mode 1 forwards every stored value unchanged, casting error to Throwable,
                // payload to byte[] and context to Map.
                ResultListener listener = (ResultListener) this.callback;
                listener.onResult(this.message, this.level, (Throwable) this.error, (byte[]) this.payload, (Map) this.context);
                return;
            }
        }
    }
}
