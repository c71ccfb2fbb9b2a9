/*
 * One callback type serves three roles, chosen by which interface method is called and, for the
 * two callbacks, by mode. onSuccess handles a received token when mode is 0 and a prepared token
 * provider otherwise. onError handles a failed token start when mode is 1 and a failed provider
 * preparation otherwise. Both callbacks treat owner as the App and log the time elapsed since
 * startTimeMs under the PlayIntegrity tag. apply instead treats owner as a TransportContext,
 * stores startTimeMs as a timestamp in SQLite, and ignores mode.
 */
package unnamed;

import timber.log.Timber;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brirelor.wakiex.presentation.App;

import java.util.Arrays;

public final class IntegrityTokenCallback implements ValueConsumer, ResultCallback, ErrorCallback {

    /**
     * Any value other than 0 takes the provider branch of onSuccess, and any value other than 1
     * takes the provider branch of onError.
     */
    public final int mode;

    /**
     * The callbacks compare this with SystemClock.elapsedRealtime, while apply writes it unchanged
     * as next_request_ms.
     */
    public final long startTimeMs;

    /**
     * An App for the callbacks and a TransportContext for apply; each cast throws
     * ClassCastException if the other kind was passed.
     */
    public final Object owner;

    public IntegrityTokenCallback(int mode, long startTimeMs, Object owner) {
        this.mode = mode;
        this.startTimeMs = startTimeMs;
        this.owner = owner;
    }

    /**
     * Sets the same fields as the other constructor, with the argument order changed.
     */
    public IntegrityTokenCallback(App app, long startTimeMs, int mode) {
        this.mode = mode;
        this.owner = app;
        this.startTimeMs = startTimeMs;
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.mode) {
            case 0: {
                long startTimeMs = this.startTimeMs;
                App app = (App) this.owner;
                IntegrityResponse response = (IntegrityResponse) obj;
                App instance = App.instance;
                Timber.Forest logger = Timber.Forest;
                String tag = (String) LogTag.PlayIntegrity.tag.getValue();
                Timber.tag(tag);

                // For example, a start of 1000 and a current reading of 1250 log 250 ms.
                long elapsedTimeMs = SystemClock.elapsedRealtime() - startTimeMs;
                Object[] args = new Object[2];
                args[0] = elapsedTimeMs;
                // The log gets a fixed mask in place of the token; only sendIntegrityToken
                // receives response.token.
                args[1] = "***";
                logger.v("Integrity Token rereived (%d ms): `%s`", Arrays.copyOf(args, args.length));
                // The error branch of onError calls this with the opposite pair: a null token and
                // the exception.
                app.sendIntegrityToken(response.token, null);
                return;
            }

            default: {
                App app = (App) this.owner;
                long startTimeMs = this.startTimeMs;
                IntegrityTokenProvider provider = (IntegrityTokenProvider) obj;
                // Cleared on both outcomes of preparation, here and in the provider branch of
                // onError.
                app.isIntegrityRequested = false;
                app.integrityTokenProvider = provider;
                Timber.Forest logger = Timber.Forest;
                String tag = (String) LogTag.PlayIntegrity.tag.getValue();
                Timber.tag(tag);

                long elapsedTimeMs = SystemClock.elapsedRealtime() - startTimeMs;
                Object[] args = new Object[1];
                args[0] = elapsedTimeMs;
                logger.v("Integrity Token Provider prepared (%d ms)", Arrays.copyOf(args, args.length));
                // A token request made before the provider was ready is replayed now and then
                // forgotten, so it runs once.
                String pendingToken = app.pendingIntegrityToken;
                if (pendingToken != null) {
                    app.requestIntegrityToken(pendingToken);
                    app.pendingIntegrityToken = null;
                }
                return;
            }
        }
    }


    @Override
    public void onError(Exception error) {
        switch (this.mode) {
            case 1:
                final long startTimeMs = this.startTimeMs;
                final App app = (App)this.owner;

                App instance = App.instance;
                Timber.Forest logger = Timber.Forest;
                String tag = (String) LogTag.PlayIntegrity.tag.getValue();
                Timber.tag(tag);
                long elapsedTimeMs = SystemClock.elapsedRealtime() - startTimeMs;
                Object[] args = new Object[1];
                args[0] = elapsedTimeMs;
                logger.e(error, "Integrity Token failed to start (%d ms)",
                        Arrays.copyOf(args, args.length));

                // The caller is told of the failure first, then the exception is recorded in
                // Crashlytics.
                app.sendIntegrityToken(null, error);
                final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.recordException(error);
                return;

            default:
                final App app1 = (App) this.owner;
                final long startTimeMs1 = this.startTimeMs;
                App instance1 = App.instance;
                app1.isIntegrityRequested = false;
                Timber.Forest logger1 = Timber.Forest;
                String tag1 = (String) LogTag.PlayIntegrity.tag.getValue();
                Timber.tag(tag1);
                long elapsedTimeMs1 = SystemClock.elapsedRealtime() - startTimeMs1;
                Object[] args1 = new Object[1];
                args1[0] = elapsedTimeMs1;
                logger1.e(error,
                        "Preparing Integrity Token Provider failed (%d ms)",
                        Arrays.copyOf(args1, args1.length));

                final FirebaseCrashlytics crashlytics1 = FirebaseCrashlytics.getInstance();
                crashlytics1.recordException(error);
                // A waiting request gets the preparation error instead of being replayed, and is
                // then dropped.
                if (app1.pendingIntegrityToken != null) {
                    app1.sendIntegrityToken(null, error);
                    app1.pendingIntegrityToken = null;
                }
                // The preparation error is stored on the App even when no request was waiting.
                app1.integrityError = error;
        }
    }

    @Override
    public Object apply(Object obj) {
        String[] args = new String[2];
        TransportContext context = (TransportContext)this.owner;
        SQLiteDatabase database = (SQLiteDatabase)obj;
        ContentValues values = new ContentValues();
        // Here startTimeMs is a value to persist, not the start of a measured duration.
        values.put("next_request_ms", this.startTimeMs);
        String backendName = context.backendName;
        args[0] = backendName;
        EventPriority priority = context.priority;
        args[1] = String.valueOf(PriorityMapping.getPriorityValue(priority));
        // Acts as an upsert. It updates the row keyed by backend name and numeric priority, and
        // inserts a row only when none matched. values already holds next_request_ms, so the
        // inserted row gets it too.
        if (database.update("transport_contexts", values, "backend_name = ? and priority = ?", args) < 1) {
            values.put("backend_name", backendName);
            values.put("priority", PriorityMapping.getPriorityValue(priority));
            database.insert("transport_contexts", null, values);
            return null;
        } else {
            return null;
        }
    }

}
