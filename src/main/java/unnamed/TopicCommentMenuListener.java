/*
 * Handles taps on a topic comment's popup menu by matching the item id. Each action goes to one of
 * six listener roles, and each listener is cast to TopicCommentsPresenter. Dialogs appear on the
 * TopicActivity held in that presenter's value field. An action does nothing when its listener is
 * null. Limit, delete, remove user and delete-and-ban also do nothing when no activity is
 * attached. Reply, copy text, copy comment link and remove mention use the common listener.
 * Violate, unsure, mark ok, copy profile link and delete-and-ban use the moderation listener.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.MenuItem;
import android.widget.Toast;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.domain.model.moderation.ModerationAction;
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.topic.TopicComment;
import com.brirelor.wakiex.domain.model.users.MentionContentType;
import com.brirelor.wakiex.domain.model.users.NanoUser;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.CommonCommentActionsListener;
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.OthersCommentActionsListener;
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.ClubTopicCommentActionsListener;
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.CommentModerActionsListener;
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.OwnCommentActionsListener;
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.TopicOwnerCommentActionsListener;

public final class TopicCommentMenuListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    /**
     * Any of these listeners may be null. A null listener makes the matching menu actions no-ops
     * instead of throwing.
     */
    public final CommonCommentActionsListener replyListener;
    public final TopicComment comment;
    public final TopicOwnerCommentActionsListener limitListener;
    public final OthersCommentActionsListener reportListener;
    public final OwnCommentActionsListener deleteListener;
    public final CommentModerActionsListener moderationListener;
    public final ClubTopicCommentActionsListener removeUserListener;

    public TopicCommentMenuListener(CommonCommentActionsListener commonCommentActionsListener, TopicComment topicComment, TopicOwnerCommentActionsListener topicOwnerCommentActionsListener, OthersCommentActionsListener othersCommentActionsListener, OwnCommentActionsListener ownCommentActionsListener, CommentModerActionsListener commentModerActionsListener, ClubTopicCommentActionsListener clubTopicCommentActionsListener) {
        this.replyListener = commonCommentActionsListener;
        this.comment = topicComment;
        this.limitListener = topicOwnerCommentActionsListener;
        this.reportListener = othersCommentActionsListener;
        this.deleteListener = ownCommentActionsListener;
        this.moderationListener = commentModerActionsListener;
        this.removeUserListener = clubTopicCommentActionsListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        CommonCommentActionsListener commonCommentActionsListener = this.replyListener;
        TopicComment topicComment = this.comment;
        // Reply passes the whole comment to quoteComment.
        if (itemId == R.id.action_reply) {
            if (commonCommentActionsListener != null) {
                ((TopicCommentsPresenter) commonCommentActionsListener).quoteComment(topicComment);
            }
        } else if (itemId == R.id.action_limit) {
            TopicOwnerCommentActionsListener topicOwnerCommentActionsListener = this.limitListener;
            if (topicOwnerCommentActionsListener != null) {
                // The limit listener is treated as a BaseLoadableState to reach the activity. A
                // null value means no screen is attached, so no dialog is shown.
                BaseLoadableState presenter = (TopicCommentsPresenter) topicOwnerCommentActionsListener;
                topicComment.getClass();
                TopicActivity topicActivity = (TopicActivity) presenter.value;
                if (topicActivity != null) {
                    // limit is true when the comment has no complaint mark, or has one that the
                    // owner has not hidden. For example, a comment already hidden by its owner
                    // gives false, and the dialog offers unlimit instead of limit-and-kick.
                    boolean limit = topicComment.getComplaintMark() == null || !topicComment.getComplaintMark().isHiddenByOwner();
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(topicActivity);
                    User authorProfile = topicComment.getAuthorProfile();
                    authorProfile.getClass();
                    int messageRes = R.string.dialog_message_topic_comment_unlimit;
                    if (limit) {
                        messageRes = R.string.dialog_message_topic_comment_limit_n_kick;
                    }
                    // The chosen message resource is formatted with the author's profile, using
                    // the SURFACE theme color role.
                    alertDialogBuilder.setMessage(UserNameFormatter.format(authorProfile, topicActivity, messageRes, ThemeColorRole.SURFACE));
                    int buttonRes = R.string.dialog_button_topic_comment_limit_n_kick;
                    if (!limit) {
                        buttonRes = R.string.dialog_button_topic_comment_unlimit;
                    }
                    // Only the message and button text depend on limit. LimitCommentListener
                    // receives the same activity, comment and mode 0 in both cases, and the action
                    // runs only when the positive button is pressed.
                    alertDialogBuilder.setPositiveButton(buttonRes, new LimitCommentListener(topicActivity, topicComment, 0));
                    alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                    // The dialog now on screen is stored in activeDialog, replacing whatever
                    // reference was there before.
                    topicActivity.activeDialog = alertDialogBuilder.show();
                }
            }
        } else if (itemId == R.id.action_report) {
            OthersCommentActionsListener othersCommentActionsListener = this.reportListener;
            // Report hands the whole comment to toggleComplaint, with no confirmation dialog.
            if (othersCommentActionsListener != null) {
                ((TopicCommentsPresenter) othersCommentActionsListener).toggleComplaint(topicComment);
            }
        } else if (itemId == R.id.action_delete) {
            OwnCommentActionsListener ownCommentActionsListener = this.deleteListener;
            if (ownCommentActionsListener != null) {
                // The comment id is null-checked before the activity lookup. The delete itself
                // runs only from the dialog's positive button, through DeleteCommentListener with
                // the id and mode 2.
                String id = topicComment.getId();
                BaseLoadableState presenter2 = (TopicCommentsPresenter) ownCommentActionsListener;
                id.getClass();
                TopicActivity topicActivity2 = (TopicActivity) presenter2.value;
                if (topicActivity2 != null) {
                    AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(topicActivity2);
                    alertDialogBuilder2.setMessage(R.string.dialog_message_topic_comment_delete);
                    alertDialogBuilder2.setPositiveButton(R.string.dialog_button_delete, new DeleteCommentListener(topicActivity2, id, 2));
                    alertDialogBuilder2.setNegativeButton(android.R.string.cancel, null);
                    topicActivity2.activeDialog = alertDialogBuilder2.show();
                }
            }
        } else {
            // All remaining ids except copy text, copy comment link, remove user and remove
            // mention are handled through the moderation listener.
            CommentModerActionsListener commentModerActionsListener = this.moderationListener;
            if (itemId == R.id.action_violate) {
                if (commentModerActionsListener != null) {
                    TopicCommentsPresenter topicCommentsPresenter = (TopicCommentsPresenter) commentModerActionsListener;
                    topicComment.getClass();
                    // Violate sends the moderation request at once, with no dialog.
                    // TopicCommentCallback with the comment and mode 2 receives the result, and
                    // the trailing flags and count go to RequestExecutor unchanged.
                    RequestExecutor.execute(topicCommentsPresenter.moderationRepository.moderate(ModerationContentType.COMMENT, ModerationAction.VIOLATE), new TopicCommentCallback(topicCommentsPresenter, topicComment, 2), null, null, false, false, true, 62);
                }
            } else if (itemId == R.id.action_unsure) {
                if (commentModerActionsListener != null) {
                    String id2 = topicComment.getId();
                    TopicCommentsPresenter topicCommentsPresenter2 = (TopicCommentsPresenter) commentModerActionsListener;
                    id2.getClass();
                    // Unsure and mark ok send nothing from here. They build a ModerationReaction
                    // for the comment and show it in a snackbar through the presenter. Mark ok
                    // passes isOldComment, while unsure always passes false.
                    topicCommentsPresenter2.showModerationSnackbar(new ModerationReaction(ModerationContentType.COMMENT, id2, ModerationAction.UNSURE, null, null, false));
                }
            } else if (itemId == R.id.action_copy_profile_link) {
                if (commentModerActionsListener != null) {
                    NanoUser authorProfile2 = topicComment.getAuthorProfile();
                    authorProfile2.getClass();
                    // Only the author's id goes to copyUserLink. Unlike copy comment link, this
                    // branch shows no toast here.
                    String id3 = authorProfile2.getId();
                    ((TopicCommentsPresenter) commentModerActionsListener).copyUserLink(id3);
                }
            } else if (itemId == R.id.action_mark_ok) {
                if (commentModerActionsListener != null) {
                    TopicCommentsPresenter topicCommentsPresenter3 = (TopicCommentsPresenter) commentModerActionsListener;
                    topicComment.getClass();
                    topicCommentsPresenter3.showModerationSnackbar(new ModerationReaction(ModerationContentType.COMMENT, topicComment.getId(), ModerationAction.OK, null, null, topicComment.isOldComment()));
                }
            } else if (itemId == R.id.action_delete_n_ban) {
                if (commentModerActionsListener != null) {
                    String id4 = topicComment.getId();
                    NanoUser authorProfile3 = topicComment.getAuthorProfile();
                    authorProfile3.getClass();
                    String id5 = authorProfile3.getId();
                    BaseLoadableState presenter3 = (TopicCommentsPresenter) commentModerActionsListener;
                    id4.getClass();
                    id5.getClass();
                    TopicActivity topicActivity3 = (TopicActivity) presenter3.value;
                    if (topicActivity3 != null) {
                        // Delete-and-ban shows a chooser with four options, each a localized label
                        // paired with a DeleteAndBanOption. DeleteAndBanListener receives the
                        // comment id and author id and acts on whichever option is picked.
                        topicActivity3.activeDialog = LoginValidators.showDeleteAndBanDialog(topicActivity3, Objects.requireNonNull(topicActivity3.getString(R.string.dialog_delete_n_ban_message)), ListUtils.listOf((Object[]) new OptionItem[]{new OptionItem(Objects.requireNonNull(topicActivity3.getString(R.string.dialog_delete_n_ban_option_delete_content)), DeleteAndBanOption.DELETE_CONTENT), new OptionItem(Objects.requireNonNull(topicActivity3.getString(R.string.dialog_delete_n_ban_option_delete_n_ban_1d)), DeleteAndBanOption.DELETE_AND_BAN_1D), new OptionItem(Objects.requireNonNull(topicActivity3.getString(R.string.dialog_delete_n_ban_option_delete_n_ban_4ever)), DeleteAndBanOption.DELETE_AND_BAN_4EVER), new OptionItem(Objects.requireNonNull(topicActivity3.getString(R.string.dialog_delete_n_ban_option_delete_all_n_ban_4ever)), DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER)}), new DeleteAndBanListener(topicActivity3, id4, id5, 1));
                    }
                }
            } else if (itemId == R.id.action_copy_text) {
                if (commonCommentActionsListener != null) {
                    String text = topicComment.getText();
                    text.getClass();
                    // The text goes through TextHighlighter and is then converted back to a
                    // String, so the clipboard receives plain text under the label text. No toast
                    // follows this copy.
                    String plainText = TextHighlighter.highlight(text).toString();
                    TopicCommentsPresenter topicCommentsPresenter4 = (TopicCommentsPresenter) commonCommentActionsListener;
                    plainText.getClass();
                    ClipData newPlainText = ClipData.newPlainText("text", plainText);
                    ClipboardManager clipboardManager = topicCommentsPresenter4.clipboardManager;
                    newPlainText.getClass();
                    ClipboardHelper.setPrimaryClip(clipboardManager, newPlainText);
                }
            } else if (itemId == R.id.action_copy_comment_link) {
                if (commonCommentActionsListener != null) {
                    Object[] formatArgs = new Object[2];
                    String id6 = topicComment.getId();
                    TopicCommentsPresenter topicCommentsPresenter5 = (TopicCommentsPresenter) commonCommentActionsListener;
                    id6.getClass();
                    formatArgs[0] = topicCommentsPresenter5.topicId;
                    formatArgs[1] = id6;
                    // The link is built from the presenter's topicId and the comment id, in that
                    // order. Locale.US keeps the formatting independent of the device locale. For
                    // example, topic t1 and comment c9 fill the first and second placeholders.
                    String format = String.format(Locale.US, "https://app.example/topic/%1$s/%2$s", Arrays.copyOf(formatArgs, 2));
                    format.getClass();
                    ClipData newPlainText2 = ClipData.newPlainText("text", format);
                    ClipboardManager clipboardManager2 = topicCommentsPresenter5.clipboardManager;
                    newPlainText2.getClass();
                    ClipboardHelper.setPrimaryClip(clipboardManager2, newPlainText2);
                    TopicActivity topicActivity4 = (TopicActivity) topicCommentsPresenter5.value;
                    // The clip is copied even when no activity is attached. Only the confirmation
                    // toast depends on the activity.
                    if (topicActivity4 != null) {
                        Toast.makeText(topicActivity4, R.string.toast_link_copied, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (itemId == R.id.action_remove_user) {
                ClubTopicCommentActionsListener clubTopicCommentActionsListener = this.removeUserListener;
                if (clubTopicCommentActionsListener != null) {
                    TopicCommentsPresenter topicCommentsPresenter6 = (TopicCommentsPresenter) clubTopicCommentActionsListener;
                    topicComment.getClass();
                    // Remove user needs an attached activity, a loaded topic and a club on that
                    // topic. showRemoveMemberDialog receives the author profile and the club id.
                    TopicActivity topicActivity5 = (TopicActivity) topicCommentsPresenter6.value;
                    if (topicActivity5 != null) {
                        Topic topic = topicCommentsPresenter6.topic;
                        topic.getClass();
                        ClubItem club = topic.getClub();
                        club.getClass();
                        String id7 = club.getId();
                        User authorProfile4 = topicComment.getAuthorProfile();
                        authorProfile4.getClass();
                        topicActivity5.showRemoveMemberDialog(authorProfile4, id7);
                    }
                }
            } else if (itemId == R.id.action_remove_mention && commonCommentActionsListener != null) {
                TopicCommentsPresenter topicCommentsPresenter7 = (TopicCommentsPresenter) commonCommentActionsListener;
                topicComment.getClass();
                ProfileManager profileManager = topicCommentsPresenter7.profileRepository;
                String id8 = topicComment.getId();
                MentionContentType mentionContentType = MentionContentType.TOPIC_COMMENT;
                profileManager.getClass();
                id8.getClass();
                mentionContentType.getClass();
                // Calls the profile API's fetchMentions with the comment id and the TOPIC_COMMENT
                // type. The result goes to TopicCommentsPresenterCallback with mode 1, alongside
                // UnitResultMapper with 19 and the remaining RequestExecutor options.
                RequestExecutor.execute(profileManager.api.fetchMentions(id8, mentionContentType), new TopicCommentsPresenterCallback(topicCommentsPresenter7, 1), new UnitResultMapper(19), null, false, false, false, 124);
            }
        }
        // Every click counts as consumed, whether or not any branch acted.
        return true;
    }
}
