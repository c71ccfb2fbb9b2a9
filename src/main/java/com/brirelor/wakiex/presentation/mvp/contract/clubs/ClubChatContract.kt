/*
 * Declares the club chat pair: a message list on the entity-list contracts whose presenter also
 * implements ClubMessageActionsListener. The presenter handles sending, drafts, replies, paging of
 * older messages, like reactions and moderation, and drives the view with scroll, dialog and toast
 * calls. Most moderation actions take two steps: a view dialog, whose arguments the presenter
 * receives back in a matching method.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.topic.MessageQuote
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.widget.club.chat.OtherClubMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.ClubMessageActionsListener
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.presentation.ui.widget.club.chat.BaseTextClubMessageItemView

object ClubChatContract {

    interface IClubChatView : IEntityListView<ClubChatMessage> {
        fun init(profile: Profile, dividerInfo: BaseTextClubMessageItemView.DividerInfo, isPrivateClub: Boolean, isAdmin: Boolean)
        fun openUserProfileScreen(user: User, ownProfile: Profile)
        fun setDraftMessage(text: String?)
        /**
         * Takes a nullable quote, so the view has to render both a reply bar and its absence.
         */
        fun setReply(quote: MessageQuote?)
        fun setCanWrite(canWrite: Boolean)
        fun showDeleteOwnMessageDialog(messageId: String)
        fun openLikersScreen(messageId: String)
        fun blinkMessage(position: Int)
        fun incomeMessageCreated()
        fun likeReactionLoadError()
        /**
         * This is the answer to loadLikeReactions. hasMore tells the view whether another page can
         * be requested, and likeReactionLoadError is the failure path.
         */
        fun likeReactionsLoaded(likeReactions: MutableList<LikeReaction>, hasMore: Boolean)
        fun onClubMessageLinkCopied()
        fun onMessageReported()
        fun onSuccessUnsure()
        fun onUserLinkCopied()
        fun openCarousel(user: User)
        /**
         * This is the answer to loadPrev. Older messages inserted at positionStart shift the rest
         * down; for example, 20 items inserted at 0 move the old first message to position 20.
         * hasPrev says whether more older messages remain.
         */
        fun prevItemRangeInserted(positionStart: Int, itemCount: Int, hasPrev: Boolean)
        fun setHasPrev(hasPrev: Boolean)
        /**
         * The same contentId, type, reason and isOldContent come back in clarificationEntered,
         * together with the typed text.
         */
        fun showClarifyDialog(contentId: String, moderationContentType: ModerationContentType, moderationReason: ModerationReason, isOldContent: Boolean)
        /**
         * Second step of delete-and-ban. It is shown with the option chosen in
         * deleteMessageAndBanOptionSelected, and deleteMessageAndBanUser then carries the action
         * out.
         */
        fun showDeleteMessageAndBanConfirmationDialog(messageId: String, userId: String, option: DialogOption<DeleteAndBanOption>)
        fun showDeleteMessageAndBanDialog(messageId: String, userId: String)
        fun showQuotedMessageNoExistToast()
        fun showRemoveUserFromClubDialog(user: User)
        fun showReportMessageDialog(message: ClubChatMessage)
        fun showScreenBlockerLoader(show: Boolean)
        fun showViolateMessageDialog(message: ClubChatMessage, reasons: List<ModerationReason>)
        fun smoothScrollToBottom()
        fun smoothScrollToItem(position: Int)
        fun thankModer(isOldContent: Boolean)
        /**
         * The two counts go with onPrevNeedModReactionClick and onNextNeedModReactionClick, one
         * count for each direction.
         */
        fun updateModArrows(upCount: Int, downCount: Int)
    }

    interface IClubChatPresenter : IEntityListPresenter<ClubChatMessage, IClubChatView>, ClubMessageActionsListener {
        fun sendMessage(message: String)
        fun saveDraftMessage(message: String)
        fun removeMessage(messageId: String)
        fun onCloseReplyClick()
        fun viewOnScreen(onScreen: Boolean)
        fun clarificationEntered(contentId: String, moderationContentType: ModerationContentType, moderationReason: ModerationReason, clarification: String, isOldContent: Boolean)
        fun deleteMessageAndBanOptionSelected(messageId: String, userId: String, option: DialogOption<DeleteAndBanOption>)
        fun deleteMessageAndBanUser(messageId: String, userId: String, deleteAndBanOption: DeleteAndBanOption)
        fun likeReacitonClicked(likeReaction: LikeReaction)
        fun loadLikeReactions(messageId: String, reactionType: ReactionType, reaction: LikeReaction?)
        fun loadPrev()
        fun onDownArrowClick()
        /**
         * Takes a start and a count, unlike the bounds passed to onMessagesRangeChanged. For
         * example, if items 5 to 9 are fully visible, left is 5 and count is 5.
         */
        fun onFullyVisibleMessagesRangeChanged(left: Int, count: Int)
        fun onMessagesRangeChanged(firstVisibleItem: Int, lastVisibleItem: Int)
        fun onNextNeedModReactionClick()
        fun onPrevNeedModReactionClick()
        fun onScrollStateChanged(state: Int)
        fun removeUserFromClub(user: User)
        fun reportMessage(message: ClubChatMessage)
        /**
         * Completes showViolateMessageDialog with one of the reasons that dialog offered.
         */
        fun violateMessage(message: ClubChatMessage, reason: ModerationReason)
    }
}
