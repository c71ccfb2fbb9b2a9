/*
 * Ties a recipient id to its author user and recipient status, and parcels them in the order id,
 * author, status name. Chat stores a list of these and searches it by author user id.
 */
package com.brirelor.wakiex.domain.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.users.User

data class ChatRecipient(

        override val id: String,
        val author: User,
        val status: RecipientStatus

) : Entity, Parcelable {

    val authorUser: User
        get() = author

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeString(id)
            writeParcelable(author, flags)
            writeString(status.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatRecipient> {
        override fun createFromParcel(parcel: Parcel): ChatRecipient {
            // The status is restored with valueOf from the written enum name, and the author is
            // read as a nested Parcelable with this class's loader.
            return ChatRecipient(
                    id = parcel.readString(),
                    author = parcel.readParcelable(ChatRecipient::class.java.classLoader),
                    status = RecipientStatus.valueOf(parcel.readString())
            )
        }

        override fun newArray(size: Int): Array<ChatRecipient?> {
            return arrayOfNulls(size)
        }
    }
}
