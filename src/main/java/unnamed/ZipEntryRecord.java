/*
 * Represents a zip entry together with its position in the archive. The base class receives the
 * name and the entry's CRC as a string.
 */
package unnamed;

import java.util.zip.ZipEntry;

public final class ZipEntryRecord extends EntryBase implements Comparable {
    public final ZipEntry zipEntry;
    public final int index;

    public ZipEntryRecord(String s, ZipEntry zipEntry, int i) {
        super(s, String.valueOf(zipEntry.getCrc()));
        this.zipEntry = zipEntry;
        this.index = i;
    }

    @Override
    public final int compareTo(Object object) {
        // Ordering uses the name only, while equals uses the entry and the index. Two records can
        // therefore compare as 0 yet be unequal. A non-ZipEntryRecord argument throws
        // ClassCastException.
        return ((String) this.name).compareTo((String) ((EntryBase) ((ZipEntryRecord) object)).name);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a ZipEntryRecord.
        if (object != null && ZipEntryRecord.class == object.getClass()) {
            ZipEntryRecord zipEntryRecord = (ZipEntryRecord) object;
            if (this.zipEntry.equals(zipEntryRecord.zipEntry)) {
                int n = this.index;
                int otherIndex = zipEntryRecord.index;
                if (n == otherIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash is the entry hash plus 31 times the index; for example, index 2 adds 62.
        return this.zipEntry.hashCode() + this.index * 31;
    }
}
