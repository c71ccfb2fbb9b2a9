/*
 * Long-click handler shared by three views: kind 0 is a comment view, kind 1 a club chat message
 * and any other kind a chat message. Each reads the reaction type from the entry key and, when
 * reactions are enabled, calls the view's popup callback with the button, the item and the type,
 * then uses the callback's Boolean. When reactions are disabled, kinds 0 and 1 return false, while
 * the default kind returns true and so consumes the long click.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.brirelor.wakiex.domain.model.mark.ReactionType;
import com.brirelor.wakiex.presentation.ui.widget.chat.message.ChatMessageView;
import com.brirelor.wakiex.presentation.ui.widget.club.chat.ClubChatMessageView;
import com.brirelor.wakiex.presentation.ui.widget.comment.BaseCommentView;
import com.brirelor.wakiex.presentation.ui.widget.comment.CommentView;
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton;

import java.util.Map;

public final class ReactionLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final ViewGroup container;
    public final ReactionButton button;
    /**
     * The entry's key must be a ReactionType; its value is not read.
     */
    public final Map.Entry entry;

    public ReactionLongClickListener(ViewGroup viewGroup, ReactionButton reactionButton, Map.Entry entry, int kind) {
        this.kind = kind;
        this.container = viewGroup;
        this.button = reactionButton;
        this.entry = entry;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0: {
                BaseCommentView commentView = (CommentView) this.container;
                ReactionType reactionType = (ReactionType) this.entry.getKey();
                if (commentView.reactionsEnabled) {
                    TriFunction popup = commentView.getOnShowLikeReactionsPopup();
                    // Reports the click as handled only when a callback exists and returns true.
                    if (popup != null && (Boolean) popup.invoke(this.button, commentView.getTopicComment(), reactionType)) {
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                ClubChatMessageView messageView = (ClubChatMessageView) this.container;
                ReactionType reactionType2 = (ReactionType) this.entry.getKey();
                if (messageView.reactionsEnabled) {
                    TriFunction popup = messageView.onShowLikeReactionsPopup;
                    if (popup != null && (Boolean) popup.invoke(this.button, messageView.getMessage(), reactionType2)) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                ChatMessageView chatMessageView = (ChatMessageView) this.container;
                ReactionType reactionType3 = (ReactionType) this.entry.getKey();
                // Starting at true means a chat message with reactions disabled still consumes the
                // long click, unlike the other two kinds.
                boolean handled = true;
                if (chatMessageView.reactionsEnabled) {
                    TriFunction popup = chatMessageView.getOnShowLikeReactionsPopup();
                    if (popup != null) {
                        handled = (Boolean) popup.invoke(this.button, chatMessageView.getMessage(), reactionType3);
                    } else {
                        // With reactions enabled but no callback set, the click is left unhandled.
                        handled = false;
                    }
                }
                return handled;
            }
        }
    }
}
