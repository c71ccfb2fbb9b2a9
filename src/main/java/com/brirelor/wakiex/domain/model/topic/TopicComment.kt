/*
 * Models one comment in a topic and carries it across Android Parcels. The reactions field is read
 * from the "likes" key when Gson parses the JSON. isReported and isOldComment derive display state
 * from the complaint and the creation time. equals, hashCode and toString cover all eleven
 * constructor fields. writeToParcel and CREATOR.createFromParcel must keep the same field order
 * and the same 0/1 presence flags for the nullable nested objects.
 */
package com.brirelor.wakiex.domain.model.topic

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.mark.ReactionMark
import com.brirelor.wakiex.domain.model.moderation.ComplaintMark
import com.brirelor.wakiex.domain.model.moderation.Moderation
import com.brirelor.wakiex.domain.model.users.User
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter except id and reactions has a default, so callers must always supply
 * those two.
 */
class TopicComment(
    override val id: String,
    val topicId: String? = null,
    val text: String? = null,
    val isAnon: Boolean = false,
    var created: WDateTime? = null,
    val author: User? = null,
    var isSending: Boolean = false,
    @SerializedName("likes")
    val reactions: ReactionMark,
    val complaint: ComplaintMark? = null,
    val moderation: Moderation? = null,
    val quote: MessageQuote? = null
) : Entity {

    // True when the comment carries any complaint state.
    fun isReported(): Boolean {
        // A null complaint means not reported; otherwise any one of the three flags is enough,
        // e.g. isSet true with both hidden flags false still returns true.
        return complaint != null && (complaint.isHiddenByOwner || complaint.isHidden || complaint.isSet)
    }

    /**
     * Throws NullPointerException when created is null, so call it only on comments that have a
     * creation time.
     */
    // A reported comment is shown greyed out (collapsed) until expanded.
    val isGrey: Boolean get() = isReported()

    /**
     * Recomputed from the clock on each read, so a comment can turn old while the object lives; it
     * goes through isOldComment and therefore needs created to be non-null.
     */
    val isOld: Boolean get() = isOldComment()

    fun isOldComment(): Boolean {
        val now: Long = System.currentTimeMillis()
        // created!! throws NullPointerException for a comment built with the default null creation
        // time. A comment 8 days old has an age of 691,200,000 ms, which is above 604,800,000, so
        // it is old; an age of exactly seven days also counts.
        val age: Long = now - created!!.toMillis(false)
        return age >= OLD_COMMENT_AGE
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor field, including the var fields created and isSending, so the
     * same comment differs from itself once isSending changes; hashCode uses the same fields so
     * that the two stay consistent.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // The exact class comparison means only objects whose runtime class is exactly
        // TopicComment can compare equal.
        if (o == null || TopicComment::class.java != o.javaClass) return false
        val that = o as TopicComment
        if (if (id != null) id != that.id else that.id != null) return false
        if (if (topicId != null) topicId != that.topicId else that.topicId != null) return false
        if (if (text != null) text != that.text else that.text != null) return false
        if (isAnon != that.isAnon) return false
        if (if (created != null) created != that.created else that.created != null) return false
        if (if (author != null) author != that.author else that.author != null) return false
        if (isSending != that.isSending) return false
        if (!reactions.equals(that.reactions)) return false
        if (if (complaint != null) !complaint.equals(that.complaint) else that.complaint != null) return false
        if (if (moderation != null) moderation != that.moderation else that.moderation != null) return false
        return if (quote != null) quote == that.quote else that.quote == null
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 combination over the fields that equals compares, with 0
        // for each null. Because created and isSending are var, the hash changes with them, so an
        // instance should not be changed while it is a key in a hash-based set or map.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (topicId?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + isAnon.hashCode()
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + isSending.hashCode()
        result = 31 * result + reactions.hashCode()
        result = 31 * result + if (complaint != null) complaint.hashCode() else 0
        result = 31 * result + if (moderation != null) moderation.hashCode() else 0
        result = 31 * result + if (quote != null) quote.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "TopicComment(" +
                "id=" + id +
                ", topicId=" + topicId +
                ", text=" + text +
                ", isAnon=" + isAnon +
                ", created=" + created +
                ", author=" + author +
                ", isSending=" + isSending +
                ", reactions=" + reactions +
                ", complaint=" + complaint +
                ", moderation=" + moderation +
                ", quote=" + quote +
                ")"
    }

    /**
     * Writes the fields in constructor order. Each nullable nested object is preceded by 1 if
     * present and 0 if null, and createFromParcel reads that flag before deciding whether to call
     * that type's CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(topicId)
        dest.writeString(text)
        dest.writeInt((if (isAnon) 1 else 0))
        val created = this.created
        if (created == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            created.writeToParcel(dest, flags)
        }
        // author goes through writeParcelable, which records null itself, so it needs no separate
        // flag; reactions is non-null and is written without a flag.
        dest.writeParcelable(author, flags)
        dest.writeInt((if (isSending) 1 else 0))
        reactions.writeToParcel(dest, flags)
        if (complaint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            complaint.writeToParcel(dest, flags)
        }
        if (moderation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            moderation.writeToParcel(dest, flags)
        }
        if (quote == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            quote.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Seven days in milliseconds: 7*24*60*60*1000 = 604,800,000, which still fits in an Int
         * before the conversion to Long.
         */
        private const val OLD_COMMENT_AGE = (7 * 24 * 60 * 60 * 1000).toLong()

        @JvmField
        val CREATOR: Parcelable.Creator<TopicComment?> = object : Parcelable.Creator<TopicComment?> {
            // Reads in exactly the order writeToParcel writes. id uses !! because it is always
            // written from a non-null value. Reordering any read here, or any write there, shifts
            // every later field.
            override fun createFromParcel(`in`: Parcel): TopicComment {
                return TopicComment(
                    `in`.readString()!!,
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readInt() != 0,
                    if (`in`.readInt() == 0) null else WDateTime.CREATOR.createFromParcel(`in`),
                    `in`.readParcelable(TopicComment::class.java.classLoader),
                    `in`.readInt() != 0,
                    ReactionMark.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else ComplaintMark.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else Moderation.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else MessageQuote.CREATOR.createFromParcel(`in`)
                )
            }

            override fun newArray(size: Int): Array<TopicComment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
