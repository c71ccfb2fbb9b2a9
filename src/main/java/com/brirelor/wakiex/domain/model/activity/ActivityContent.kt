/*
 * Defines the payloads an activity can carry, each variant parceled by hand so it can cross
 * Android process or Bundle boundaries. Every variant's writeToParcel writes its fields in a fixed
 * order, and its CREATOR reads them back in exactly that order. Enums travel as their constant
 * names and are restored with valueOf, and booleans travel as ints. No variant writes a type tag,
 * so whoever reads a parcel must already know which variant's CREATOR to call.
 */
package com.brirelor.wakiex.domain.model.activity

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.air.AirContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData

sealed interface ActivityContent : Parcelable {

    /**
     * Carries no data, yet still writes one int, so its parcel is never zero-length.
     */
    data object Empty : ActivityContent {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Marker value, read back and ignored by CREATOR
            out.writeInt(1)
        }

        /**
         * Zero means the parcel holds no file descriptors; every variant here returns the same
         * value.
         */
        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Empty> = object : Parcelable.Creator<Empty> {
            override fun createFromParcel(source: Parcel): Empty {
                // Consumes the marker int so the read position moves past it. Skipping this read
                // would shift every later value read from the same parcel.
                source.readInt()
                // Returns the singleton, so an Empty read back from a parcel is identical to Empty
                // and compares equal by reference.
                return Empty
            }

            override fun newArray(size: Int): Array<Empty?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * messageId may be null. writeString records a null marker, and readString returns null for
     * it, which is why the second read below has no !!.
     */
    data class Club(
        val clubId: String,
        val messageId: String?
    ) : ActivityContent {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(clubId)
            out.writeString(messageId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Club> = object : Parcelable.Creator<Club> {
                override fun createFromParcel(source: Parcel): Club {
                    // clubId is non-null, so a null is never written for it; the !! throws only if
                    // the bytes came from a different writer or layout.
                    return Club(
                        source.readString()!!,
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<Club?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Parcels to a single string, so its data is just the topic id.
     */
    data class Topic(
        val topicId: String
    ) : ActivityContent {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(topicId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Topic> = object : Parcelable.Creator<Topic> {
                override fun createFromParcel(source: Parcel): Topic {
                    return Topic(
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Topic?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Both fields are strings, so swapping their order in only one of writeToParcel or
     * createFromParcel would compile and silently exchange the two ids.
     */
    data class TopicComment(
        val commentId: String,
        val topicId: String
    ) : ActivityContent {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(commentId)
            dest.writeString(topicId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TopicComment> = object : Parcelable.Creator<TopicComment> {
                override fun createFromParcel(source: Parcel): TopicComment {
                    return TopicComment(
                        source.readString()!!,
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<TopicComment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * reactionType is stored by name rather than ordinal, so reordering ReactionType constants
     * keeps old parcels readable, but renaming one does not.
     */
    data class TopicCommentLike(
        val commentId: String,
        val topicId: String,
        val reactionType: ReactionType
    ) : ActivityContent {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(commentId)
            out.writeString(topicId)
            out.writeString(reactionType.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TopicCommentLike> = object : Parcelable.Creator<TopicCommentLike> {
                // Reads back in write order: commentId, topicId, then the reaction name.
                override fun createFromParcel(source: Parcel): TopicCommentLike {
                    return TopicCommentLike(
                        source.readString()!!,
                        source.readString()!!,
                        ReactionType.valueOf(source.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<TopicCommentLike?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same enum-by-name scheme as TopicCommentLike, without the comment id: topicId first, then
     * the reaction name.
     */
    data class TopicLike(
        val topicId: String,
        val reactionType: ReactionType
    ) : ActivityContent {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(topicId)
            out.writeString(reactionType.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TopicLike> = object : Parcelable.Creator<TopicLike> {
                override fun createFromParcel(source: Parcel): TopicLike {
                    return TopicLike(
                        source.readString()!!,
                        ReactionType.valueOf(source.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<TopicLike?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Unlike the other variants, the enum comes first here: role name, then topicId. The reader
     * mirrors that order.
     */
    data class TalkTopic(
            val role: TalkRole,
            val topicId: String
    ) : ActivityContent {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(role.name)
            out.writeString(topicId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TalkTopic> = object : Parcelable.Creator<TalkTopic> {
                override fun createFromParcel(source: Parcel): TalkTopic {
                    return TalkTopic(
                            TalkRole.valueOf(source.readString()!!),
                            source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<TalkTopic?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Parcels to one string; a null read would fail the !! in createFromParcel.
     */
    data class User(
        val userId: String
    ) : ActivityContent {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(userId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
                override fun createFromParcel(source: Parcel): User {
                    return User(
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<User?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Written as four strings in order: contentId, contentType name, stage name, title. For
     * example, the two enum names sit in positions two and three of the stream.
     */
    data class OnAir(
        val contentId: String,
        val contentType: AirContentType,
        val stage: OnAirStage,
        val title: String
    ) : ActivityContent {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(contentId)
            dest.writeString(contentType.name)
            dest.writeString(stage.name)
            dest.writeString(title)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OnAir> = object : Parcelable.Creator<OnAir> {
                override fun createFromParcel(source: Parcel): OnAir {
                    // Each readString maps to one constructor parameter in order, so adding a
                    // field means appending it in both methods at the same position.
                    return OnAir(
                        source.readString()!!,
                        AirContentType.valueOf(source.readString()!!),
                        OnAirStage.valueOf(source.readString()!!),
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<OnAir?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The whole payload is the category's constant name; valueOf on read throws if that name is
     * unknown.
     */
    data class Settings(
        val category: SettingsCategory
    ) : ActivityContent {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(category.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Settings> = object : Parcelable.Creator<Settings> {
                override fun createFromParcel(source: Parcel): Settings {
                    return Settings(
                        SettingsCategory.valueOf(source.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<Settings?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same single-string layout as User and Topic, holding ticketId.
     */
    data class GotoSupportTicket(
        val ticketId: String
    ) : ActivityContent {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(ticketId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GotoSupportTicket> = object : Parcelable.Creator<GotoSupportTicket> {
                override fun createFromParcel(source: Parcel): GotoSupportTicket {
                    return GotoSupportTicket(
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<GotoSupportTicket?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Stores the url string unchanged; nothing here checks that it is a well-formed url.
     */
    data class GoToUrl(
        val url: String
    ) : ActivityContent {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GoToUrl> = object : Parcelable.Creator<GoToUrl> {
                override fun createFromParcel(source: Parcel): GoToUrl {
                    return GoToUrl(
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<GoToUrl?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Adds no bytes of its own and relies entirely on GiftPromoPopupData's parcel format.
     */
    data class GiftPromo(
        val popupData: GiftPromoPopupData
    ) : ActivityContent {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes popupData's fields directly into this parcel instead of nesting a Parcelable,
            // so no class name is recorded.
            popupData.writeToParcel(out, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GiftPromo> = object : Parcelable.Creator<GiftPromo> {
                override fun createFromParcel(source: Parcel): GiftPromo {
                    return GiftPromo(
                        GiftPromoPopupData.CREATOR.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<GiftPromo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Written as string, enum name, int flag, string, string, in that order; all strings are
     * non-null.
     */
    data class Violation(
            val contentId: String,
            val contentType: ModerationContentType,
            val isCanAppeal: Boolean,
            val url: String,
            val appealText: String
    ) : ActivityContent {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(contentId)
            out.writeString(contentType.name)
            // Parcel has no boolean write used here, so true becomes 1 and false becomes 0.
            out.writeInt(if (isCanAppeal) 1 else 0)
            out.writeString(url)
            out.writeString(appealText)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Violation> {
                // The expression-bodied creator reads fields in the same order they were written.
                // The flag is decoded as readInt() != 0, so any nonzero int reads as true; for
                // example, 1 gives true and 0 gives false.
                override fun createFromParcel(source: Parcel) = Violation(
                        source.readString()!!,
                        ModerationContentType.valueOf(source.readString()!!),
                        source.readInt() != 0,
                        source.readString()!!,
                        source.readString()!!
                )

                // The array is sized by the caller and starts full of nulls, which the framework
                // fills as it reads elements.
                override fun newArray(size: Int) = arrayOfNulls<Violation>(size)
            }
        }
    }

}
