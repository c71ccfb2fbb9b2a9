/*
 * Builds and handles the moderation overflow menu for community topics and comments. The two
 * inflate methods load one shared menu and hide or retitle items based on the viewer's profile and
 * the content's author; the two handle methods wrap the content-specific actions in Runnables and
 * pass them to dispatchMenuAction, which maps the clicked item id to an action. Block items go
 * through banPeriodForMenuId, which turns the five block item ids into ban periods.
 */
package com.brirelor.android.util;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.brirelor.android.R;
import com.brirelor.android.controllers.CommunityController;
import com.brirelor.android.model.community.Comment;
import com.brirelor.android.model.community.Topic;
import com.brirelor.android.model.community.TopicType;
import com.brirelor.android.model.profile.Profile;
import com.brirelor.android.model.requests.BlockUserRequest.BanPeriod;
import com.brirelor.android.ui.dialog.BlockUserDialogFragment;
import com.brirelor.android.ui.dialog.ConfirmDeleteContentFragment;

import timber.log.Timber;

public class ModeratorHelper {

    /**
     * Only user posts offer copy text; admins get pin or unpin depending on the topic's current
     * state, and everyone else loses the pin item.
     */
    public static void inflateForTopic(Context context, MenuInflater inflater, Menu menu, final Topic topic, Profile profile) {
        inflateMenu(context, inflater, menu, topic.getAuthorId(), topic.getType() == TopicType.USER_POST, profile);

        if (profile.isAdmin()) {
            menu.findItem(R.id.item_pinned).setTitle(topic.isPinned() ? R.string.topic_menu_unpin : R.string.topic_menu_pin);
        } else {
            menu.findItem(R.id.item_pinned).setVisible(false);
        }
    }

    public static void inflateForComment(Context context, MenuInflater inflater, Menu menu, final Comment comment, Profile profile) {
        // Comments always pass true, so copy text is shown, and the pin item is hidden because
        // comments have no pin action.
        inflateMenu(context, inflater, menu, comment.getAuthorId(), true, profile);

        menu.findItem(R.id.item_pinned).setVisible(false);
    }

    private static void inflateMenu(Context context, MenuInflater inflater, Menu menu,
                                    final int authorId, boolean canComplain, Profile profile) {

        //Base moderation menu
        inflater.inflate(R.menu.menu_moderation, menu);
        // An authorId of -1 hides the id item; any other value is formatted into its title.
        MenuItem idTitle = menu.findItem(R.id.item_user_id);
        if (authorId != -1) {
            idTitle.setTitle(context.getString(R.string.topic_menu_user_id, authorId));
        } else {
            idTitle.setVisible(false);
        }

        // Non-moderators lose the id item and the block items whatever the author id is.
        if (!profile.isModerator()) {
            idTitle.setVisible(false);
            menu.findItem(R.id.item_block_user).setVisible(false);
        }

        // Copy text
        menu.findItem(R.id.item_copy_text).setVisible(canComplain);

        //Complain & delete
        boolean isCurrentUser = authorId == profile.getId();
        // Delete goes to the author and to moderators, complain to anyone but the author; a
        // moderator viewing their own post sees delete but not complain.
        boolean canDelete = isCurrentUser || profile.isModerator();

        menu.findItem(R.id.item_delete).setVisible(canDelete);
        menu.findItem(R.id.item_complain).setVisible(!isCurrentUser);
    }

