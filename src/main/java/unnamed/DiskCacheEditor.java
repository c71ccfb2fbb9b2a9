/*
 * Edits one disk-cache entry by opening output streams onto the entry's dirty files, then
 * finishing through DiskCache.completeEdit. newOutputStream synchronizes on the cache and works
 * only while this editor is the entry's current editor. For an entry that is not yet readable, it
 * records which value indexes have been written.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class DiskCacheEditor {
    public final DiskCache cache;
    public boolean dirty;
    public final DiskCacheEntry entry;
    public final boolean[] written;

    public DiskCacheEditor(DiskCache diskCache, DiskCacheEntry diskCacheEntry) {
        this.cache = diskCache;
        this.entry = diskCacheEntry;
        // One flag per cache value, allocated only for an entry that is not readable; for a
        // readable entry it stays null and newOutputStream never touches it.
        this.written = diskCacheEntry.readable ? null : new boolean[diskCache.valueCount];
    }

    public final void commit() throws IOException {
        DiskCache.completeEdit(this.cache, this, false);
    }

    public final OutputStream newOutputStream(int i) {
        EditorOutputStream editorOutputStream;
        synchronized (this.cache) {
            // Rejects the call once the entry's current editor is a different editor or none.
            if (this.entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!this.entry.readable) {
                this.written[i] = true;
            }
            File dirtyFile = this.entry.getDirtyFile(i);
            FileOutputStream fileOutputStream;
            try {
                fileOutputStream = new FileOutputStream(dirtyFile);
            } catch (FileNotFoundException unused) {
                // If the cache directory is missing, the first open fails. The directory is then
                // recreated and the open retried once; if that also fails, the caller gets
                // NULL_OUTPUT_STREAM instead of an exception.
                this.cache.directory.mkdirs();
                try {
                    fileOutputStream = new FileOutputStream(dirtyFile);
                } catch (FileNotFoundException unused2) {
                    return DiskCache.NULL_OUTPUT_STREAM;
                }
            }
            editorOutputStream = new EditorOutputStream(this, fileOutputStream);
        }
        return editorOutputStream;
    }
}
