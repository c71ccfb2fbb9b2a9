/*
 * One AsyncFunction whose behaviour is chosen by kind; every kind works on the shared EventBuilder
 * store. Kind 0 returns the future held in store.extraBytes, kind 1 reads and kind 2 writes the
 * file at the Uri in store.code, and any other kind moves a leftover ".bak" file back into place.
 * Kinds 1 and 2 require the store.code future to have already completed.
 */
package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class FileStoreAsyncFunction implements AsyncFunction {
    public final int kind;
    public final EventBuilder store;

    public FileStoreAsyncFunction(EventBuilder eventBuilder, int i) {
        this.kind = i;
        this.store = eventBuilder;
    }

    @Override
    public final ListenableFuture apply(Object obj) throws IOException {
        int kind = this.kind;
        EventBuilder store = this.store;
        switch (kind) {
            case 0:
                // extraBytes is read while holding the monitor of store.autoMetadata.
                synchronized (store.autoMetadata) {
                    return (ListenableFuture) store.extraBytes;
                }
            case 1:
                // getDone needs store.code to have completed already. An IOException from readFile
                // propagates out of apply and is not returned as a failed future.
                return FutureUtils.immediate(store.readFile((Uri) FutureUtils.getDone((ListenableFuture) store.code)));
            case 2:
                store.writeFile((Uri) FutureUtils.getDone((ListenableFuture) store.code), obj);
                return ImmediateFutures.COMPLETED;
            default: {
                // Move a leftover ".bak" file back over the original, if there is one.
                Uri uri = (Uri) obj;
                // For the path /data/f.pb the backup is /data/f.pb.bak; a null path turns into the
                // text "null" before the suffix is appended.
                Uri backupUri = uri.buildUpon().path(String.valueOf(uri.getPath()).concat(".bak")).build();
                try {
                    FileBackend fileBackend = (FileBackend) store.encodedPayload;
                    ResolvedUri resolved = fileBackend.resolve(backupUri);
                    if (((StorageBackend) resolved.backend).exists((Uri) resolved.uri)) {
                        ResolvedUri source = fileBackend.resolve(backupUri);
                        ResolvedUri target = fileBackend.resolve(uri);
                        StorageBackend sourceBackend = (StorageBackend) source.backend;
                        // Backends are compared by identity; a rename is attempted only when both
                        // Uris resolve to the same backend object.
                        if (sourceBackend != (StorageBackend) target.backend) {
                            throw new FileOperationException("Cannot rename file across backends");
                        }
                        sourceBackend.rename((Uri) source.uri, (Uri) target.uri);
                    }
                } catch (IOException e) {
                    // I/O failures from this branch come back as a failed future rather than as a
                    // thrown exception.
                    return FutureUtils.immediateFailed(e);
                }
                return ImmediateFutures.COMPLETED;
            }
        }
    }
}
