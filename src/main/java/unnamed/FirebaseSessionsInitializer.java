/*
 * Sets up session tracking for the app. It first checks that the app handle is still usable. When
 * the application context is an Application, it registers the tracker for activity lifecycle
 * callbacks and launches a coroutine task on a scope built from the given coroutine context. For
 * any other kind of context it only logs an error, so no callbacks are registered and no task
 * starts.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import kotlin.coroutines.CoroutineContext;

public final class FirebaseSessionsInitializer {
    public final FirebaseAppRef firebaseApp;
    public final SessionStore sessionRepository;

    public FirebaseSessionsInitializer(FirebaseAppRef firebaseApp2, SessionStore sessionStore, CoroutineContext coroutineContext, LifecycleTracker lifecycleTracker) {
        // Each getClass() call works as a null check: a null argument throws NullPointerException
        // before any field is assigned.
        firebaseApp2.getClass();
        sessionStore.getClass();
        coroutineContext.getClass();
        lifecycleTracker.getClass();
        this.firebaseApp = firebaseApp2;
        this.sessionRepository = sessionStore;
        Log.d("FirebaseSessions", "Initializing Firebase Sessions 3.0.6.");
        firebaseApp2.ensureActive();
        Context applicationContext = this.firebaseApp.context.getApplicationContext();
        if (applicationContext instanceof Application) {
            ((Application) applicationContext).registerActivityLifecycleCallbacks(lifecycleTracker);
            CoroutineLauncher.launch(CoroutineHelper.scopeOf(coroutineContext), null, new TrackSyncTask(this, lifecycleTracker, null, 13), 3);
            return;
        }
        Log.e("FirebaseSessions", "Failed to register lifecycle callbacks, unexpected context " + applicationContext.getClass() + '.');
    }
}
