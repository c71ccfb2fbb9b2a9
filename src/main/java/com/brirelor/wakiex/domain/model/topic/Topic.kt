/*
 * Topic models a discussion topic that Gson fills from JSON and Android passes between components
 * as a Parcel. The constructor only seeds the mutable properties, and copyFrom refreshes them
 * later. Most of these properties have private setters, so outside code changes them through
 * copyFrom, except club, which has a public setter. equals, hashCode and toString cover every
 * constructor property. writeToParcel and Creator.createFromParcel must handle fields in the same
 * order and with the same presence flags.
 */
package com.brirelor.wakiex.domain.model.topic

import android.os.Parcel
import android.os.Parcelable

import com.brirelor.utils.model.Language
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.attachment.Poll
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.mark.FeaturingMark
import com.brirelor.wakiex.domain.model.mark.ReactionMark
import com.brirelor.wakiex.domain.model.moderation.ComplaintMark
import com.brirelor.wakiex.domain.model.moderation.Moderation
import com.brirelor.wakiex.domain.model.users.User

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * The parameters not declared as val are plain parameters that only seed the private-set
 * properties below. Their later values come from copyFrom.
 */
class Topic(
    override val id: String,
    val title: String? = null,
    commentCount: Int = 0,
    val presetTopic: PresetTopic? = null,
    isCommentsAllowed: Boolean = false,
    @SerializedName("is_anon") val isAnonymous: Boolean = false,
    val created: WDateTime? = null,
    userTopic: UserTopic? = null,
    val language: Language? = null,
    author: User? = null,
    reactions: ReactionMark? = null,
    featuring: FeaturingMark? = null,
    complaint: ComplaintMark? = null,
    moderation: Moderation? = null,
    club: ClubItem? = null,
    allowComment: TopicCommentRestriction? = null,
    val autoTopic: AutoTopic? = null,
    voiceMode: TopicVoiceMode? = null,
    allowEdit: TopicAllowEdit? = null,
    isEdited: Boolean = false,
    attachments: List<Attachment<*>>? = null,
    rocket: TopicRocket? = null
) : Entity, Parcelable {

    @SerializedName("comments")
    var commentCount: Int = commentCount
        private set
    @SerializedName("is_comments")
    var isCommentsAllowed: Boolean = isCommentsAllowed
        private set
    var userTopic: UserTopic? = userTopic
        private set
    var author: User? = author
        private set
    @SerializedName("likes")
    var reactions: ReactionMark? = reactions
        private set
    var featuring: FeaturingMark? = featuring
        private set
    var complaint: ComplaintMark? = complaint
        private set
    var moderation: Moderation? = moderation
        private set
    /**
     * Unlike its neighbours, club has a public setter, so any caller can replace it without going
     * through copyFrom.
     */
    var club: ClubItem? = club
    var allowComment: TopicCommentRestriction? = allowComment
        private set
    var voiceMode: TopicVoiceMode? = voiceMode
        private set
    var allowEdit: TopicAllowEdit? = allowEdit
        private set
    @SerializedName("edited")
    var isEdited: Boolean = isEdited
        private set
    var attachments: List<Attachment<*>>? = attachments
        private set
    var rocket: TopicRocket? = rocket
        private set

    /**
     * This is true only when a rocket exists and its background is non-null. A rocket with a null
     * background counts as no rocket.
     */
    val hasRocket get() = rocket?.background != null

    /**
     * This flag is left out of the constructor, copyFrom, equals, hashCode, toString and the
     * parcel. It starts as false on every new or unparcelled Topic and survives update untouched.
     */
    var aiBotCallRequestInProgress: Boolean? = false

    // A topic counts as old once it was created at least a week ago
    fun isOldTopic() = created?.let { System.currentTimeMillis() - it.toMillis(false) >= OLD_TOPIC_AGE } ?: false

    /**
     * The value is recomputed against the current clock on each read, so it can flip from false to
     * true while the object lives. For example, a topic created 8 days ago gives 691,200,000 ms,
     * which is at least 604,800,000, so the result is true. A null created gives false.
     */
    val isOld: Boolean get() = isOldTopic()

    fun update(topic: Topic) = copyFrom(topic)

    /**
     * Only the mutable properties are copied. id, title, presetTopic, isAnonymous, created,
     * language, autoTopic and aiBotCallRequestInProgress keep this object's values. References are
     * assigned as they are, so the attachments list and the nested objects become shared with the
     * source topic.
     */
    fun copyFrom(topic: Topic) {
        this.commentCount = topic.commentCount
        this.isCommentsAllowed = topic.isCommentsAllowed
        this.userTopic = topic.userTopic
        this.author = topic.author
        this.reactions = topic.reactions
        this.featuring = topic.featuring
        this.complaint = topic.complaint
        this.moderation = topic.moderation
        this.club = topic.club
        this.allowComment = topic.allowComment
        this.voiceMode = topic.voiceMode
        this.allowEdit = topic.allowEdit
        this.isEdited = topic.isEdited
        this.attachments = topic.attachments
        this.rocket = topic.rocket
    }

    override fun describeContents() = 0

    /**
     * The mutable properties take part in equality. Two snapshots of the same id stop being equal
     * once, for example, commentCount changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topic) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (commentCount != other.commentCount) return false
        if (presetTopic != other.presetTopic) return false
        if (isCommentsAllowed != other.isCommentsAllowed) return false
        if (isAnonymous != other.isAnonymous) return false
        if (created != other.created) return false
        if (userTopic != other.userTopic) return false
        if (language != other.language) return false
        if (author != other.author) return false
        if (reactions != other.reactions) return false
        if (featuring != other.featuring) return false
        if (complaint != other.complaint) return false
        if (moderation != other.moderation) return false
        if (club != other.club) return false
        if (allowComment != other.allowComment) return false
        if (autoTopic != other.autoTopic) return false
        if (voiceMode != other.voiceMode) return false
        if (allowEdit != other.allowEdit) return false
        if (isEdited != other.isEdited) return false
        if (attachments != other.attachments) return false
        if (rocket != other.rocket) return false
        return true
    }

    /**
     * The hash uses the same properties as equals, folded with multiplier 31, with null counted as
     * 0. It therefore changes whenever copyFrom or the club setter alters one of them.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + commentCount
        result = 31 * result + (presetTopic?.hashCode() ?: 0)
        result = 31 * result + isCommentsAllowed.hashCode()
        result = 31 * result + isAnonymous.hashCode()
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (userTopic?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (reactions?.hashCode() ?: 0)
        result = 31 * result + (featuring?.hashCode() ?: 0)
        result = 31 * result + (complaint?.hashCode() ?: 0)
        result = 31 * result + (moderation?.hashCode() ?: 0)
        result = 31 * result + (club?.hashCode() ?: 0)
        result = 31 * result + (allowComment?.hashCode() ?: 0)
        result = 31 * result + (autoTopic?.hashCode() ?: 0)
        result = 31 * result + (voiceMode?.hashCode() ?: 0)
        result = 31 * result + (allowEdit?.hashCode() ?: 0)
        result = 31 * result + isEdited.hashCode()
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + (rocket?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Topic(id=$id, title=$title, commentCount=$commentCount, presetTopic=$presetTopic, " +
            "isCommentsAllowed=$isCommentsAllowed, isAnonymous=$isAnonymous, created=$created, userTopic=$userTopic, " +
            "language=$language, author=$author, reactions=$reactions, featuring=$featuring, complaint=$complaint, " +
            "moderation=$moderation, club=$club, allowComment=$allowComment, autoTopic=$autoTopic, " +
            "voiceMode=$voiceMode, allowEdit=$allowEdit, isEdited=$isEdited, attachments=$attachments, " +
            "rocket=$rocket)"
    }

    /**
     * The layout is positional. Each nullable field without its own marker is written as an int
     * flag, 0 or 1, followed by its payload only when the flag is 1. Booleans are written as 0 or
     * 1, and enums are written by name. createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeInt(commentCount)

        // presetTopic is a val, so the null check smart-casts it and no !! is needed. The var
        // properties below cannot be smart-cast, hence their !!.
        dest.writeInt(if (presetTopic == null) 0 else 1)
        if (presetTopic != null) {
            presetTopic.writeToParcel(dest, flags)
        }

        dest.writeInt(if (isCommentsAllowed) 1 else 0)
        dest.writeInt(if (isAnonymous) 1 else 0)

        dest.writeInt(if (created == null) 0 else 1)
        if (created != null) {
            created.writeToParcel(dest, flags)
        }

        dest.writeInt(if (userTopic == null) 0 else 1)
        if (userTopic != null) {
            userTopic!!.writeToParcel(dest, flags)
        }

        // writeParcelable records null and the concrete class itself, so language, author and club
        // need no separate flag. The reader supplies a class loader for this.
        dest.writeParcelable(language, flags)
        dest.writeParcelable(author, flags)

        dest.writeInt(if (reactions == null) 0 else 1)
        if (reactions != null) {
            reactions!!.writeToParcel(dest, flags)
        }

        dest.writeInt(if (featuring == null) 0 else 1)
        if (featuring != null) {
            featuring!!.writeToParcel(dest, flags)
        }

        dest.writeInt(if (complaint == null) 0 else 1)
        if (complaint != null) {
            complaint!!.writeToParcel(dest, flags)
        }

        dest.writeInt(if (moderation == null) 0 else 1)
        if (moderation != null) {
            moderation!!.writeToParcel(dest, flags)
        }

        dest.writeParcelable(club, flags)

        dest.writeInt(if (allowComment == null) 0 else 1)
        if (allowComment != null) {
            // The reader restores the value with valueOf, so the written name must match a
            // constant of the same enum.
            dest.writeString(allowComment!!.name)
        }

        dest.writeInt(if (autoTopic == null) 0 else 1)
        if (autoTopic != null) {
            autoTopic.writeToParcel(dest, flags)
        }

        dest.writeInt(if (voiceMode == null) 0 else 1)
        if (voiceMode != null) {
            dest.writeString(voiceMode!!.name)
        }

        dest.writeInt(if (allowEdit == null) 0 else 1)
        if (allowEdit != null) {
            dest.writeString(allowEdit!!.name)
        }

        dest.writeInt(if (isEdited) 1 else 0)

        // The attachment count follows the flag, and then each attachment follows. An empty list
        // writes 1, 0 and stays distinct from null. Two attachments write 1, 2 and then the two
        // payloads.
        dest.writeInt(if (attachments == null) 0 else 1)
        if (attachments != null) {
            dest.writeInt(attachments!!.size)
            for (attachment in attachments!!) {
                attachment.writeToParcel(dest, flags)
            }
        }

        dest.writeInt(if (rocket == null) 0 else 1)
        if (rocket != null) {
            rocket!!.writeToParcel(dest, flags)
        }
    }

    /**
     * Only the first attachment is inspected. The result is null when attachments is null or
     * empty, or when the first attachment's content is not a poll, even if a later one is.
     */
    fun getPoll(): Poll? {
        return (attachments?.firstOrNull()?.content as? AttachmentContent.Poll)?.poll
    }

    companion object {
        /**
         * This is one week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000. The L suffix
         * keeps the arithmetic in Long, matching System.currentTimeMillis.
         */
        private const val OLD_TOPIC_AGE = 7 * 24 * 60 * 60 * 1000L

        @JvmField
        val CREATOR: Parcelable.Creator<Topic> = Creator()
    }

    class Creator : Parcelable.Creator<Topic> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so this argument list is
         * the read order and must mirror writeToParcel. A null id in the parcel throws at the !!.
         */
        override fun createFromParcel(source: Parcel): Topic {
            return Topic(
                id = source.readString()!!,
                title = source.readString(),
                commentCount = source.readInt(),
                presetTopic = if (source.readInt() == 0) null else PresetTopic.CREATOR.createFromParcel(source),
                isCommentsAllowed = source.readInt() != 0,
                isAnonymous = source.readInt() != 0,
                created = if (source.readInt() == 0) null else WDateTime.CREATOR.createFromParcel(source),
                userTopic = if (source.readInt() == 0) null else UserTopic.CREATOR.createFromParcel(source),
                language = source.readParcelable(Topic::class.java.classLoader),
                author = source.readParcelable(Topic::class.java.classLoader),
                reactions = if (source.readInt() == 0) null else ReactionMark.CREATOR.createFromParcel(source),
                featuring = if (source.readInt() == 0) null else FeaturingMark.CREATOR.createFromParcel(source),
                complaint = if (source.readInt() == 0) null else ComplaintMark.CREATOR.createFromParcel(source),
                moderation = if (source.readInt() == 0) null else Moderation.CREATOR.createFromParcel(source),
                club = source.readParcelable(Topic::class.java.classLoader),
                allowComment = if (source.readInt() == 0) null else TopicCommentRestriction.valueOf(source.readString()!!),
                autoTopic = if (source.readInt() == 0) null else AutoTopic.CREATOR.createFromParcel(source),
                voiceMode = if (source.readInt() == 0) null else TopicVoiceMode.valueOf(source.readString()!!),
                allowEdit = if (source.readInt() == 0) null else TopicAllowEdit.valueOf(source.readString()!!),
                isEdited = source.readInt() != 0,
                attachments = if (source.readInt() == 0) null else run {
                    // The count is present only when the preceding flag was non-zero. The list is
                    // presized to it, and exactly that many attachments are read.
                    val size = source.readInt()
                    val list = ArrayList<Attachment<*>>(size)
                    repeat(size) { list.add(Attachment.CREATOR.createFromParcel(source)) }
                    list
                },
                rocket = if (source.readInt() == 0) null else TopicRocket.CREATOR.createFromParcel(source)
            )
        }

        /**
         * This supplies the typed, null-filled array that Parcel uses when unparcelling Topic
         * arrays.
         */
        override fun newArray(size: Int): Array<Topic?> {
            return arrayOfNulls(size)
        }
    }
}
