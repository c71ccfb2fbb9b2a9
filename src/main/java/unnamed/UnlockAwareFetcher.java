/*
 * Runs FetchTask work on the given executor only while the device user is unlocked. It keeps a
 * DataStore over a preference source named by the given string. A fetch while locked returns a
 * task already completed with an empty string. A flush submits work only when there are pending
 * keys and the user is unlocked.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;

import java.util.Set;
import java.util.concurrent.Executor;

public final class UnlockAwareFetcher
        implements Fetchable, PendingFlushable
{
    public final DataStore dataStore;
    public final Set pendingKeys;
    public final Executor executor;
    public final Clock clock;
    public final Context context;

    public UnlockAwareFetcher(Context context,
                              String string2,
                              Set set,
                              Clock clock,
                              Executor executor) {
        this.dataStore =
                new DataStore(new PreferenceSource(context, 1, string2));
        this.pendingKeys = set;
        this.executor = executor;
        this.clock = clock;
        this.context = context;
    }
    public final PendingTask fetchWhenUnlocked() {
        // A locked user gets an already finished task holding "" and the fetch is not run.
        if (!this.context.getSystemService(UserManager.class).isUserUnlocked()) {
            return TaskUtil.forResult("");
        }
        return TaskUtil.submit(new FetchTask(this,
                0), this.executor);
    }
    public final void flushPending() {
        // On both early exits the finished task is created and discarded, since the method returns
        // nothing either way.
        if (this.pendingKeys.size() <= 0) {
            TaskUtil.forResult(null);
            return;
        }
        if (!this.context.getSystemService(UserManager.class).isUserUnlocked()) {
            TaskUtil.forResult(null);
            return;
        }
        TaskUtil.submit(new FetchTask(this,
                1), this.executor);
    }
}
