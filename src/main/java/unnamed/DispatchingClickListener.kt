/*
 * Routes a click to one of many handlers chosen by an integer kind fixed at construction, with
 * target holding the object that the chosen branch casts and acts on. Each branch casts target to
 * the type it expects, so kind and target must be paired correctly when the listener is built, or
 * the click throws ClassCastException. Most branches forward to a callback or listener stored on
 * the target and do nothing when it is null. A few branches start an activity, show a dialog,
 * switch password masking or send a network request instead.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.format.DateUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.`TopicDataStoreImpl$startBoostTopic$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.StartBoostTopicParams
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.PublishCarouselCardActivity
import com.brirelor.wakiex.presentation.ui.widget.chat.message.OtherGiftMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.chat.message.OtherPhotoMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.chat.message.OtherTextMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.chat.message.OwnTextMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.chat.message.OwnVoiceMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.club.chat.OwnClubMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.comment.OtherCommentView
import com.brirelor.wakiex.presentation.ui.widget.comment.OwnCommentView
import com.brirelor.wakiex.presentation.ui.widget.feed.NoNeedWaitCarouselItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicCarouselItemView
import com.brirelor.wakiex.presentation.ui.widget.gifts.MultisendGiftCandidateListItemView
import com.brirelor.wakiex.presentation.ui.widget.mute.MutedUserView
import com.brirelor.wakiex.presentation.ui.widget.pay.MultichoiceOnboardingSubscriptionPopupView
import com.brirelor.wakiex.presentation.ui.widget.pay.SimpleOnboardingSubscriptionPopupView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileBotPromoItemView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileErrorView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileExpandGiftsItemView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileWishlistItemView
import com.brirelor.wakiex.presentation.ui.widget.topic.RocketBackgroundPreviewView
import com.brirelor.wakiex.presentation.ui.widget.topic.SimpleRocketBackgroundPreviewView
import zendesk.classic.messaging.MessagingActivity
import zendesk.support.request.RequestActivity
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod

/**
 * kind selects the branch in onClick and target is the object that branch works on; both are fixed
 * for the listener's lifetime, so each instance serves one control.
 */
class DispatchingClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    /**
     * Pairs a photo message view with kind 10, the branch that opens a subscription popup for it.
     */
    constructor(view: OtherPhotoMessageItemView, message: Message) : this(10, view)

    /**
     * Only kinds 4, 18, 24, 25 and 26 pass the clicked view on; every other branch works from
     * target alone, and several shadow the parameter with a local of the same name.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val action = target as ThrowingAction
                // fail is called first, and then the branch throws, so this click never returns
                // normally.
                action.fail()
                throw NullPointerException()
            }
            1 -> {
                val activity = target as MessagingActivity
                val keyVisibilityRequest = MessagingActivity.x
                // Opens the system app-details settings screen for this app, addressed by a
                // package URI built from the activity's own package name.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val fromParts = Uri.fromParts("package", activity.packageName, null)
                intent.data = fromParts
                activity.startActivity(intent)
            }
            2 -> {
                val view = target as MultichoiceOnboardingSubscriptionPopupView
                val paint = MultichoiceOnboardingSubscriptionPopupView.viewProperties
                // Only the close callback runs; with none set, the click does nothing.
                view.onCloseClick?.invoke()
            }
            3 -> {
                val view = target as MultisendGiftCandidateListItemView
                val properties = MultisendGiftCandidateListItemView.viewProperties
                // Toggles first so the listener receives the new checked value, then refreshes the
                // view so it shows that same state.
                view.toggle()

                view.listener?.onCandidateToggled(view, view.candidateForGift, view.checked)
                view.refreshState()
            }
            4 -> {
                val holder = target as ViewActionHandler
                holder.onViewClick(view)
            }
            5 -> {

                MutedUserView.onItemClick(target as MutedUserView)
            }
            6 -> {
                // The stored action must be a ClickAction; a holder carrying another type throws
                // here.
                val holder = target as ClickHolder
                (holder.action as ClickAction).invoke()
            }
            7 -> {
                val view = target as NoNeedWaitCarouselItemView
                val kCallable = NoNeedWaitCarouselItemView.viewProperties
                // The card click is forwarded only while the interaction flag read from
                // TopicCarouselItemView is set, so clearing that flag also silences these cards.
                if (TopicCarouselItemView.isInteractionEnabled) {
                    view.carouselNoNeedWaitCardActionsListener?.onNoNeedWaitCardClick(view.card)
                }
            }
            8 -> {
                val view = target as OtherCommentView
                val kCallable = OtherCommentView.viewProperties
                (view.othersCommentActionsListener as CommentActionsHandler?)?.onOtherCommentClick(view.topicComment)
            }
            9 -> {
                val view = target as OtherGiftMessageItemView
                val properties = OtherGiftMessageItemView.viewProperties
                val chatActionsListener = view.chatActionsListener
                if (chatActionsListener != null) {
                    val message = view.message
                    val presenter = chatActionsListener as ChatPresenter
                    // A null attachment or null content leaves gift null and ends the branch
                    // without opening anything.
                    val gift = (message.attachment?.content as AttachmentContent.Gift?)?.gift
                    if (gift != null) {
                        // The pending request is cleared before the gift sender starts.
                        presenter.pendingRequest = null
                        val fragment = presenter.view as ChatFragment?
                        if (fragment != null) {
                            GiftSenderActivity.start(fragment, 45, gift, false, null, false, null,
                                    "gifts_by_chat_compliment")
                        }
                    }
                }
            }
            10 -> {
                val view = target as OtherPhotoMessageItemView
                val properties = OtherPhotoMessageItemView.viewProperties
                val chatActionsListener = view.chatActionsListener
                if (chatActionsListener != null) {
                    val presenter = chatActionsListener as ChatPresenter
                    val fragment = presenter.view as ChatFragment?
                    if (fragment != null) {
                        // The HTML popup is chosen only when the HTML paywall is enabled and the
                        // user is outside the onboarding-only test group; for example, enabled but
                        // inside that group gives the native popup.
                        val useHtmlPopup = presenter.paidFeatures.isHtmlPaywallEnabled() &&
                                !presenter.takeoffStatus.isInAbTestGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)
                        val action = SubscriptionAction.SUBSCRIBE
                        val context = fragment.requireContext()
                        if (useHtmlPopup) {
                            // Both popups get the same popup type, action and request code 2827,
                            // so the fragment's result handling sees one code whichever popup was
                            // shown.
                            fragment.startActivityForResult(HtmlSubscriptionPayPopupActivity.createIntent(
                                    context, PopupType.AI_BOT_PHOTO, action, null), 2827)
                        } else {
                            fragment.startActivityForResult(SubscriptionPayPopupActivity.createIntent(
                                    context, PopupType.AI_BOT_PHOTO, action, null), 2827)
                        }
                    }
                }
            }
            11 -> {
                val view = target as OtherTextMessageItemView
                val properties = OtherTextMessageItemView.viewProperties
                val chatActionsListener = view.chatActionsListener
                if (chatActionsListener != null) {
                    val message = view.message
                    val presenter = chatActionsListener as ChatPresenter
                    val quote = message.quote
                    // The quote opens only when it is present and available; the message's own id
                    // is passed only when the message is valid, and null otherwise.
                    if (quote != null && quote.isAvailable()) {
                        val quoteId = message.quote!!.id
                        presenter.onQuoteClick(quoteId, if (message.isValid()) message.id else null)
                    }
                }
            }
            12 -> {
                OwnClubMessageItemView.onMessageClick(target as OwnClubMessageItemView)
            }
            13 -> {
                OwnCommentView.onCommentClick(target as OwnCommentView)
            }
            14 -> {
                OwnTextMessageItemView.onMessageClick(target as OwnTextMessageItemView)
            }
            15 -> {
                OwnVoiceMessageItemView.onMessageClick(target as OwnVoiceMessageItemView)
            }
            16 -> {
                val holder = target as PasswordToggleHolder
                val editText = holder.editText
                if (editText != null) {
                    // The cursor end is saved before the switch and put back after it so the
                    // cursor keeps its place; a negative value means there was no selection, and
                    // then nothing is restored.
                    val selectionEnd = editText.selectionEnd
                    // A PasswordTransformationMethod means the text is masked, so it is removed to
                    // show the text; any other state, including none, gets the shared masking
                    // instance.
                    val isPasswordHidden = editText.transformationMethod is PasswordTransformationMethod
                    if (isPasswordHidden) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    // Runs after the switch so the toggle's look matches the new masking state.
                    holder.refreshToggleState()
                }
            }
            17 -> {
                val holder = target as ProfileBotPromoItemView
                holder.onPromoClick?.invoke()
            }
            18 -> {
                val holder = target as ProfileActionHandler
                holder.onViewClick(view)
            }
            19 -> {
                val fragment = target as EditProfileFragment
                val companion = EditProfileFragment.Companion
                // With no presenter, or later no attached view, the click does nothing.
                val presenter = fragment.presenterDelegate().presenter as EditProfilePresenter?
                if (presenter != null) {
                    val profileView = presenter.view as EditProfileFragment?
                    if (profileView != null) {
                        val time = presenter.profile.params.nextNameChangeTime
                        val string = profileView.getString(R.string.dialog_change_name_unavailable_message_1_new)
                        // The same next-allowed-change time is rendered twice with different
                        // DateUtils flags and fed into the second message string.
                        val formatArgs = arrayOf<Any>(
                                DateUtils.formatDateTime(profileView.context, time.toMillis(false), 24),
                                DateUtils.formatDateTime(profileView.context, time.toMillis(false), 9))
                        val string1 = profileView.resources
                                .getString(R.string.dialog_change_name_unavailable_message_2_new, *formatArgs)
                        val builder = DialogBuilder(profileView.context)
                        // The final message is the first string, a space, then the formatted
                        // second string.
                        val message = StringConcat.concat(string, " ", string1)
                        builder.setMessage(message)
                        builder.setPositiveButton(android.R.string.ok, null)
                        builder.setCancelable(true)
                        // The dialog can be cancelled, its OK button only dismisses it, and it is
                        // kept on the fragment's alertDialog field.
                        profileView.alertDialog = builder.show()
                    }
                }
            }
            20 -> {
                val holder = target as ProfileErrorView
                holder.onRetryClick?.invoke()
            }
            21 -> {
                val holder = target as ProfileExpandGiftsItemView
                holder.onExpandClick?.invoke()
            }
            22 -> {
                ProfileWishlistItemView.onWishlistClick(target as ProfileWishlistItemView)
            }
            23 -> {
                val activity = target as PublishCarouselCardActivity
                val companion = PublishCarouselCardActivity.Companion
                val presenter = activity.presenterDelegate().presenter as PublishCarouselCardPresenter?
                if (presenter != null && !presenter.boostRequested) {
                    presenter.boostRequested = true
                    presenter.showProgress()
                    val topicRepository = presenter.topicRepository
                    val id = presenter.topic.id
                    // Sends the start-boost request for the current topic id; the two
                    // BoostTopicCallback instances, built with 0 and 1 around the same presenter,
                    // receive the request's outcomes.
                    Subscriptions.subscribe(topicRepository.dataStore.apiClient.executeRequest(
                            ApiMethod.START_BOOST_TOPIC, StartBoostTopicParams(id, null), true,
                            `TopicDataStoreImpl$startBoostTopic$$inlined$executeRequest$default$1`()),
                            BoostTopicCallback(presenter, 0), BoostTopicCallback(presenter, 1),
                            null, false, false, false, 124)
                }
            }
            24 -> {
                // Same handling as kind 18: the clicked view goes to the handler.
                val holder = target as ProfileActionHandler
                holder.onViewClick(view)
            }
            25 -> {
                // Same handling as kinds 18 and 24.
                val holder = target as ProfileActionHandler
                holder.onViewClick(view)
            }
            26 -> {
                // Hands both the activity and the clicked view to its static f.
                RequestActivity.f(target as RequestActivity, view)
            }
            27 -> {
                val view = target as RocketBackgroundPreviewView
                // The callback gets the view itself and its background; without a callback nothing
                // happens.
                view.onClick?.invoke(view, view.rocketBackground)
            }
            28 -> {
                val view = target as SimpleOnboardingSubscriptionPopupView
                val paint = SimpleOnboardingSubscriptionPopupView.viewProperties
                view.onCloseClick?.invoke()
            }
            else -> {
                // Every kind not matched above, whether negative or 29 and beyond, lands here, so
                // target must then be a SimpleRocketBackgroundPreviewView.
                val view = target as SimpleRocketBackgroundPreviewView
                view.onClick?.invoke(view, view.rocketBackground)
            }
        }
    }
}
