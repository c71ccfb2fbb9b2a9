/*
 * Routes one View click to one of many screen-specific actions, picked by the integer kind fixed
 * at construction, with target cast to the type that kind expects. Each branch either hands the
 * click to a handler or callback held by target, opens a screen, dialog or popup, or advances a
 * presenter's state. Many branches reach a presenter through presenterHolder() and then its view,
 * and do nothing when either is null. The caller must pair each kind with the right target type: a
 * mismatch throws ClassCastException only at click time, and any unlisted kind falls through to
 * ClubClickHandler.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.club.ClubType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubInvitesActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembersActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity
import com.brirelor.wakiex.presentation.ui.widget.aibot.AiBotItemView
import com.brirelor.wakiex.presentation.ui.widget.aibot.AiBotRequestItemView
import com.brirelor.wakiex.presentation.ui.widget.bottomnav.BottomNavigationView
import com.brirelor.wakiex.presentation.ui.widget.chat.ChatItemView
import com.brirelor.wakiex.presentation.ui.widget.chat.message.ImageMessageView
import com.brirelor.wakiex.presentation.ui.widget.chat.message.MessageView
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakerGridItemView
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakerMenuDialogHeaderView
import com.brirelor.wakiex.presentation.ui.widget.club.ClubAirListenersLayout
import com.brirelor.wakiex.presentation.ui.widget.club.ClubAirSpeakersView
import com.brirelor.wakiex.presentation.ui.widget.club.ClubItemView
import com.brirelor.wakiex.presentation.ui.widget.comment.CommentActionsView
import com.brirelor.wakiex.presentation.ui.widget.comment.CommentView
import com.brirelor.wakiex.presentation.ui.widget.feed.BoostCarouselItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselPromoItemView
import java.util.ArrayList
import java.util.Objects
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubAirListenersPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubAirSpeakersPresenter

/*
 * Shared click listener; [kind] selects how the click is handled for [target].
 */
