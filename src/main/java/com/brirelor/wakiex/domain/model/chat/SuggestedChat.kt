/*
 * Describes a suggested chat with its author, optional chat id, source string, new flag and sort
 * value, and flattens it into an Android Parcel. The author is nested as its own Parcelable
 * through writeParcelable, so the read side needs a class loader. writeToParcel and CREATOR must
 * keep the same field order.
 */
package com.brirelor.wakiex.domain.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.users.User

data class SuggestedChat (
    override val id: String,
    val author: User,
    val chatId: String?,
    val source: String,
    val isNew: Boolean,
    val sort: Double
) : Entity, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(author, flags)
        // chatId may be null. writeString accepts null and readString returns it as null, so this
        // field needs no presence flag.
        dest.writeString(chatId)
        dest.writeString(source)
        dest.writeInt(if (isNew) 1 else 0)
        dest.writeDouble(sort)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SuggestedChat> = object : Parcelable.Creator<SuggestedChat> {

            override fun createFromParcel(source: Parcel): SuggestedChat {
                // The !! on id, author and source throws if the parcel holds null in those slots.
                return SuggestedChat(
                    source.readString()!!,
                    source.readParcelable(SuggestedChat::class.java.classLoader)!!,
                    source.readString(),
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readDouble()
                )
            }

            override fun newArray(size: Int): Array<SuggestedChat?> = arrayOfNulls(size)
        }
    }
}
