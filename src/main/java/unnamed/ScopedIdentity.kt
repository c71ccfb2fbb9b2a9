/*
 * Immutable, parcelable identity record made of a version, a name, an optional tag, and a detail
 * and item list that fall back to the parent's values when not given. The constructor limits
 * nesting to two levels, rejects null items and freezes the items in an ArrayImmutableList. equals
 * compares every field, including parent and items. toString gives a short label, and
 * writeToParcel writes each field under its own number.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.os.Process

class ScopedIdentity(
    val version: Int,
    val name: String,
    val tag: String?,
    detail: String?,
    items: ArrayList<String>?,
    val parent: ScopedIdentity?

    ) : ParcelBase(0) {

    val detail: String?
    val items: ImmutableList<Any?>

    init {
        // A parent may not have a parent of its own, so chains are at most two levels deep.
        require(
            parent == null ||
                    parent.parent == null
        )
        this.detail = detail ?: parent?.detail
        // This object's own items take priority over the parent's; if neither exists, EMPTY is
        // used.
        val source: Collection<Any?> = items ?: parent?.items ?: ArrayImmutableList.EMPTY
        val array = source.toTypedArray()
        // Each slot is checked, so a null entry fails here with its index in the message.
        for (index in array.indices) {
            if (array[index] == null) {
                throw NullPointerException("at index $index")
            }
        }
        // An empty array reuses the shared EMPTY instance.
        this.items = if (array.isEmpty()) {
            ArrayImmutableList.EMPTY
        } else {
            ArrayImmutableList(array.size, array)
        }
    }

    public override fun equals(other: Any?): Boolean {
        return (other is ScopedIdentity &&
                this.version == other.version &&
                this.name == other.name &&
                this.tag == other.tag &&
                this.detail == other.detail &&
                this.parent == other.parent &&
                this.items == other.items)
    }

    /**
     * items is left out of the hash; objects that are equal still hash the same, because equals
     * also compares every field used here.
     */
    public override fun hashCode() = arrayOf(version, name, tag, detail, parent).contentHashCode()

    public override fun toString(): String {
        val sb = StringBuilder(name.length + 18 + (tag?.length ?: 0))
        sb.append(version)
        sb.append("/")
        sb.append(name)
        if (tag != null) {
            sb.append("[")
            // A tag that starts with name is shortened; for example, version 1, name abc and tag
            // abcdef give 1/abc[def].
            if (tag.startsWith(name)) {
                sb.append(tag, name.length, tag.length)
            } else {
                sb.append(tag)
            }
            sb.append("]")
        }
        if (detail != null) {
            sb.append("/")
            // Only a hex hash of detail is printed, never its text.
            sb.append(Integer.toHexString(detail.hashCode()))
        }
        return sb.toString()
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // The position returned here is passed to finishObject below to close the object.
        val start = ParcelWriter.beginObject(out, 20293)

        // version is written as a raw int after an explicit header for field 1, unlike the other
        // fields, which use helper writers.
        ParcelWriter.writeFieldHeader(out, 1, 4)
        out.writeInt(version)
        ParcelWriter.writeString(out, 3, name)
        ParcelWriter.writeString(out, 4, tag)
        ParcelWriter.writeString(out, 6, detail)
        ParcelWriter.writeParcelable(out, 7, parent, flags)
        ParcelWriter.writeTypedList(out, 8, items)

        ParcelWriter.finishObject(out, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScopedIdentity> =
            IndexedCreator(17)

        init {
            Process.myUid()
            Process.myPid()
        }
    }
}