class ClickDispatcher2(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : View.OnClickListener {
    /**
     * Kinds 0, 2, 5, 7 and 19, and every unlisted kind, pass the clicked view on to a handler
     * object. The other kinds act here, using the view itself only for kinds 16 and 18.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as AccountClickHandler).handleClick(view)
            1 -> {
                // The presenter is nullable and is reached through the fragment's holder. A null
                // presenter or a null attached view makes the click do nothing.
                val presenter =
                    (target as TopicPromptFragment).presenterHolder().presenter as TopicPromptPresenterImpl?
                if (presenter != null) {
                    val promptFragment = presenter.view as TopicPromptFragment?
                    if (promptFragment != null) {
                        // The `!!` throws if the fragment has no context, even though the
                        // presenter still returns it as its view.
                        val context = promptFragment.context!!
                        val intent = Intent(context, TopicCreateActivity::class.java)
                            .putExtra("ARG_OPEN_KEYBOARD", false)
                        context.startActivity(intent)
                    }
                }
            }
            2 -> (target as ActionsClickHandler).handleClick(view)
            3 -> {
                val owner = target as AiBotItemView
                // The item passes its own aiBot to the mention callback. With no callback set, the
                // click is ignored.
                owner.onMentionListener?.invoke(owner.aiBot)
            }
            4 -> (target as AiBotRequestItemView).onMentionListener?.invoke()
            5 -> (target as AiBotClickHandler).handleClick(view)
            6 -> {
                val owner = target as AirSpeakerGridItemView
                // Builds a bottom-sheet menu of actions on the tapped speaker. Each item's
                // visibility comes from the viewer `me` and the tapped `airSpeaker`, and a null
                // `me` makes every `== true` check false.
                val popup = BottomSheetMenuDialog(Objects.requireNonNull(owner.context))
                SheetMenuInflater(popup.context).inflate(R.menu.menu_club_air_speaker_grid_item, popup.menu)

                val headerView = LayoutInflater.from(owner.context)
                    .inflate(R.layout.list_item_air_speaker_dialog_header, null, false) as AirSpeakerMenuDialogHeaderView
                headerView.setAirSpeaker(owner.airSpeaker)
                // The inflated header, bound to the tapped speaker, is placed at the top of the
                // sheet's menu.
                popup.menu.setHeader(0, null, 0, null, headerView)

                popup.menu.findItem(R.id.action_view_profile).isVisible = true
                // For example, a moderator tapping a plain member sees this item, while a
                // moderator tapping another moderator does not.
                popup.menu.findItem(R.id.action_give_mod_rights).isVisible =
                    owner.me?.isModerator() == true && !owner.airSpeaker.isModerator()
                // A mute request needs the viewer to be a member or above and the speaker's mic to
                // be on, and it is never offered on the viewer's own tile.
                popup.menu.findItem(R.id.action_mute_mic_request).isVisible =
                    owner.me?.isMemberOrAbove() == true &&
                            owner.airSpeaker.isMicrophoneOn() &&
                            !owner.isOwnSpeaker()
                // The viewer can always move their own tile to listeners. Otherwise the viewer
                // must be a moderator and the speaker must not be an admin or leader, so a
                // moderator tapping a leader does not get this item.
                popup.menu.findItem(R.id.action_move_to_listeners).isVisible =
                    owner.isOwnSpeaker() ||
                            (owner.me?.isModerator() == true && !owner.airSpeaker.isAdminOrLeader())
                // Revoking applies only to another speaker who is a moderator but not an admin or
                // leader, and only when the viewer is a moderator.
                popup.menu.findItem(R.id.action_revoke_mod_rights).isVisible =
                    !owner.isOwnSpeaker() &&
                            owner.me?.isModerator() == true &&
                            owner.airSpeaker.isModerator() &&
                            !owner.airSpeaker.isAdminOrLeader()
                // Removal needs an admin or leader as viewer and a member-or-above speaker who is
                // not an admin or leader and not the viewer's own tile.
                popup.menu.findItem(R.id.action_remove).isVisible =
                    owner.me?.isAdminOrLeader() == true &&
                            owner.airSpeaker.isMemberOrAbove() &&
                            !owner.airSpeaker.isAdminOrLeader() &&
                            !owner.isOwnSpeaker()
                // Menu selections go back through MenuItemClickDispatcher with kind 3 and the same
                // item view.
                popup.itemSelectedListener = MenuItemClickDispatcher(3, owner)
                popup.show()
            }
            7 -> (target as AirClickHandler).handleClick(view)
            8 -> {
                // Reconnects the socket. The app's flag is cleared, and the state is set to
                // CONNECTING before connect() is called, so the state already reads connecting
                // while the attempt starts.
                val clubsApp = (target as BaseActivity).application as App
                clubsApp.tryToMakeWallToChatBootstrap = false
                val bootstrapper = clubsApp.bootstrapper
                bootstrapper.connectionState.update(ConnectionStatus.CONNECTING)
                bootstrapper.socketClient.connect()
            }
            9 -> (target as CommentView).performClickAction()
            // The view is handed to a static helper on CommentActionsView rather than calling an
            // instance method.
            10 -> CommentActionsView.dispatchItemClick(
                target as CommentActionsView
            )
            11 -> {
                val clubsApp = target as PayButtonView
                // Runs the pay callback if one is set. Otherwise the click does nothing.
                clubsApp.onPayClick?.invoke()
            }
            12 -> {
                val presenter =
                    (target as PhoneCallAuthFragment).presenterHolder().presenter as PhoneCallAuthPresenter?
                if (presenter != null) {
                    // The call state is advanced first, so the branch below acts on the new
                    // state's ordinal.
                    presenter.callState = presenter.callState.next()
                    when (presenter.callState.ordinal) {
                        // Ordinals 0 and 1 both request a call for the stored phone with every '+'
                        // removed, so "+15550100" becomes "15550100". The result is mapped, then
                        // handled by PhoneCallResultHandler, and errors go to ErrorCallback.
                        0, 1 -> {
                            val authRepository = presenter.authRepository
                            val phone = presenter.phone
                            val callRequest =
                                authRepository.authDataStore.requestCallByPhone(phone.replace("+", ""))
                            val resultMapper = ResultMapper(17)
                            subscribeSafely(
                                callRequest.map(MapFunctionAdapter(25, resultMapper)),
                                PhoneCallResultHandler(presenter, 2),
                                ErrorCallback(9)
                            )
                        }
                        // Ordinals 2 and 3 only toggle the presenter's call flag, to false and
                        // true. Any other ordinal throws.
                        2 -> presenter.updateCallState(false)
                        3 -> presenter.updateCallState(true)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The view is refreshed in every case, so it shows the advanced state right
                    // away, before any call request returns.
                    presenter.updateView()
                }
            }
            13 -> {
                // The image message is read through its MessageView type to get the chat listener
                // and the message.
                val messageView: MessageView = target as ImageMessageView
                val chatActionsListener = messageView.chatActionsListener
                if (chatActionsListener != null) {
                    val message = messageView.message
                    val chatPresenter = chatActionsListener as ChatPresenter
                    val attachment = message.attachment
                    // The viewer opens only when there is an attachment that is not hidden. The
                    // content is cast to Image, which throws for any other attachment type.
                    if (attachment != null && !(attachment.content as AttachmentContent.Image).isHidden()) {
                        val imageUrl = (attachment.content as AttachmentContent.Image).getUrl("1280")
                        val chatFragment = chatPresenter.view as ChatFragment?
                        if (chatFragment != null) {
                            val context = chatFragment.context
                            // A toolbar inflated without a parent is passed into the image viewer
                            // as its overlay.
                            val toolbar = LayoutInflater.from(context).inflate(R.layout.toolbar_fake, null)
                            // The insets listener is attached only when SDK_INT is 35 or higher.
                            // On lower versions the toolbar keeps its default inset handling.
                            if (Build.VERSION.SDK_INT >= 35) {
                                WindowInsetsHelper.setOnApplyWindowInsetsListener(
                                    toolbar,
                                    ToolbarInsetsListener(toolbar)
                                )
                            }
                            // INVISIBLE hides the more button but keeps its space, so the toolbar
                            // layout does not shift.
                            toolbar.findViewById<View>(R.id.more_btn).visibility = View.INVISIBLE
                            val imageViewer = showImageViewer(context, imageUrl, toolbar)
                            // The home button is bound after the viewer exists, because its
                            // listener needs the viewer instance.
                            toolbar.findViewById<View>(R.id.home_btn)
                                .setOnClickListener(ImageViewerClickListener(imageViewer, 1))
                        }
                    }
                }
            }
            14 -> (target as MessageView).onMessageClick()
            15 -> {
                val clubsApp = target as BoostCarouselItemView
                clubsApp.carouselBoostCardActionsListener?.onBoostCardClick(clubsApp.card)
            }
            16 -> {
                val clubsApp = target as BottomNavigationView
                // The id of the clicked view selects the navigation item, so this dispatcher must
                // be set on item views whose ids match those items.
                clubsApp.selectItem(view.id, true)
            }
            17 -> {
                val clubsApp = target as CarouselPromoItemView
                clubsApp.listener?.onPromoCardClick(clubsApp.card)
            }
            18 -> {
                val presenter = (target as ChatItemView).presenter
                if (presenter != null) {
                    // The clicked view's tag must hold a User. Any other tag throws.
                    val user = view.tag as User
                    val chatListPresenter = presenter as ChatListPresenter
                    // Tapping an active user other than the current profile opens the start-chat
                    // dialog. The return then skips the profile handling below.
                    if (user.isActive() && user.id != chatListPresenter.profile.id) {
                        val fragment = chatListPresenter.view as ChatListFragment?
                        if (fragment != null) {
                            ChatStartDialog.show(
                                fragment.requireActivity() as BaseActivity,
                                fragment.childFragmentManager,
                                "user",
                                user.id,
                                user.id
                            )
                        }
                        return
                    }
                    val fragment = chatListPresenter.view as ChatListFragment?
                    if (fragment != null) {
                        val profile = chatListPresenter.profile
                        val context = fragment.context
                        // Reached when the user is the current profile or is inactive. An active
                        // own profile gets a choice dialog, and every other case opens the user's
                        // profile screen.
                        if (user.id == profile.id && profile.isActive()) {
                            val dialogBuilder = ItemsDialogBuilder(context)
                            dialogBuilder.setItems(
                                R.array.profile_opener_dialog_items,
                                DialogItemClickDispatcher(context, 12, user)
                            )
                            dialogBuilder.setCancelable(true)
                            dialogBuilder.show()
                        } else {
                            UserProfileActivity.start(context, user)
                        }
                    }
                }
            }
            19 -> (target as ChatClickHandler).handleClick(view)
            20 -> {
                val presenter =
                    (target as ChatListFragment).presenterHolder().presenter as ChatListPresenter?
                if (presenter != null) {
                    val fragment = presenter.view as ChatListFragment?
                    if (fragment != null) {
                        // Same start-chat dialog as for a tapped user, but opened from the list
                        // with no user ids.
                        ChatStartDialog.show(
                            fragment.requireActivity() as BaseActivity,
                            fragment.childFragmentManager,
                            "chat_list"
                        )
                    }
                }
            }
            21 -> {
                val searchView = target as SearchInputView
                val input = searchView.input
                if (input != null) {
                    // Clears the text, then tells the view the input was cleared. A null input
                    // makes the click do nothing.
                    input.text?.clear()
                    searchView.onInputCleared()
                }
            }
            22 -> {
                val presenter = (target as ClubAirListenersDialog).presenterHolder()
                    .presenter as ClubAirListenersPresenter?
                if (presenter != null) {
                    (presenter.view as ClubAirListenersDialog?)?.close()
                }
            }
            // A null listener makes the click do nothing. A listener that is not a ClubPresenter
            // throws ClassCastException.
            23 -> ((target as ClubAirListenersLayout).listener as ClubPresenter?)?.showAllListeners()
            24 -> {
                val presenter = (target as ClubAirSpeakersDialog).presenterHolder()
                    .presenter as ClubAirSpeakersPresenter?
                if (presenter != null) {
                    (presenter.view as ClubAirSpeakersDialog?)?.close()
                }
            }
            25 -> {
                val clubsApp = (target as ClubAirSpeakersView).onShowAllClickListener
                if (clubsApp != null) {
                    val clubPresenter = clubsApp as ClubPresenter
                    // A state that is not ClubLoadedState, or a club with no air, yields null, and
                    // no dialog is shown.
                    val loadedState = clubPresenter.state as? ClubLoadedState
                    val air = loadedState?.clubAir?.air
                    if (air != null) {
                        val activity = clubPresenter.view as ClubActivity?
                        if (activity != null) {
                            val bundle = Bundle()
                            // The air object itself is stored as the dialog's argument under the
                            // "ARG_CLUB_ID" key.
                            bundle.putParcelable("ARG_CLUB_ID", air)
                            val speakersDialog = ClubAirSpeakersDialog()
                            speakersDialog.arguments = bundle
                            speakersDialog.showSafely(activity.supportFragmentManager, "speakers_dialog")
                        }
                    }
                }
            }
            26 -> {
                val clubCreateFragment = target as ClubCreateFragment
                val context = clubCreateFragment.context
                // One label is built per ClubType, in enum order. Only PUBLIC and PRIVATE are
                // mapped, and any other constant throws.
                val types = ClubType.values()
                val typeNames = ArrayList<String>(types.size)
                for (type in types) {
                    val nameRes = when (type) {
                        ClubType.PUBLIC -> R.string.club_create_type_value_public
                        ClubType.PRIVATE -> R.string.club_create_type_value_private
                        else -> throw NoWhenBranchMatchedException()
                    }
                    typeNames.add(clubCreateFragment.getString(nameRes))
                }
                val adapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_dropdown_item, typeNames)
                val popup = DropdownPopup(clubCreateFragment.context!!)
                popup.anchorView = clubCreateFragment.clubTypeView
                popup.setAdapter(adapter)
                // The selection listener gets both the fragment and the popup, so it can apply the
                // chosen type and close the popup.
                popup.itemClickListener = ClubTypeItemClickListener(clubCreateFragment, popup)

                // Popup width is the widest measured dropdown item
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val count = adapter.count
                var maxWidth = 0
                var viewType = 0
                var measureParent: FrameLayout? = null
                var itemView: View? = null
                // Each row is measured with unbounded specs. For example, rows 180px and 240px
                // wide give a contentWidth of 240.
                for (position in 0 until count) {
                    val itemViewType = adapter.getItemViewType(position)
                    // A change of view type drops the reused row, so the adapter is never handed a
                    // convertView of a different layout.
                    if (itemViewType != viewType) {
                        itemView = null
                        viewType = itemViewType
                    }
                    // A single FrameLayout, made on first use, serves as the measuring parent for
                    // every row.
                    if (measureParent == null) {
                        measureParent = FrameLayout(clubCreateFragment.context!!)
                    }
                    val measuredView = adapter.getView(position, itemView, measureParent)
                    itemView = measuredView
                    measuredView.measure(widthMeasureSpec, heightMeasureSpec)
                    val measuredWidth = measuredView.measuredWidth
                    if (measuredWidth > maxWidth) {
                        maxWidth = measuredWidth
                    }
                }
                popup.contentWidth = maxWidth
                // The offset is negated, so the popup is shifted up from its anchor by that
                // dimension.
                popup.setVerticalOffset(
                    -clubCreateFragment.resources.getDimensionPixelSize(R.dimen.topic_create_language_menu_offset)
                )
                popup.show()
            }
            27 -> {
                val clubsApp = (target as ClubItemView).onClickListener
                // Passes the item's club to its click callback. With no callback set, the click
                // does nothing.
                clubsApp?.invoke((target as ClubItemView).club)
            }
            28 -> {
                val listener = (target as ClubMembersHeaderView).listener
                if (listener != null) {
                    val membersPresenter = listener as ClubMembersPresenter
                    // Opens the invites screen for the presenter's club from the members activity.
                    // A null listener or a null view makes the click do nothing.
                    val activity = membersPresenter.view as ClubMembersActivity?
                    if (activity != null) {
                        val club = membersPresenter.club
                        ClubInvitesActivity.start(activity, club)
                    }
                }
            }
            else -> (target as ClubClickHandler).handleClick(view)
        }
    }
}
