/*
 * A Runnable whose mode picks the work: modes 0 and 1 both call the holder's execute, and any
 * other mode validates the stored installation entry. It reads the entry under a shared lock and a
 * cross-process file lock. It then registers or refreshes the entry outside the locks and writes
 * the result back under the same locks. Last, it caches the id and reports success or failure
 * based on the new status.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;

public final class IdValidationTask implements Runnable {
    public final int mode;
    public final FirebaseAppHolder owner;

    public IdValidationTask(FirebaseAppHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        FirebaseAppHolder owner = this.owner;
        switch (mode) {
            case 0: {
                FirebaseAppHolder holder = owner;
                holder.execute();
                return;
            }
            case 1: {
                FirebaseAppHolder holder = owner;
                holder.execute();
                return;
            }
            default: {
                FirebaseAppHolder holder = owner;
                MultiHolder fileLock2;
                InstallationEntry current;
                Object object = FirebaseAppHolder.lock;
                // The static lock serialises threads in this process and the file lock covers
                // other processes. The lock is released in finally even if the read throws, and a
                // null file lock means the read goes ahead without one.
                synchronized (object) {
                    FirebaseAppRef app = holder.app;
                    app.ensureActive();
                    MultiHolder fileLock = MultiHolder.acquireFileLock(app.context);
                    try {
                        current = holder.store.read();
                    } finally {
                        if (fileLock != null) {
                            fileLock.releaseLock();
                        }
                    }
                }
                InstallationEntry next;
                try {
                    int status = current.status;
                    // Status 5 or 3 leads to registration. Any other status is refreshed only when
                    // the token checker asks for it; otherwise the task returns without notifying
                    // anyone.
                    if (!(status == 5) && !(status == 3)) {
                        if (!holder.tokenChecker.needsRefresh(current)) {
                            return;
                        }
                        next = holder.refreshEntry(current);
                    } else {
                        next = holder.registerEntry(current);
                    }
                } catch (InstallationException e) {
                    holder.notifyFailure(e);
                    return;
                }
                // The write repeats the read's lock order, static lock first and then the file
                // lock.
                synchronized (object) {
                    FirebaseAppRef app = holder.app;
                    app.ensureActive();
                    fileLock2 = MultiHolder.acquireFileLock(app.context);
                    try {
                        holder.store.write(next);
                    } finally {
                        if (fileLock2 != null) {
                            fileLock2.releaseLock();
                        }
                    }
                }
                synchronized (holder) {
                    if (holder.listeners.size() == 0 || TextUtils.equals(current.id, next.id)) {
                    } else {
                        Iterator iterator = holder.listeners.iterator();
                        if (iterator.hasNext()) {
                            if (iterator.next() == null) {
                                throw null;
                            } else {
                                throw new ClassCastException();
                            }
                        }
                    }
                }
                // Only status 4 caches the id, updated under the holder's monitor.
                if (next.status == 4) {
                    String str = next.id;
                    synchronized (holder) {
                        holder.cachedId = str;
                    }
                }
                int i2 = next.status;
                // Status 5 reports an InstallationException, status 1 or 2 an IOException asking
                // for a retry, and any other status reports success with the new entry.
                if (i2 == 5) {
                    holder.notifyFailure(new InstallationException());
                } else {
                    if (i2 == 2 || i2 == 1) {
                        holder.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    } else {
                        holder.notifySuccess(next);
                    }
                }
            }

        }
    }
}
