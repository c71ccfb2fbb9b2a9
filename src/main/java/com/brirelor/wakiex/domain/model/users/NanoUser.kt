/*
 * Represents a minimal user: a non-null id plus an optional name and a flag for whether that name
 * is hidden. equals and hashCode cover all three fields and require exactly the same class, so a
 * subclass instance never equals a plain NanoUser. The Parcel constructor and writeToParcel must
 * keep the order id, name, hidden byte.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.google.gson.annotations.SerializedName

open class NanoUser(final override val id: String) : Entity {

    var name: String? = null
        private set

    /**
     * Gson fills this from the JSON key name_hidden.
     */
    @SerializedName("name_hidden")
    var isNameHidden: Boolean = false
        private set

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val nanoUser = o as NanoUser

        if (isNameHidden != nanoUser.isNameHidden) return false
        if (id != nanoUser.id) return false
        return if (name != null) name == nanoUser.name else nanoUser.name == null

    }

    override fun hashCode(): Int {
        var result = isNameHidden.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "NanoUser(id='$id', name=$name, isNameHidden=$isNameHidden)"

    /* PARCELABLE SUPPORT */

    constructor(parcel: Parcel) : this(parcel.readString()!!) {
        // The id has already been read by the this(...) call, where readString()!! throws if the
        // parcel holds null for it.
        this.name = parcel.readString()
        // Any positive byte reads as true; writeToParcel writes either 1 or 0.
        this.isNameHidden = parcel.readByte().toInt() > 0
    }

    /**
     * Marked final so subclasses keep 0, which reports no file descriptors in the parcel.
     */
    final override fun describeContents() = 0

    /**
     * Subclasses that override this must call super first, because their Parcel constructors read
     * these base fields before their own.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeByte((if (isNameHidden) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NanoUser> = object : Parcelable.Creator<NanoUser> {
            override fun createFromParcel(parcel: Parcel) = NanoUser(parcel)
            override fun newArray(size: Int) = arrayOfNulls<NanoUser>(size)
        }
    }
}
