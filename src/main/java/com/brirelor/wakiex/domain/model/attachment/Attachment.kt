/*
 * Wraps one Parcelable content value with an id and a content type so it can be parceled as a
 * whole. The data class takes equality only from id, contentType and content. The upload subject
 * and its subscription sit outside the constructor and are never written to the parcel, so they
 * come back null after unparceling.
 */
package com.brirelor.wakiex.domain.model.attachment

import android.os.Parcel
import android.os.Parcelable

import com.brirelor.wakiex.domain.model.Entity

import rx.Subscription
import rx.subjects.Subject

data class Attachment<T : Parcelable>(
        override var id: String,
        val contentType: AttachmentContentType,
        var content: T
) : Entity, Parcelable {

    @Transient var uploadProgressSubject: Subject<AttachmentStatus, AttachmentStatus>? = null
    @Transient var subscription: Subscription? = null

    override fun describeContents() = 0

    /**
     * Stores the type by enum name, so renaming an AttachmentContentType constant breaks reading
     * parcels that were written before the rename.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(contentType.name)
        parcel.writeParcelable(content, flags)
    }

    companion object {
        /**
         * valueOf throws IllegalArgumentException on an unknown type name. The !! calls throw on a
         * null id or null content.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment<*>> = object : Parcelable.Creator<Attachment<*>> {
            // Read with Attachment's class loader so the concrete content class can
            // be found. The type argument is restored unchecked.
            @Suppress("unchecked_cast")
            override fun createFromParcel(parcel: Parcel)
                    = Attachment<Parcelable>(
                        parcel.readString()!!,
                        AttachmentContentType.valueOf(parcel.readString()!!),
                        parcel.readParcelable<Parcelable>(Attachment::class.java.classLoader)!!)
            override fun newArray(size: Int): Array<Attachment<*>?> {
                return arrayOfNulls(size)
            }
        }
    }
}