    public static boolean handleTopicMenuItem(Context context, MenuItem item, final Topic topic, final CommunityController controller) {
        // The context must be an Activity, or this cast throws ClassCastException; it happens
        // before the null check below.
        final android.app.FragmentManager fragmentManager = ((Activity)context).getFragmentManager();

        // A null topic is logged and the click is reported as unhandled.
        if (topic == null) {
            Timber.e("Topic is null for MenuItem [%s]", item.getTitle());
            return false;
        }

        // Each Runnable runs only when its item is clicked, so the dialogs and controller calls
        // are deferred until then.
        return dispatchMenuAction(context, item, topic.getText(), topic.getAuthorId(),
                // Delete
                new Runnable() {
                    @Override
                    public void run() {
                        ConfirmDeleteContentFragment.newInstance(topic.getId(),
                                ConfirmDeleteContentFragment.ContentType.TOPIC)
                                .show(fragmentManager, "delete-topic-tag");
                    }
                },
                // Complain
                new Runnable() {
                    @Override
                    public void run() {
                        controller.complainTopic(topic.getId());
                    }
                },
                // Pin
                new Runnable() {
                    @Override
                    public void run() {
                        controller.pinTopic(topic.getId(), !topic.isPinned());
                    }
                },
                fragmentManager
        );
    }

    public static boolean handleCommentMenuItem(Context context, MenuItem item, final Comment comment, final CommunityController controller) {
        final android.app.FragmentManager fragmentManager = ((Activity)context).getFragmentManager();

        // No pin action is passed for comments, so dispatchMenuAction consumes the pin item
        // without doing anything.
        return dispatchMenuAction(context, item, comment.getText(), comment.getAuthorId(),
                // Delete
                new Runnable() {
                    @Override
                    public void run() {
                        ConfirmDeleteContentFragment.newInstance(comment.getId(), ConfirmDeleteContentFragment.ContentType.COMMENT)
                                .show(fragmentManager, "delete-comment-tag");
                    }
                },
                // Complain
                new Runnable() {
                    @Override
                    public void run() {
                        controller.complainComment(comment.getId());
                    }
                },
                null,
                fragmentManager
        );
    }

    private static boolean dispatchMenuAction(Context context, MenuItem item, String text, int authorId, Runnable deleteAction, Runnable complainAction, Runnable pinAction, android.app.FragmentManager fragmentManager) {

        switch (item.getItemId()) {
            // All five block items share one branch, and the ban period comes from the item id;
            // with authorId -1 no dialog opens but the click still counts as handled.
            case R.id.item_block_one_day: // Block
            case R.id.item_block_three_days:
            case R.id.item_block_an_week:
            case R.id.item_block_an_month:
            case R.id.item_block_permanently:
                if (authorId != -1) {
                    BlockUserDialogFragment.newInstance(authorId, banPeriodForMenuId(item.getItemId()))
                            .show(fragmentManager, "block-user-tag");
                }
                return true;

            case R.id.item_complain: // Complain
                complainAction.run();
                return true;

            case R.id.item_delete: // Delete
                deleteAction.run();
                return true;

            case R.id.item_user_id: // Copy userId
                // Copies the author id as plain digits, under a label that includes the id.
                ClipboardUtil.copyToClipboard(context, "UserId: " + authorId, String.valueOf(authorId));
                Toast.makeText(context, R.string.common_text_copied_to_clipboard, Toast.LENGTH_SHORT).show();
                return true;

            case R.id.item_copy_text: // Copy text
                ClipboardUtil.copyToClipboard(context, context.getString(R.string.text_item_label), text);
                Toast.makeText(context, R.string.common_text_copied_to_clipboard, Toast.LENGTH_SHORT).show();
                return true;

            // The pin item is consumed even when pinAction is null.
            case R.id.item_pinned:
                if (pinAction != null) {
                    pinAction.run();
                }
                return true;
        }
        // Unmatched item ids return false, leaving the click unhandled.
        return false;
    }

    /**
     * Accepts only the five block item ids; any other id throws IllegalArgumentException.
     */
    public static BanPeriod banPeriodForMenuId(int menuId) {
        switch (menuId) {
            case R.id.item_block_one_day:
                return BanPeriod.ONE_DAY;
            case R.id.item_block_three_days:
                return BanPeriod.THREE_DAYS;
            case R.id.item_block_an_week:
                return BanPeriod.WEEK;
            case R.id.item_block_an_month:
                return BanPeriod.MONTH;
            case R.id.item_block_permanently:
                return BanPeriod.PERMANENT;
            default:
                throw new IllegalArgumentException("Unknown BanUser menuId: " + menuId);
        }
    }
}
