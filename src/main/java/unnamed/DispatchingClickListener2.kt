/*
 * Turns a click on one of many unrelated views into the action that belongs to it. The constructor
 * fixes the receiver, a case number and one extra value. onClick casts both values to the types
 * that case expects and hands off to the receiver's listener, presenter or static handler. Because
 * the casts happen only at click time, a listener built with a mismatched case and value pair
 * fails with a ClassCastException when tapped, not when created. The listener keeps no state
 * beyond its three fields; every change it makes lands in the views, presenters and preferences it
 * reaches through the target.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckedTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brirelor.wakiex.domain.model.SavedUserToken
import com.brirelor.wakiex.domain.model.chat.Icebreaker
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.feed.SuggestedTopic
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import com.brirelor.wakiex.domain.model.users.ProfileBadge
import com.brirelor.wakiex.domain.model.users.ProfileShape
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.ProfileContact
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileContactsActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.CarouselCardCreateActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.MyCardActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.PublishCarouselCardActivity
import com.brirelor.wakiex.presentation.ui.widget.chat.ChatIcebreakersView
import com.brirelor.wakiex.presentation.ui.widget.chat.message.BaseMessageView
import com.brirelor.wakiex.presentation.ui.widget.chat.message.OtherPhotoMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.club.chat.BaseClubMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.club.chat.ClubChatMessageView
import com.brirelor.wakiex.presentation.ui.widget.club.chat.OtherClubMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.comment.BaseCommentView
import com.brirelor.wakiex.presentation.ui.widget.comment.CommentItemView
import com.brirelor.wakiex.presentation.ui.widget.dialer.AiDialerView
import com.brirelor.wakiex.presentation.ui.widget.feed.BoostCarouselItemView
import com.brirelor.wakiex.presentation.ui.widget.gifts.BaseSubProductView
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftChooserWishlistItemView
import com.brirelor.wakiex.presentation.ui.widget.gifts.InappBadgedProductView
import com.brirelor.wakiex.presentation.ui.widget.gifts.InappProductView
import com.brirelor.wakiex.presentation.ui.widget.pay.BadgedInappPopupView
import com.brirelor.wakiex.presentation.ui.widget.pay.InappPopupView
import com.brirelor.wakiex.presentation.ui.widget.pay.MultichoiceSubscriptionPopupView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileBaseInfoView
import com.brirelor.wakiex.presentation.ui.widget.reactions.MenuAndReactionsPopupView
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.OthersCommentActionsListener
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.ClubMessageActionsListener

/**
 * Click listener shared by many views; [caseId] selects which handler runs
 * with the captured [target] and [argument].
 */
