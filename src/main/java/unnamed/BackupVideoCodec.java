/*
 * Immutable value type that always carries the codec "vp8". Equality and hashing look only at
 * codec, while toString also prints fixed encoding=null and simulcast=true values.
 */
package unnamed;

public final class BackupVideoCodec {

    public final String codec;

    public BackupVideoCodec() {
        this.codec = "vp8";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BackupVideoCodec)) {
            return false;
        }
        BackupVideoCodec backupVideoCodec = (BackupVideoCodec) obj;
        return this.codec.equals(backupVideoCodec.codec);
    }

    @Override
    public final int hashCode() {
        // The constant Boolean.hashCode(true) term adds the same amount to every instance, so
        // equal codec strings still give equal hashes.
        return Boolean.hashCode(true) + ((this.codec.hashCode() * 961) + 0);
    }

    @Override
    public final String toString() {
        return StringHelpers.concat(new StringBuilder("BackupVideoCodec(codec="), this.codec, ", encoding=null, simulcast=true)");
    }
}
