/*
 * Models one featured-friend entry: a user, a content type naming the kind of activity, an
 * optional payload of generic type T, display text, a private priority and a creation time,
 * exposed as an Entity.
 */
package com.brirelor.wakiex.domain.model.featuredfriend

import android.os.Parcel
import android.os.Parcelable

import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.User

/**
 * T has no bound, so the payload can be of any type, and content may be null.
 */
data class FeaturedFriend<T>(
        override val id: String,
        val user: User,
        val contentType: FeaturedFriendContentType,
        val content: T?,
        val text: String,
        private val priority: Int,
        val created: WDateTime
) : Entity {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object CREATOR : Parcelable.Creator<FeaturedFriend<*>?> {
        override fun createFromParcel(parcel: Parcel) = null
        override fun newArray(size: Int) = arrayOfNulls<FeaturedFriend<*>>(size)
    }
}
