/*
 * Callback invoked for each extra field of a zip entry, given the field's header id and data size,
 * that reads the field's data from the shared ZipDataSource. A zip64 field (id 1) replaces each
 * size or offset stored as the 32-bit maximum with a 64-bit little-endian value read from the
 * source. An NTFS field (id 10) skips four bytes and hands the rest to NtfsTimeReader along with
 * the three time holders. Other ids are ignored by this function. Results go into the mutable
 * holders supplied at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ZipExtraFieldParser implements Function2 {
    /**
     * Shared flag recording that a zip64 field has already been seen, so a second one is rejected.
     */
    public final SerializableFlag zip64Flag;
    /**
     * Smallest data size accepted for a zip64 field.
     */
    public final long minZip64Length;
    public final JobHolder2 compressedSizeHolder;
    public final ZipDataSource source;
    public final JobHolder2 uncompressedSizeHolder;
    public final JobHolder2 localHeaderOffsetHolder;
    public final MutableTextState ntfsMtimeHolder;
    public final MutableTextState ntfsAtimeHolder;
    public final MutableTextState ntfsCtimeHolder;

    public ZipExtraFieldParser(SerializableFlag zip64Flag, long minZip64Length, JobHolder2 compressedSizeHolder, ZipDataSource source, JobHolder2 uncompressedSizeHolder, JobHolder2 localHeaderOffsetHolder, MutableTextState ntfsMtimeHolder, MutableTextState ntfsAtimeHolder, MutableTextState ntfsCtimeHolder) {
        this.zip64Flag = zip64Flag;
        this.minZip64Length = minZip64Length;
        this.compressedSizeHolder = compressedSizeHolder;
        this.source = source;
        this.uncompressedSizeHolder = uncompressedSizeHolder;
        this.localHeaderOffsetHolder = localHeaderOffsetHolder;
        this.ntfsMtimeHolder = ntfsMtimeHolder;
        this.ntfsAtimeHolder = ntfsAtimeHolder;
        this.ntfsCtimeHolder = ntfsCtimeHolder;
    }

    @Override
    public final Object invoke(Object headerId, Object dataSize) {
        int id = (Integer) headerId;
        long size = (Long) dataSize;
        ZipDataSource source = this.source;

        if (id == 1) {
            SerializableFlag zip64Flag = this.zip64Flag;
            // A zip64 field seen when the flag is already set is reported through throwIOMessage.
            if (zip64Flag.value) {
                CrashShieldTask.throwIOMessage("bad zip: zip64 extra repeated");
                return null;
            }
            // The flag is set before the length check, so even a too-short field counts as seen.
            zip64Flag.value = true;

            if (size < minZip64Length) {
                CrashShieldTask.throwIOMessage("bad zip: zip64 extra too short");
                return null;
            }

            // 0xFFFFFFFF marks a value that is stored in the zip64 extra field
            JobHolder2 compressedSizeHolder = this.compressedSizeHolder;
            long compressedSize = compressedSizeHolder.value;
            // The three values must be handled in this order, which is their order in the zip64
            // data, and only those equal to 0xFFFFFFFF consume 8 bytes. For example, if only the
            // offset holds that value, the first read fills the offset.
            compressedSizeHolder.value = compressedSize == 4294967295L ? source.readLongLe() : compressedSize;

            JobHolder2 uncompressedSizeHolder = this.uncompressedSizeHolder;
            long uncompressedSize = uncompressedSizeHolder.value;
            uncompressedSizeHolder.value = uncompressedSize == 4294967295L ? source.readLongLe() : uncompressedSize;

            JobHolder2 localHeaderOffsetHolder = this.localHeaderOffsetHolder;
            localHeaderOffsetHolder.value = localHeaderOffsetHolder.value == 4294967295L ? source.readLongLe() : localHeaderOffsetHolder.value;
        } else if (id == 10) {
            if (size < 4L) {
                CrashShieldTask.throwIOMessage("bad zip: NTFS extra too short");
                return null;
            }
            // Skips the four reserved bytes at the start of the NTFS field, leaving size - 4 bytes
            // for its attribute chunks; for example, size 36 leaves 32.
            source.skip(4L);
            // The (int) cast requires the remaining length to fit in an int.
            CoroutineLauncher.forEachChunk(source, (int) (size - 4L), new NtfsTimeReader(ntfsMtimeHolder, source, ntfsAtimeHolder, ntfsCtimeHolder));
        }

        // Returns Unit for every id, including those this function ignores.
        return Unit.INSTANCE;
    }
}
