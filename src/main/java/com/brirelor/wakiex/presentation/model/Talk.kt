/*
 * Holds one talk session's role, content, partner and connection details, and makes them
 * parcelable. A topic given at construction supplies fallback title and icon and decides the quiz
 * state and the instant-call flag. setTalkInfo later fills in the started-session fields from the
 * start event.
 */
package com.brirelor.wakiex.presentation.model

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.event.TalkStartedEvent
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.topic.PresetTopicType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User

class Talk(

        val role: TalkRole,
        val contentType: TalkContentType,
        val contentId: String,
        partner: User?,
        connectionInfo: StartTalkResponse?,
        topic: Topic? = null,
        title: String? = null,
        icon: String? = null

) : Parcelable {

    var partner: User? = partner
        private set
    var id: String? = null
        private set
    var maxDuration: Int = 0
        private set

    var talking: Boolean = false
    var talkStarted: Boolean = false
        private set
    var connectionInfo: StartTalkResponse? = connectionInfo

    /**
     * An explicit title wins over the topic's; with neither, title is null.
     */
    val title: String? = title ?: topic?.title
    /**
     * Same fallback as title, with the topic icon URL built from the "dark" argument.
     */
    val icon: String? = icon ?: topic?.presetTopic?.buildIconUrl("dark")

    /**
     * State of the quiz game when the topic is a quiz preset topic. Null otherwise.
     */
    var gameQuizState: GameQuizState? = null

    var isInstantCall: Boolean
        private set

    /**
     * Topic is not parceled, so this path passes it as null. The init block therefore sets
     * gameQuizState to null and isInstantCall to false, and the body below then overwrites both
     * with the parceled values.
     */
    constructor(inParcel: Parcel) : this(
            role = inParcel.readSerializable() as TalkRole,
            contentType = inParcel.readSerializable() as TalkContentType,
            contentId = inParcel.readString()!!,
            partner = inParcel.readParcelable(User::class.java.classLoader),
            connectionInfo = inParcel.readParcelable(StartTalkResponse::class.java.classLoader),
            title = inParcel.readString(),
            icon = inParcel.readString()
    ) {
        // These reads follow writeToParcel's order, after the seven constructor arguments.
        this.id = inParcel.readString()
        this.maxDuration = inParcel.readInt()
        this.talking = inParcel.readByte() > 0
        this.talkStarted = inParcel.readByte() > 0
        this.gameQuizState = inParcel.readParcelable(GameQuizState::class.java.classLoader)
        this.isInstantCall = inParcel.readByte() > 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(role)
        parcel.writeSerializable(contentType)
        parcel.writeString(contentId)
        parcel.writeParcelable(partner, flags)
        parcel.writeParcelable(connectionInfo, flags)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(id)
        parcel.writeInt(maxDuration)
        // Booleans are stored as one byte, 1 or 0, and read back as true for any positive byte.
        parcel.writeByte((if (talking) 1 else 0).toByte())
        parcel.writeByte((if (talkStarted) 1 else 0).toByte())
        parcel.writeParcelable(gameQuizState, flags)
        parcel.writeByte((if (isInstantCall) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This runs after the property initializers above. A QUIZ preset topic starts the quiz in
     * PREPARED, which needs no question.
     */
    init {
        val presetTopic = topic?.presetTopic
        gameQuizState = if (presetTopic?.type === PresetTopicType.QUIZ) GameQuizState(GameQuizStateType.PREPARED) else null
        isInstantCall = presetTopic?.type === PresetTopicType.INSTANT_CALL
    }

    fun setTalkInfo(event: TalkStartedEvent) {
        this.id = event.talkId
        this.maxDuration = event.maxDuration
        this.talkStarted = true
        // A partner known at construction is kept; the event's partner is used only when none was
        // given.
        if (partner == null) {
            this.partner = event.partner
        }
    }

    companion object CREATOR : Parcelable.Creator<Talk> {
        override fun createFromParcel(inParcel: Parcel): Talk {
            return Talk(inParcel)
        }

        override fun newArray(size: Int): Array<Talk?> {
            return arrayOfNulls(size)
        }
    }
}
