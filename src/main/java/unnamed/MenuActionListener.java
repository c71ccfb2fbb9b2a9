/*
 * Handles popup-menu clicks for two kinds of item menus, chosen by kind: kind 0 is for club chat
 * messages, and every other kind is for topics. The owner, the entity and the four callback slots
 * are untyped and cast on each click to that kind's listener types, so the arguments given to the
 * constructor must match those casts. Each menu item runs only when the listener it needs is
 * non-null. Club chat actions cast their listener to ClubChatPresenter and work on it directly,
 * while topic actions call the listener interfaces. Club chat clicks always report handled; topic
 * clicks report unhandled only when a profile link cannot be copied.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.Entity;
import com.brirelor.wakiex.domain.model.club.ClubChatMessage;
import com.brirelor.wakiex.domain.model.moderation.ModerationAction;
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType;
import com.brirelor.wakiex.domain.model.topic.AutoTopic;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.topic.UserTopic;
import com.brirelor.wakiex.domain.model.users.NanoUser;
import com.brirelor.wakiex.domain.model.users.User;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption;
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.ClubMessageAdminActionsListener;
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.ClubMessageModerActionsListener;
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.CommonClubMessageActionsListener;
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.OtherClubMessageActionsListener;
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.OwnClubMessageActionsListener;

public final class MenuActionListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final int kind;
    /**
     * For kind 0, the common club message listener; otherwise, the topic complaint listener.
     */
    public final Object owner;
    /**
     * A ClubChatMessage for kind 0 and a Topic otherwise. A mismatched type throws
     * ClassCastException on click.
     */
    public final Entity entity;
    /**
     * For kind 0, the own-message listener; otherwise, the topic owner listener.
     */
    public final Object callbackP;
    /**
     * For kind 0, the admin listener; otherwise, the topic moderator listener.
     */
    public final Object callbackQ;
    /**
     * For kind 0, the other-message listener; otherwise, the topic common listener.
     */
    public final Object callbackR;
    /**
     * For kind 0, the moderator listener; otherwise, the topic listener.
     */
    public final Object callbackS;

    public MenuActionListener(Object owner, Entity entity, Object callbackP, Object callbackQ, Object callbackR, Object callbackS, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
        this.callbackP = callbackP;
        this.callbackQ = callbackQ;
        this.callbackR = callbackR;
        this.callbackS = callbackS;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int kind = this.kind;
        // Starts as true; only the topic copy-profile-link branch can set it to false.
        boolean handled = true;
        Object callbackS = this.callbackS;
        Object callbackR = this.callbackR;
        Object callbackQ = this.callbackQ;
        Object callbackP = this.callbackP;
        Entity entity = this.entity;
        Object owner = this.owner;
        switch (kind) {
            // kind 0: club chat message menu
            case 0: {
                CommonClubMessageActionsListener commonClubMessageActionsListener = (CommonClubMessageActionsListener) owner;
                ClubChatMessage clubChatMessage = (ClubChatMessage) entity;
                OwnClubMessageActionsListener ownClubMessageActionsListener = (OwnClubMessageActionsListener) callbackP;
                ClubMessageAdminActionsListener clubMessageAdminActionsListener = (ClubMessageAdminActionsListener) callbackQ;
                OtherClubMessageActionsListener otherClubMessageActionsListener = (OtherClubMessageActionsListener) callbackR;
                ClubMessageModerActionsListener clubMessageModerActionsListener = (ClubMessageModerActionsListener) callbackS;
                int itemId = menuItem.getItemId();
                // Each branch checks only the listener slot it uses. A null slot turns the item
                // into a no-op that still reports handled.
                if (itemId == R.id.action_copy_text) {
                    if (commonClubMessageActionsListener != null) {
                        String text = clubChatMessage.getText();
                        ClubChatPresenter presenter = (ClubChatPresenter) commonClubMessageActionsListener;
                        // If the message has no text, getClass() throws NullPointerException
                        // before anything reaches the clipboard.
                        text.getClass();
                        ClipData clipData = ClipData.newPlainText("text", text);
                        ClipboardManager clipboardManager = presenter.clipboardManager;
                        clipData.getClass();
                        ClipboardHelper.setPrimaryClip(clipboardManager, clipData);
                    }
                } else if (itemId == R.id.action_copy_link) {
                    if (commonClubMessageActionsListener != null) {
                        ClubChatPresenter presenter = (ClubChatPresenter) commonClubMessageActionsListener;
                        clubChatMessage.getClass();
                        // Invalid messages copy nothing and show no toast. The link is formatted
                        // from the presenter's club id and then the message id, in that argument
                        // order, and both ids must be non-null.
                        if (clubChatMessage.isValid()) {
                            String clubId = presenter.club.getId();
                            String messageId = clubChatMessage.getId();
                            clubId.getClass();
                            messageId.getClass();
                            ClipData clipData = ClipData.newPlainText("text",
                                    String.format(Locale.US, "https://app.example/club/%1$s/chat/%2$s",
                                    Arrays.copyOf(new Object[]{clubId, messageId}, 2)));
                            ClipboardManager clipboardManager = presenter.clipboardManager;
                            clipData.getClass();
                            ClipboardHelper.setPrimaryClip(clipboardManager, clipData);
                            MvpView view = (ClubChatFragment) presenter.value;
                            // The toast is shown only while the presenter still holds its view.
                            if (view != null) {
                                Toast.makeText(view.getContext(), R.string.toast_link_copied, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else if (itemId == R.id.action_reply) {
                    if (commonClubMessageActionsListener != null) {
                        ((ClubChatPresenter) commonClubMessageActionsListener).quoteMessage(clubChatMessage);
                    }
                } else if (itemId == R.id.action_delete) {
                    // The confirmation dialog is created and stored in fragment.dialog; this code
                    // only creates it and does not show it. The positive button gives the message
                    // id to DialogClickHandler, and the negative button has no handler.
                    if (ownClubMessageActionsListener != null) {
                        String messageId = clubChatMessage.getId();
                        BasePresenter basePresenter = (ClubChatPresenter) ownClubMessageActionsListener;
                        messageId.getClass();
                        ClubChatFragment fragment = (ClubChatFragment) basePresenter.value;
                        if (fragment != null) {
                            AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getContext());
                            builder.setMessage(R.string.dialog_message_club_message_delete_own);
                            builder.setPositiveButton(R.string.dialog_button_delete, new DialogClickHandler(fragment, 5, messageId));
                            builder.setNegativeButton(android.R.string.cancel, null);
                            fragment.dialog = builder.create();
                        }
                    }
                } else if (itemId == R.id.action_remove_user) {
                    if (clubMessageAdminActionsListener != null) {
                        BasePresenter basePresenter = (ClubChatPresenter) clubMessageAdminActionsListener;
                        clubChatMessage.getClass();
                        ClubChatFragment fragment = (ClubChatFragment) basePresenter.value;
                        if (fragment != null) {
                            // A message without an author throws NullPointerException here, but
                            // only once a fragment is attached.
                            User author = clubChatMessage.getAuthor();
                            author.getClass();
                            AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getContext());
                            CharSequence message = UserNameFormatter.formatWithName(author, fragment.getContext(),
                                    R.string.dialog_club_member_remove_message, ColorRole.SURFACE);
                            builder.setMessage(message);
                            builder.setPositiveButton(R.string.dialog_club_member_remove_btn, new DialogClickHandler(fragment, 3, author));
                            builder.setNegativeButton(android.R.string.cancel, null);
                            fragment.dialog = builder.create();
                        }
                    }
                } else if (itemId == R.id.action_report) {
                    if (otherClubMessageActionsListener != null) {
                        ((ClubChatPresenter) otherClubMessageActionsListener).toggleComplaint(clubChatMessage);
                    }
                } else if (itemId == R.id.action_violate) {
                    if (clubMessageModerActionsListener != null) {
                        ClubChatPresenter presenter = (ClubChatPresenter) clubMessageModerActionsListener;
                        clubChatMessage.getClass();
                        // The moderation request goes through RequestExecutor, and its result is
                        // handled by a ClubChatSendHandler built from the presenter and the
                        // message.
                        RequestExecutor.execute(presenter.moderationRepository.moderate(ModerationContentType.CLUB_CHAT_MESSAGE, ModerationAction.VIOLATE),
                                new ClubChatSendHandler(presenter, clubChatMessage, 0), null, null, false, false, true, 62);
                    }
                } else if (itemId == R.id.action_unsure) {
                    if (clubMessageModerActionsListener != null) {
                        String messageId = clubChatMessage.getId();
                        ClubChatPresenter presenter = (ClubChatPresenter) clubMessageModerActionsListener;
                        messageId.getClass();
                        // Unsure only builds a moderation toast with the message id, null extra
                        // fields and the old-message flag false. Mark-ok below passes the
                        // message's own isOldMessage instead.
                        presenter.showModerationToast(new ModerationReaction(ModerationContentType.CLUB_CHAT_MESSAGE, messageId,
                                ModerationAction.UNSURE, null, null, false));
                    }
                } else if (itemId == R.id.action_copy_profile_link) {
                    if (clubMessageModerActionsListener != null) {
                        String userId = clubChatMessage.getAuthor().getId();
                        ClubChatPresenter presenter = (ClubChatPresenter) clubMessageModerActionsListener;
                        userId.getClass();
                        // This copy uses the clip label "USER ID" instead of "text", and the link
                        // is built from the author's id.
                        ClipData clipData = ClipData.newPlainText("USER ID",
                                String.format(Locale.US, "https://app.example/user/%1$s", Arrays.copyOf(new Object[]{userId}, 1)));
                        ClipboardManager clipboardManager = presenter.clipboardManager;
                        clipData.getClass();
                        ClipboardHelper.setPrimaryClip(clipboardManager, clipData);
                        Fragment fragment = (ClubChatFragment) presenter.value;
                        if (fragment != null) {
                            // requireContext is reached only after the fragment null check.
                            Toast.makeText(fragment.requireContext(), R.string.toast_link_copied_to_cb, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (itemId == R.id.action_mark_ok) {
                    if (clubMessageModerActionsListener != null) {
                        ClubChatPresenter presenter = (ClubChatPresenter) clubMessageModerActionsListener;
                        clubChatMessage.getClass();
                        presenter.showModerationToast(new ModerationReaction(ModerationContentType.CLUB_CHAT_MESSAGE, clubChatMessage.getId(),
                                ModerationAction.OK, null, null, clubChatMessage.isOldMessage()));
                    }
                } else if (itemId == R.id.action_delete_n_ban && clubMessageModerActionsListener != null) {
                    String messageId = clubChatMessage.getId();
                    String userId = clubChatMessage.getAuthor().getId();
                    BasePresenter basePresenter = (ClubChatPresenter) clubMessageModerActionsListener;
                    messageId.getClass();
                    userId.getClass();
                    ClubChatFragment fragment = (ClubChatFragment) basePresenter.value;
                    if (fragment != null) {
                        // Four options in a fixed order, each pairing a localised label with its
                        // DeleteAndBanOption. requireNonNull throws if a label resolves to null.
                        List options = ListUtils.listOf(new DialogOption[]{
                                new DialogOption(Objects.requireNonNull(fragment.getString(R.string.dialog_delete_n_ban_option_delete_content)),
                                        DeleteAndBanOption.DELETE_CONTENT),
                                new DialogOption(Objects.requireNonNull(fragment.getString(R.string.dialog_delete_n_ban_option_delete_n_ban_1d)),
                                        DeleteAndBanOption.DELETE_AND_BAN_1D),
                                new DialogOption(Objects.requireNonNull(fragment.getString(R.string.dialog_delete_n_ban_option_delete_n_ban_4ever)),
                                        DeleteAndBanOption.DELETE_AND_BAN_4EVER),
                                new DialogOption(Objects.requireNonNull(fragment.getString(R.string.dialog_delete_n_ban_option_delete_all_n_ban_4ever)),
                                        DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER)});
                        Context context = fragment.requireContext();
                        context.getClass();
                        String message = fragment.getString(R.string.dialog_delete_n_ban_message);
                        message.getClass();
                        // The options dialog gets a ResultHandler built with the fragment, the
                        // message id and the author id, and the dialog is kept in fragment.dialog.
                        fragment.dialog = LoginValidators.showOptionsDialog(context, message, options,
                                new ResultHandler(fragment, messageId, userId, 7));
                    }
                }
                // Kind 0 reports handled for every item id, including ids it does not match.
                return true;
            }
            // any other kind: topic menu
            default: {
                // For topics, the slots are cast to the complaint, owner, moderator, common and
                // topic listeners in constructor order.
                TopicComplaintListener complaintListener = (TopicComplaintListener) owner;
                Topic topic = (Topic) entity;
                TopicOwnerActionsListener ownerListener = (TopicOwnerActionsListener) callbackP;
                TopicModerActionsListener moderListener = (TopicModerActionsListener) callbackQ;
                TopicCommonActionsListener commonListener = (TopicCommonActionsListener) callbackR;
                TopicListener topicListener = (TopicListener) callbackS;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_report) {
                    if (complaintListener != null) {
                        complaintListener.onReportTopic(topic);
                    }
                } else if (itemId == R.id.action_mute) {
                    if (complaintListener != null) {
                        complaintListener.onMuteTopic(topic);
                    }
                } else if (itemId == R.id.action_delete) {
                    if (ownerListener != null) {
                        ownerListener.onDeleteTopic(topic.getId());
                    }
                } else if (itemId == R.id.action_comment_restrictions) {
                    if (ownerListener != null) {
                        ownerListener.onCommentRestrictions(topic);
                    }
                } else if (itemId == R.id.action_violate) {
                    if (moderListener != null) {
                        moderListener.onViolate(topic);
                    }
                } else if (itemId == R.id.action_unsure) {
                    if (moderListener != null) {
                        moderListener.onUnsure(topic.getId());
                    }
                } else if (itemId == R.id.action_copy_profile_link) {
                    if (moderListener != null) {
                        // Author and author id may both be null here. When either is missing,
                        // Checks.onMissingValue runs and, if it returns, the click is reported
                        // unhandled.
                        NanoUser author = topic.getAuthor();
                        if (author != null) {
                            String authorId = author.getId();
                            if (authorId != null) {
                                moderListener.onCopyProfileLink(authorId);
                                return handled;
                            }
                        }
                        // author or author id is missing
                        Checks.onMissingValue();
                        handled = false;
                    }
                } else if (itemId == R.id.action_mark_ok) {
                    if (moderListener != null) {
                        moderListener.onMarkOk(topic);
                    }
                } else if (itemId == R.id.action_delete_n_ban) {
                    if (moderListener != null) {
                        String topicId = topic.getId();
                        NanoUser author = topic.getAuthor();
                        // Unlike copy-profile-link, a missing author here throws
                        // NullPointerException instead of returning false.
                        author.getClass();
                        moderListener.onDeleteAndBan(topicId, author.getId());
                    }
                } else if (itemId == R.id.action_stop_promoting) {
                    if (commonListener != null) {
                        commonListener.onStopPromoting(topic.getId());
                    }
                } else if (itemId == R.id.action_subscribe) {
                    UserTopic userTopic = topic.getUserTopic();
                    // Works as a toggle: a topic with no UserTopic, or one not subscribed, gets
                    // onSubscribe, and a subscribed one gets onUnsubscribe.
                    if (userTopic != null && userTopic.getSubscribed()) {
                        if (commonListener != null) {
                            commonListener.onUnsubscribe(topic.getId());
                        }
                    } else if (commonListener != null) {
                        commonListener.onSubscribe(topic.getId());
                    }
                } else if (itemId == R.id.action_copy_text) {
                    if (commonListener != null) {
                        String title = topic.getTitle();
                        // A null title throws NullPointerException. The title passes through
                        // TextHighlighter and is converted back to a String before copying.
                        title.getClass();
                        commonListener.onCopyText(TextHighlighter.highlight(title).toString());
                    }
                } else if (itemId == R.id.action_copy_topic_link) {
                    if (commonListener != null) {
                        commonListener.onCopyTopicLink(topic.getId());
                    }
                } else if (itemId == R.id.action_guidelines) {
                    if (commonListener != null) {
                        AutoTopic autoTopic = topic.getAutoTopic();
                        // Both the AutoTopic and its guidelines URL must be present, or getClass()
                        // throws NullPointerException.
                        autoTopic.getClass();
                        String guidelinesUrl = autoTopic.getGuidelinesUrl();
                        guidelinesUrl.getClass();
                        commonListener.onOpenGuidelines(guidelinesUrl);
                    }
                } else if (itemId == R.id.action_edit) {
                    if (ownerListener != null) {
                        ownerListener.onEditTopic(topic);
                    }
                } else if (itemId == R.id.action_remove_user) {
                    // In the topic branch, the remove-user item is the only one that uses the
                    // fourth callback slot, and it calls onTopicSelected.
                    if (topicListener != null) {
                        topicListener.onTopicSelected(topic);
                    }
                } else if (itemId == R.id.action_remove_mention && commonListener != null) {
                    commonListener.onRemoveMention(topic);
                }
                // Unmatched ids and null listeners still return true.
                return handled;
            }
        }
    }
}
