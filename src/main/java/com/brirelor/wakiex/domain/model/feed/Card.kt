/*
 * Represents one feed card with generic Parcelable content and parcels it by hand. writeToParcel
 * and createFromParcel must handle the fields in exactly the same order. Each nullable enum or
 * Boolean is preceded by an int flag, 0 for null and 1 for present. Gson maps isPinned under the
 * JSON name isPinned.
 */
package com.brirelor.wakiex.domain.model.feed

import android.os.Parcel
import android.os.Parcelable

import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.datetime.WDateTime

import com.google.gson.annotations.SerializedName

data class Card<T : Parcelable>(
        override val id: String,
        private val created: WDateTime,
        @field:SerializedName("isPinned") var isPinned: Boolean = false,
        val contentType: FeedContentType? = null,
        val position: Float = 0f,
        val isInsertNext: Boolean? = null,
        var content: T? = null,
        val sortOrder: String? = null,
        val clubId: String? = null,
        var isTargetUserEvent: Boolean? = false
) : Entity {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // WDateTime writes itself inline, so createFromParcel reads it back through
        // WDateTime.CREATOR at the same position.
        created.writeToParcel(dest, flags)
        dest.writeInt(if (isPinned) 1 else 0)
        if (contentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by name, and valueOf throws on reading if that name is not a
            // FeedContentType constant.
            dest.writeString(contentType.name)
        }
        dest.writeFloat(position)
        if (isInsertNext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isInsertNext) 1 else 0)
        }
        // writeParcelable stores the content's class with it, so any Parcelable payload can be
        // read back.
        dest.writeParcelable(content, flags)
        dest.writeString(sortOrder)
        dest.writeString(clubId)

        if (isTargetUserEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // With the default false this writes 1 then 0, so the field reads back as false, not
            // null.
            dest.writeInt(if (isTargetUserEvent == true) 1 else 0)
        }

    }

    override fun describeContents() = 0

    fun markTargetUserEvent(){
        this.isTargetUserEvent = true
    }

    companion object CREATOR : Parcelable.Creator<Card<*>> {
        override fun createFromParcel(parcel: Parcel): Card<*> {
            val id = parcel.readString()!!
            val created = WDateTime.CREATOR.createFromParcel(parcel)
            val isPinned = parcel.readInt() != 0
            val contentType = if (parcel.readInt() == 0) null else FeedContentType.valueOf(parcel.readString()!!)
            val position = parcel.readFloat()
            val insertNext = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Content is read as plain Parcelable, so the card is rebuilt as Card<Parcelable>
            // whatever T was written.
            val content = parcel.readParcelable<Parcelable>(Card::class.java.classLoader)
            val sortOrder = parcel.readString()
            val clubId = parcel.readString()
            val targetUserEvent = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return Card<Parcelable>(id, created, isPinned, contentType, position, insertNext, content, sortOrder, clubId, targetUserEvent)
        }

        override fun newArray(size: Int): Array<Card<*>?> {
            return arrayOfNulls(size)
        }
    }
}
