/*
 * Wraps a numbered set of unrelated operations as a no-argument function object: the constructor
 * fixes an id, a receiver object and one argument, and each call to invoke runs the branch for
 * that id. Each branch casts the receiver and argument to the types it needs, so a mismatched pair
 * throws ClassCastException at call time rather than at construction. Branches return Unit for
 * side effects, a built value such as a channel, descriptor, map, path or view, or null after
 * Checks.reportNull. The three fields are read-only and invoke keeps no state of its own, so the
 * same instance can be invoked repeatedly.
 */
package unnamed

import android.app.NotificationChannel
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.util.Base64
import android.view.View
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.activity.ActivityContent
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.push.PushContent
import com.brirelor.wakiex.domain.model.push.PushPayload
import com.brirelor.wakiex.domain.model.push.PushType
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.widget.SwipeRevealLayout
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicCarouselItemView
import kotlinx.serialization.descriptors.SerialDescriptor
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import timber.log.Timber
import com.brirelor.wakiex.presentation.ui.adapter.topic.TopicCommentsAdapter

/**
 * Runs one of several lambda bodies, selected by [functionId], on [dataHolder] and [argument].
 */
class LambdaDispatcher(
    val dataHolder: Any?,
    val functionId: Int,
    val argument: Any?,
) : () -> Any? {

    /**
     * Picks a branch by functionId; ids 0 to 15 each have a branch, and any other value, including
     * negatives, falls through to the final reaction branch.
     */
    override fun invoke(): Any? {
        return when (functionId) {
            0 -> {
                val self = dataHolder as App
                val activityItem = argument as ActivityItem<*>

                // The activity data is cast to ActivityContent.OnAir three times, so any other
                // content type throws before a notification is built; the title, content id and
                // stage all come from that one object.
                self.notificationHelper
                    .showActivityNotification(PushPayload(
                        null,
                        self.getString(R.string.notification_club_air_started_title,
                            (activityItem.data as ActivityContent.OnAir).title),
                        activityItem.text.replace("\\*", ""),
                        PushType.ACTIVITY_ON_AIR,
                        activityItem.club?.avatar,
                        false,
                        PushContent(contentId = (activityItem.data as ActivityContent.OnAir).contentId,
                            stage = (activityItem.data as ActivityContent.OnAir).stage),
                        0
                    ))
                Unit
            }
            1 -> {
                val self = dataHolder as App
                val message = argument as Message

                // The preview text depends only on the first attachment; the hex values are
                // Unicode code points turned into strings and passed as format arguments to the
                // matching string resource.
                val lastMessage: Any = when (message.attachments?.firstOrNull()?.contentType) {
                    AttachmentContentType.IMAGE -> self.getString(R.string.chat_last_message_photo,
                        String(Character.toChars(0x1F4F7)))
                    AttachmentContentType.VOICE -> self.getString(R.string.chat_last_message_voice,
                        String(Character.toChars(0x1F399)))
                    AttachmentContentType.GIFT -> self.getString(R.string.chat_last_message_gift,
                        String(Character.toChars(0x1F381)))
                    else -> {
                        // A message with no recognised attachment and null text reports through
                        // Checks.reportNull and returns null from invoke itself, so no chat
                        // notification is shown.
                        val text = message.text ?: run {
                            Checks.reportNull()
                            return null
                        }
                        TextCleaner.clean(
                            MessageTextFormatter.format(self, text, message.author.isBot, false)
                        )
                    }
                }
                // An author without an avatar gets an android.resource URI pointing at a bundled
                // drawable, chosen by gender, so the notification always has an image address.
                val trayImageUrl = when {
                    message.author.avatar != null -> message.author.avatar
                    else -> {
                        val id = when {
                            message.author.gender == Gender.FEMALE -> R.drawable.img_avatar_default_female
                            else -> R.drawable.img_avatar_default
                        }
                        "android.resource://${self.packageName}/$id"
                    }
                }

                self.notificationHelper
                    .showChatNotification(PushPayload(
                        null,
                        UserNameFormatter.formatName(message.author, self, false, false, false, false,
                            NameContext.UNKNOWN, false).toString(),
                        lastMessage.toString(),
                        PushType.CHAT,
                        trayImageUrl,
                        false,
                        PushContent(
                            chatId = message.chatId
                        ),
                        0
                    ))
                Unit
            }
            2 -> {
                val self = dataHolder as NotificationChannels
                val soundProfile = argument as SoundProfile

                // Builds the channel from the NotificationChannels entry, resolving the display
                // name through the application context, with lights always enabled.
                NotificationChannel(
                    self.id,
                    AppContext.get().getString(self.nameResId),
                    self.importance,
                ).apply {
                    enableVibration(self.vibrationEnabled)
                    enableLights(true)

                    self.group?.let { group -> setGroup(group.id) }
                    setShowBadge(self.showBadge)

                    if (soundProfile == SoundProfile.RINGER) {
                        // The pattern means no initial delay, then 500 ms of vibration followed by
                        // 1000 ms of pause, and it is applied only for the ringer profile.
                        vibrationPattern = arrayOf(0L, 500L, 1000L).toLongArray()
                    }

                    // Ringer channels use ringtone usage on the ring stream; all other profiles
                    // use plain notification usage.
                    self.sound?.let {
                        setSound(
                            it,
                            if (soundProfile == SoundProfile.RINGER) {
                                AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                    .setLegacyStreamType(AudioManager.STREAM_RING)
                                    .build()
                            } else {
                                AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .build()
                            }
                        )
                    }
                    // This runs after any sound set above, so whenever soundOverride is null the
                    // channel ends up silent even if a sound URI was present.
                    if (self.soundOverride == null) {
                        setSound(null, null)
                    }
                }
            }
            3 -> {
                val self = dataHolder as ClubChatAdapter
                val clubChatMessage = argument as ClubChatMessage

                // Toggles selection of the tapped message; the listener fires only when an id is
                // added, not when it is removed.
                when (self.selectedIds.contains(clubChatMessage.id)) {
                    true -> self.selectedIds.remove(clubChatMessage.id)
                    false -> {
                        self.selectedIds.add(clubChatMessage.id)
                        self.listener?.invoke()
                    }
                }
                val items = self.items
                if (items != null) {
                    // Redraws only the row holding this message; a null item list is reported and
                    // the branch yields null instead of Unit.
                    self.notifyItemChanged(items.indexOf(clubChatMessage))
                    Unit
                } else {
                    Checks.reportNull()
                    null
                }
            }
            4 -> {
                val self = dataHolder as EnumValuesSerializer
                val serialName = argument as String

                val values = self.values
                // Creates a descriptor sized to the enum constant count and registers each
                // constant's name as a non-optional element, in declaration order.
                val descriptor = EnumValuesDescriptor(serialName, values.size)
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
                descriptor
            }
            5 -> {
                val self = dataHolder as HtmlSubscriptionPayPopupActivity
                val html = argument as String

                // Mode and visibility are updated on every call, but the HTML is loaded at most
                // once per activity because isHtmlLoaded is set before loading.
                self.displayMode = PaywallDisplayMode.POPUP
                self.webView.visibility = View.VISIBLE
                if (!self.isHtmlLoaded) {
                    self.isHtmlLoaded = true
                    Timber.tag(LogTag.HtmlPaywall.tag).d("setTemplate")
                    // The page is passed to loadData as base64 with the "base64" encoding flag, so
                    // UTF-8 text reaches the WebView byte for byte.
                    val encoded = Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
                    self.webView.loadData(encoded, "text/html; charset=utf-8", "base64")
                }
                Unit
            }
            // Forwards the connection and stream unchanged; the result is whatever that call
            // returns.
            6 -> Http2Connection.ReaderRunnable.c(dataHolder as Http2Connection, argument as Http2Stream)
            7 -> Http2Connection.ReaderRunnable.a(dataHolder as Http2Connection, argument as Http2Settings)
            8 -> {
                val self = dataHolder as SerialDescriptor
                val json = argument as JsonFormat

                val result: MutableMap<String, Int> = mutableMapOf()
                // Maps every alternative name to its element index; compatibility between the
                // format and descriptor is checked before any element is read.
                requireCompatibility(json, self)

                for (elementIndex in 0..<self.elementsCount) {
                    // singleOrNull yields null both when an element has no NamedAnnotation and
                    // when it has more than one, so such elements add no aliases.
                    val aliasAnnotation = self
                        .getElementAnnotations(elementIndex)
                        .filterIsInstance<NamedAnnotation>()
                        .singleOrNull()

                    if (aliasAnnotation != null) {
                        for (alias in aliasAnnotation.names) {
                            val holderKind = if (self.kind == SerialKinds.ENUM) {
                                "enum value"
                            } else {
                                "property"
                            }

                            // The first element to claim a name keeps it; for example, if elements
                            // 0 and 2 both list "id", the loop throws DuplicateNameException while
                            // processing element 2, naming both elements.
                            if (alias !in result.keys) result[alias] = elementIndex
                            else throw DuplicateNameException(formatJsonError(
                                "The suggested name '$alias' for $holderKind ${self.getElementName(elementIndex)} is already one of the names for $holderKind ${self.getElementName(result.getValue(alias))} in $self",
                                null, null, -1, null
                            ))
                        }
                    }
                }
                // When no element declares aliases, the shared empty map is returned instead of
                // the new mutable one.
                if (result.isEmpty()) emptyMap<String, Int>() else result
            }
            9 -> {
                val self = dataHolder as Regex
                val input = argument as CharSequence

                // find(0) resets the matcher and searches from the start, so only the first match
                // is wrapped; no match gives null.
                val matcher = self.toPattern().matcher(input)
                if (matcher.find(0)) RegexMatchResult(matcher, input) else null
            }
            10 -> SwipeRevealHelper(dataHolder as Context, (argument as SwipeRevealLayout).gestureListener)
            11 -> {
                val self = dataHolder as TalkRequestPresenter
                val talkRequest = argument as TalkRequest

                self.isLoading = true
                self.view?.setHostLocked(true)
                // Marks the presenter busy and locks the host before subscribing, and hands the
                // presenter and request to two callback objects distinguished by the ids 1 and 2.
                subscribeWithCallbacks(self.talkRepo.requestTalk(talkRequest.topic.id, talkRequest.author.id),
                    TalkRequestCallbacks(self, talkRequest, 1),
                    TalkRequestCallbacks(self, talkRequest, 2),
                    null, false, false, false
                )
                Unit
            }
            12 -> TopicCarouselItemView.createCardTextView(dataHolder as Context, argument as TopicCarouselItemView)
            13 -> {
                val self = dataHolder as TopicCommentsAdapter
                val topicComment = argument as TopicComment

                // Same toggle rule as the club chat branch: removal is silent, while adding a
                // comment id also notifies the listener.
                when (self.selectedIds.contains(topicComment.id)) {
                    true -> self.selectedIds.remove(topicComment.id)
                    false -> {
                        self.selectedIds.add(topicComment.id)
                        self.listener?.invoke()
                    }
                }
                val items = self.items
                if (items != null) {
                    self.notifyItemChanged(items.indexOf(topicComment))
                    Unit
                } else {
                    Checks.reportNull()
                    null
                }
            }
            14 -> {
                val self = dataHolder as ArrayList<*>
                val field = argument as ParsedUrl

                // The list is only checked for being non-empty; its contents are never read, and
                // an empty list yields an empty path.
                var path = ""
                if (self.isNotEmpty()) {
                    // The path starts after "<scheme>://".
                    val startIndex = field.url.indexOf('/', startIndex = field.scheme.name.length + 3)
                    if (startIndex != -1) {
                        path = field.url.indexOfAny(chars = charArrayOf('?', '#'), startIndex = startIndex).let { endIndex ->
                            if (endIndex == -1) {
                                field.url.substring(
                                    startIndex = startIndex
                                )
                            } else {
                                field.url.substring(
                                    startIndex = startIndex,
                                    endIndex = endIndex,
                                )
                            }
                        }
                    }
                }
                path
            }
            15 -> {
                val roles = dataHolder as List<*>
                val profile = argument as ProfileActionsPresenter

                // Only when the role list contains DEV, the viewed user has a full-size avatar and
                // the profile is not the user's own is the avatar URL opened in the activity found
                // from the profile view's context.
                if (UserRole.DEV in roles) {
                    profile.fullUser
                        ?.avatarFullsize
                        ?.takeUnless { profile.isSelf }
                        ?.let {
                            val activity = ProfileActionsPresenter.findActivity(profile.profileView.context)
                            activity.openUrl(it, null)
                        }
                }
                Unit
            }
            else -> {
                // Passes the chosen moderation reaction on to the presenter's inner presenter.
                val self = dataHolder as ProfileActionsPresenter
                val reaction = argument as ModerationReaction

                self.presenter.onReactionSelected(reaction)
                Unit
            }
        }
    }
}