class DispatchingClickListener2(
    val target: Any?,
    val caseId: Int,
    val argument: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each instance always runs the same branch, since caseId is a val. Numbers 0 to 28 have
        // their own branch, and every other value, including negatives, falls to the last one.
        when (caseId) {
            0 -> (target as AiDialerView).run {
                val user = argument as User

                // With no user listener set, the tap does nothing.
                onUserClickListener?.invoke(user)
            }
            // Product selection goes to a static handler on the popup, which receives the popup
            // and the tapped product view.
            1 -> BadgedInappPopupView.onBadgedProductSelected(
                target as BadgedInappPopupView,
                argument as InappBadgedProductView
            )
            2 -> (target as BaseCommentView).run {
                val commenter = argument as User

                val listener = commonCommentActionsListener
                // The only action here is opening the commenter's profile; with no comment
                // listener attached, the tap is ignored.
                if (listener != null) {
                    (listener as OthersCommentActionsListener).openUserProfile(commenter)
                }
            }
            3 -> (target as CommentItemView).run {
                val key = (argument as Map.Entry<*, *>).key as ReactionType

                // Tapping the reaction already chosen clears it, and any other reaction replaces
                // it: with reaction A selected, tapping A gives null, while tapping B gives B.
                selectedReaction = if (selectedReaction != key) key else null

                // The view is redrawn before the listener hears of the change, so the new state
                // shows even when no listener is attached.
                updateReactions()

                val listener = commonCommentActionsListener
                if (listener != null) {
                    (listener as OthersCommentActionsListener).setCommentReaction(
                        topicComment,
                        selectedReaction
                    )
                }
            }
            4 -> (target as ClubChatMessageView).run {
                val key = (argument as Map.Entry<*, *>).key as ReactionType

                // This is the same toggle as for comments, and the listener receives the new
                // value, which is null when the tapped reaction was already selected.
                selectedReaction = if (selectedReaction != key) key else null

                updateReactions()

                val listener = commonClubMessageActionsListener
                if (listener != null) {
                    (listener as ClubMessageActionsListener).toggleReaction(
                        message,
                        selectedReaction
                    )
                }
            }
            5 -> (target as BaseClubMessageItemView).run {
                val user = argument as User

                val listener = commonClubMessageActionsListener
                if (listener != null) {
                    val presenter = listener as ClubMessageActionsListener
                    // Boosted authors other than the signed-in profile open the carousel instead
                    // of the message menu; the user id fills both id arguments.
                    if (user.isBoosted && user.id != presenter.profile.id) {
                        val fragment = presenter.view as ClubChatFragment?
                        if (fragment != null) {
                            CarouselHelper.showCarousel(
                                fragment.requireActivity() as ActivityHost,
                                fragment.childFragmentManager,
                                "user",
                                user.id,
                                user.id,
                            )
                        }
                        // Returning here keeps the message options from also opening for a boosted
                        // user, even when no fragment was available to show the carousel.
                        return
                    }
                    // Reached for non-boosted users and for the profile's own messages; with no
                    // fragment attached, nothing is shown.
                    val fragment = presenter.view as ClubChatFragment?
                    fragment?.showMessageOptions(user, presenter.profile)
                }
            }
            6 -> (target as BaseMessageView).run {
                val key = (argument as Map.Entry<*, *>).key as ReactionType

                selectedReaction = if (selectedReaction != key) key else null

                updateReactions()

                // Unlike the club variants, the chat listener is cast straight to ChatPresenter.
                val listener = chatActionsListener
                if (listener != null) {
                    (listener as ChatPresenter).toggleReaction(
                        message,
                        selectedReaction
                    )
                }
            }
            7 -> (target as BoostCarouselItemView).run {
                val topic = argument as SuggestedTopic

                // The card shown by this item is passed along with the topic id, so the listener
                // gets both the card and the tapped topic.
                carouselBoostCardActionsListener?.onCardClicked(currentCard, topic.id)
            }
            8 -> (target as CarouselCardCreateActivity).run {
                val topic = argument as Topic

                val presenter = presenterHolder().presenter
                if (presenter != null) {
                    // The launch goes through the presenter's attached view rather than the
                    // target, so nothing starts while the presenter has no view.
                    val activity = (presenter as CarouselCardCreateView).view as CarouselCardCreateActivity?
                    if (activity != null) {
                        val intent = Intent(activity, PublishCarouselCardActivity::class.java)
                            .putExtra("ARG_TOPIC", topic)
                        // 1234 is the request code that comes back with this activity's result in
                        // onActivityResult.
                        activity.startActivityForResult(intent, 1234)
                    }
                }
            }
            9 -> (target as ChatIcebreakersView).run {
                val icebreaker = argument as Icebreaker

                val listener = actionsListener
                if (listener != null) {
                    val fragment = (listener as TypedHolder).value as ChatFragment
                    val presenter = fragment.presenterDelegate().presenter as ChatPresenter?
                    if (presenter != null) {
                        // Text icebreakers are sent at once, and gift icebreakers open the gift
                        // sender instead. Any other type only reaches the tracking below.
                        when (icebreaker.type) {
                            Icebreaker.Type.TEXT -> presenter.sendIcebreakerMessage(icebreaker.text, icebreaker.id)
                            Icebreaker.Type.GIFT -> {
                                val recipient = presenter.recipient
                                if (recipient != null) {
                                    // The icebreaker id is stored on the presenter before the gift
                                    // screen opens, and only when a recipient exists; with no
                                    // attached fragment the id is still stored but nothing is
                                    // launched.
                                    presenter.pendingDraft = icebreaker.id
                                    val chatFragment = presenter.view as ChatFragment?
                                    if (chatFragment != null) {
                                        // 45 is the request code, and the icebreaker id and a
                                        // source label are sent along with the launch.
                                        GiftSenderActivity.startGiftSenderForResult(
                                            chatFragment,
                                            45,
                                            null,
                                            false,
                                            recipient,
                                            false,
                                            icebreaker.id,
                                            "gifts_by_chat"
                                        )
                                    }
                                }
                            }
                        }
                        // Tracking runs for both types after the action and is skipped when
                        // there is no recipient.
                        val trackedRecipient = presenter.recipient ?: return
                        val params = mutableMapOf(
                            "recipient_id" to trackedRecipient.id,
                            "icebreaker_id" to icebreaker.id,
                        )
                        // chat_id is added only when a chat exists, so the event carries either
                        // two or three parameters.
                        val chat = presenter.chat
                        if (chat != null) {
                            params["chat_id"] = chat.id
                        }
                        presenter.trackIcebreakerEvent("use_icebreakers", params)
                    }
                }
            }
            10 -> (target as SavedTokenAdapter).run {
                val itemView = argument as View

                // The token comes from the clicked row's tag, not from the listener's target.
                onTokenClick(itemView.tag as SavedUserToken)
            }
            11 -> (target as UserItemViewHolder).run {
                val user = argument as User

                onUserClick?.invoke(user)
            }
            12 -> (target as CarouselPromoAdapter).run {
                val topic = argument as Topic

                // card must be non-null at click time, because the !! throws otherwise.
                listener.onTopicClick(card!!, topic)
            }
            13 -> (target as GiftChooserWishlistItemView).run {
                val gift = argument as Gift

                onGiftClick?.invoke(gift)
            }
            14 -> InappPopupView.onProductSelected(
                target as InappPopupView,
                argument as InappProductView
            )
            15 -> {
                val option = target as AnswerOption?
                val fragment = argument as InputRequiredQuestionAnswerFragment

                // When the custom option is tapped while the host activity is active, the keyboard
                // is hidden for both the window token and the application window token. The click
                // ends there, so selection and sending are skipped.
                if (option is CustomAnswerOption) {
                    val host = fragment.activity as? ActivityHost
                    if (host != null && host.active) {
                        val contentView = fragment.contentView
                        val manager = contentView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        manager.hideSoftInputFromWindow(contentView.windowToken, 0)
                        manager.hideSoftInputFromWindow(contentView.applicationWindowToken, 0)
                        return
                    }
                }
                // Every other tap marks the tapped view as the selection before the presenter is
                // told.
                fragment.updateOptionSelection(view, option)

                val presenter = fragment.presenterDelegate().presenter as RequiredQuestionsPresenter?
                if (presenter != null) {
                    presenter.selectedItem = option
                    // A custom option reaches this point only when the host is absent or inactive.
                    // It is then sent, tracked, and its countdown started, in that order.
                    if (option is CustomAnswerOption) {
                        presenter.sendAnswer()
                        presenter.trackEvent("question_created", "selected")
                        presenter.startCountdown()
                    }
                }
            }
            16 -> (target as MenuAndReactionsPopupView).run {
                val item = argument as MenuItemData

                // The menu item handler runs before the selection callback.
                menuItemClickListener?.onMenuItemClick(item)
                menuItemSelected?.invoke()
            }
            17 -> (target as MenuItemClickHandler).run {
                val item = argument as MenuItem

                menu.performItemAction(item, null, 0)
            }
            18 -> (target as MoreFragment).run {
                val item = argument as MenuItem

                // The fragment's own options-menu handling is reused for the tapped item.
                onOptionsItemSelected(item)
            }
            // Product clicks go to a static handler, which receives the popup and the tapped
            // product view.
            19 -> MultichoiceSubscriptionPopupView.handleProductClick(
                target as MultichoiceSubscriptionPopupView,
                argument as BaseSubProductView
            )
            20 -> (target as MyCardActivity).run {
                val item = argument as MutableTextState

                val presenter = presenterHolder().presenter as MyCardPresenter?
                if (presenter != null) {
                    val selectedLanguage = item.value as UserLanguage
                    // The choice is stored under prefer_voice_language as the language code, and
                    // apply writes it in the background. This happens before the presenter's topic
                    // language changes.
                    presenter.preferences.prefs.edit()
                        .putString("prefer_voice_language", selectedLanguage.code)
                        .apply()
                    presenter.topicLanguage = selectedLanguage
                }
                // The local field and the label update even when no presenter is attached.
                language = item.value as UserLanguage
                languageView.text = (item.value as UserLanguage).titleOrig
                bottomSheetBehavior.v(BottomSheetBehavior.STATE_HIDDEN)
            }
            21 -> (target as CheckedTextView).run {
                // The row is checked before the callback runs. The callback receives the tag of
                // the clicked view, which must be an Int.
                isChecked = true

                val callback = (argument as CallbackHolder).callback as NativeClickListener
                callback.invoke(view.tag as Int)
            }
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val function = target as (ChooserOption) -> Unit
                val item = argument as ChooserOption

                // The target itself is the function to call, with the option as its argument.
                function.invoke(item)
            }
            23 -> (target as OtherClubMessageItemView).run {
                val message = argument as ClubChatMessage

                val listener = otherClubMessageActionsListener
                // Complaint toggling is left entirely to the listener; with none attached, the tap
                // is ignored.
                if (listener != null) {
                    (listener as ClubMessageActionsListener).toggleComplaint(message)
                }
            }
            24 -> (target as OtherPhotoMessageItemView).run {
                val message = argument as Message

                val listener = chatActionsListener
                if (listener != null) {
                    val presenter = listener as ChatPresenter
                    val unblurredAttachments = presenter.pendingSendQueue
                    val attachment = message.findImageAttachment()
                    if (attachment != null) {
                        val id = attachment.id
                        // The id joins pendingSendQueue before the request starts, so later taps
                        // on the same photo send no second unblur request. Attachments without an
                        // id are skipped.
                        if (id != null && !unblurredAttachments.contains(id)) {
                            unblurredAttachments.add(id)
                            val repository = presenter.attachmentUploader as DataStoreAttachmentRepository
                            repository.dataSource.unblurAttachment(id).subscribeRequest(
                                MessageSendCallback(presenter, id, message, 2),
                                MessageListCallback(presenter, id, 0),
                            )
                        }
                    }
                }
            }
            25 -> (target as ProfileBaseInfoView).run {
                val user = argument as User

                // On one's own profile, or for a user without an avatar, the photo listener runs;
                // otherwise the avatar listener does. For example, another user with an avatar
                // opens the avatar handler.
                val photoClickListener1 = if (isMyProfile || user.avatar == null) {
                    onPhotoClickListener
                } else {
                    onAvatarClickListener
                }
                photoClickListener1?.invoke()
            }
            26 -> (target as LazyViewHolder).run {
                val user = argument as ExtendedUser

                // Unlike case 11, onUserClick is called without a null check.
                onUserClick.invoke(user)
            }
            27 -> (target as ProfileContactsActivity).run {
                val contact = argument as ProfileContact

                // The contact menu always opens for the phone view and the phone type; the last
                // argument is true when the contact is not verified.
                showContactMenu(phoneView, ProfileContactType.PHONE, !contact.isVerified)
            }
            28 -> (target as ProfileDecorFragment).run {
                val newShape = argument as ProfileShape

                val presenter = presenterDelegate().presenter as ProfileCustomizePresenter?
                if (presenter != null) {
                    // Choosing a shape rebinds the shape selection, reapplies the avatar and
                    // updates the menu. The badge branch below skips the avatar step.
                    presenter.selectedShape = newShape
                    presenter.bindShapeSelection()
                    presenter.applyAvatar()
                    presenter.updateMenuVisibility()
                }
            }
            else -> (target as ProfileDecorFragment).run {
                // Every caseId not handled above ends here, so the argument must be a
                // ProfileBadge.
                val newBadge = argument as ProfileBadge

                val presenter = presenterDelegate().presenter as ProfileCustomizePresenter?
                if (presenter != null) {
                    presenter.selectedBadge = newBadge
                    presenter.bindBadgeSelection()
                    presenter.updateMenuVisibility()
                }
            }
        }
    }
}
