/*
 * Carries one activity entry across Android parcels, including its typed content payload, author,
 * club, timestamps and read status. writeToParcel and Creator.createFromParcel must handle fields
 * in the same order, because a parcel holds no field names.
 */
package com.brirelor.wakiex.domain.model.activity

import android.os.Parcel
import android.os.Parcelable

import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.User

/**
 * The out type parameter lets an item with a specific content type stand in for
 * ActivityItem<ActivityContent>.
 */
data class ActivityItem<out T: ActivityContent>(
        override val id: String,
        val contentType: ActivityContentType?,
        private val created: WDateTime,
        val updated: WDateTime,
        val text: String,
        var status: ActivityStatus,
        val author: User?,
        val club: ClubItem?,
        val content: T
): Parcelable, Entity {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // 0 means there is no content type and nothing follows; 1 means its enum name follows.
        if (contentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(contentType.name)
        }
        created.writeToParcel(dest, flags)
        updated.writeToParcel(dest, flags)
        dest.writeString(text)
        // Enums are stored by name, and valueOf throws when it reads a name the enum no longer
        // has.
        dest.writeString(status.name)
        dest.writeParcelable(author, flags)
        dest.writeParcelable(club, flags)
        dest.writeParcelable(content, flags)
    }

    internal class Creator<T: ActivityContent>: Parcelable.Creator<ActivityItem<T>> {

        /**
         * content is read with this class's loader and cast unchecked to T, so its concrete class
         * comes from the parcel rather than from T.
         */
        override fun createFromParcel(source: Parcel): ActivityItem<T> = ActivityItem(
                id = source.readString(),
                contentType = if (source.readInt() == 0) null else ActivityContentType.valueOf(source.readString()),
                created = WDateTime.CREATOR.createFromParcel(source),
                updated = WDateTime.CREATOR.createFromParcel(source),
                text = source.readString(),
                status = ActivityStatus.valueOf(source.readString()),
                author = source.readParcelable<User>(ActivityItem::class.java.classLoader),
                club = source.readParcelable<ClubItem>(ActivityItem::class.java.classLoader),
                content = source.readParcelable<T>(ActivityItem::class.java.classLoader) as T
        )

        override fun newArray(size: Int): Array<ActivityItem<T>?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * One Creator typed with ActivityContent serves every T and is cast to the star-projected
         * creator type.
         */
        @JvmField @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ActivityItem<*>> = Creator<ActivityContent>() as Parcelable.Creator<ActivityItem<*>>
    }

}
