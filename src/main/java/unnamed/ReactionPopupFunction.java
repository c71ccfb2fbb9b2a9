/*
 * One listener class whose invoke dispatches on kind to unrelated actions over payload. Kinds 2
 * and 3 and the default show the like-reactions popup under a ReactionButton, for a chat message,
 * a club chat message or a topic comment, and pass the chosen reaction to the matching presenter.
 * Kind 0 builds an ActionHandler, kind 1 forwards a Throwable, kind 4 updates a gift selection,
 * kind 5 releases a ProviderHolder and kind 6 cancels a Cancellable. The arguments are untyped and
 * cast per kind, so kind and payload must match or a ClassCastException follows.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.chat.message.Message;
import com.brirelor.wakiex.domain.model.club.ClubChatMessage;
import com.brirelor.wakiex.domain.model.mark.ReactionType;
import com.brirelor.wakiex.domain.model.pay.CandidateForGift;
import com.brirelor.wakiex.domain.model.topic.TopicComment;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity;
import com.brirelor.wakiex.presentation.ui.widget.comment.LikeReactionsPopupView;
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReactionPopupFunction implements LikeReactionsPopupListener {
    public final int kind;
    public final Object payload;

    public ReactionPopupFunction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Always sets kind 5 with the holder as its payload.
     */
    public ReactionPopupFunction(ProviderHolder holder, HolderWaiter waiter) {
        this.kind = 5;
        this.payload = holder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Defaults used only by kind 4: scrolling is assumed, and the input height starts unknown.
        boolean scrollToSelected = true;
        Integer inputHeight = null;
        switch (this.kind) {
            case 0: {
                ActionWrapper previous = (ActionWrapper) this.payload;
                ActionSource actionSource = (ActionSource) obj;
                // The third argument goes to the handler unchecked, together with the wrapped
                // previous action and the source.
                return new ActionHandler(obj3, previous, actionSource);
            }
            case 1: {
                Function1 block = (Function1) this.payload;
                Throwable th = (Throwable) obj;
                // The callback runs on the calling thread, and its result is replaced by Unit.
                block.invoke(th);
                return Unit.INSTANCE;
            }
            case 2: {
                ChatFragment fragment = (ChatFragment) this.payload;
                ReactionButton view2 = (ReactionButton) obj;
                Message message = (Message) obj2;
                ReactionType reactionType = (ReactionType) obj3;
                // The button is stored before the popup is built, so the fragment holds the anchor
                // of the latest popup.
                fragment.reactionButton = view2;
                PopupWindow popupWindow = new PopupWindow(fragment.getContext());
                View inflate = View.inflate(fragment.getContext(), R.layout.popup_like_reactions, null);
                LikeReactionsPopupView likeReactionsPopupView = (LikeReactionsPopupView) inflate;
                String id = message.getId();
                likeReactionsPopupView.contentId = id;
                likeReactionsPopupView.setListener(new ChatReactionSelectListener(6, fragment));
                popupWindow.setContentView(likeReactionsPopupView);
                popupWindow.setBackgroundDrawable(null);
                popupWindow.setOutsideTouchable(true);
                // The popup appears below the tapped button.
                popupWindow.showAsDropDown(view2);
                fragment.popupWindow = popupWindow;
                // When the presenter is not yet available, the popup still shows but no reaction
                // is sent; TRUE is returned either way.
                ChatPresenterApi chatPresenter = (ChatPresenterApi) fragment.getPresenter().value;
                if (chatPresenter != null) {
                    String id2 = message.getId();
                    ((ChatPresenter) chatPresenter).markMessage(id2, reactionType, null);
                }
                return Boolean.TRUE;
            }
            case 3: {
                ClubChatFragment clubChatFragment = (ClubChatFragment) this.payload;
                ReactionButton view3 = (ReactionButton) obj;
                ClubChatMessage message2 = (ClubChatMessage) obj2;
                ReactionType reactionType2 = (ReactionType) obj3;
                clubChatFragment.reactionButton = view3;
                PopupWindow popupWindow = new PopupWindow(clubChatFragment.getContext());
                View inflate = View.inflate(clubChatFragment.getContext(), R.layout.popup_like_reactions, null);
                LikeReactionsPopupView likeReactionsPopupView = (LikeReactionsPopupView) inflate;
                String id = message2.getId();
                likeReactionsPopupView.contentId = id;
                likeReactionsPopupView.setListener(new ClubChatReactionSelectListener(clubChatFragment));
                popupWindow.setContentView(likeReactionsPopupView);
                popupWindow.setBackgroundDrawable(null);
                popupWindow.setOutsideTouchable(true);
                // Same steps as the chat case, but with the club chat listener and the club
                // presenter's sendReaction.
                popupWindow.showAsDropDown(view3);
                clubChatFragment.popupWindow = popupWindow;
                ClubChatPresenterApi clubChatPresenter = (ClubChatPresenterApi) clubChatFragment.getPresenter().value;
                if (clubChatPresenter != null) {
                    String id2 = message2.getId();
                    ((ClubChatPresenter) clubChatPresenter).sendReaction(id2, reactionType2, null);
                }
                return Boolean.TRUE;
            }
            case 4: {
                MultisendGiftFragment giftFragment = (MultisendGiftFragment) this.payload;
                View view4 = (View) obj;
                CandidateForGift gift = (CandidateForGift) obj2;
                // Unboxed directly, so a null third argument throws NullPointerException.
                boolean booleanValue = (Boolean) obj3;
                // Scroll only when the selected item ends up hidden behind the input container.
                if (booleanValue && giftFragment.sheetState == SheetState.COLLAPSED) {
                    // e.g. bottom 900, list height 1000 and input height 150: since 900 > 850 the
                    // item is hidden, so scrollToSelected stays true.
                    int bottom = view4.getBottom();
                    int height = giftFragment.getRecyclerView().getHeight();
                    int containerHeight = giftFragment.getInputContainerView2().getHeight();
                    Integer measuredHeight = containerHeight;
                    // A height of 0, as for a container not yet laid out, is ignored, and
                    // estimateHeight supplies the value instead.
                    if (containerHeight > 0) {
                        inputHeight = measuredHeight;
                    }
                    if (bottom <= height - (inputHeight != null ? inputHeight.intValue() : (int) giftFragment.estimateHeight(giftFragment.getInputContainerView2()))) {
                        scrollToSelected = false;
                    }
                } else {
                    scrollToSelected = false;
                }
                giftFragment.scrollToSelected = scrollToSelected;
                MultisendGiftPresenter multisendGiftPresenter = (MultisendGiftPresenter) giftFragment.getPresenter().value;
                if (multisendGiftPresenter != null) {
                    // The selection change and the refresh happen only when the presenter is
                    // present; otherwise only scrollToSelected is updated.
                    gift.setSelected(booleanValue);
                    multisendGiftPresenter.refreshCandidates();
                    multisendGiftPresenter.updateCostText();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                ProviderHolder holder = (ProviderHolder) this.payload;
                // The holder's field is cleared through its updater before release is called.
                ProviderHolder.valueUpdater.set(holder, null);
                holder.release(null);
                return Unit.INSTANCE;
            }
            case 6:
                ((Cancellable) this.payload).cancel();
                return Unit.INSTANCE;
            default: {
                // Any kind other than 0 to 6 treats the payload as a TopicActivity, which serves
                // as the popup's context directly.
                TopicActivity topicActivity = (TopicActivity) this.payload;
                ReactionButton view5 = (ReactionButton) obj;
                TopicComment topicComment = (TopicComment) obj2;
                ReactionType reactionType3 = (ReactionType) obj3;
                topicActivity.reactionButton = view5;
                PopupWindow popupWindow2 = new PopupWindow(topicActivity);
                View inflate2 = View.inflate(topicActivity, R.layout.popup_like_reactions, null);
                LikeReactionsPopupView likeReactionsPopupView2 = (LikeReactionsPopupView) inflate2;
                String id3 = topicComment.getId();
                likeReactionsPopupView2.contentId = id3;
                likeReactionsPopupView2.setListener(new TopicReactionSelectListener(1, topicActivity));
                popupWindow2.setContentView(likeReactionsPopupView2);
                popupWindow2.setBackgroundDrawable(null);
                popupWindow2.setOutsideTouchable(true);
                popupWindow2.showAsDropDown(view5);
                topicActivity.popupWindow = popupWindow2;
                TopicCommentsPresenterApi topicCommentsPresenter = (TopicCommentsPresenterApi) topicActivity.getPresenter().value;
                if (topicCommentsPresenter != null) {
                    String id4 = topicComment.getId();
                    ((TopicCommentsPresenter) topicCommentsPresenter).updateCommentReaction(id4, reactionType3, null);
                }
                return Boolean.TRUE;
            }
        }
    }
}
