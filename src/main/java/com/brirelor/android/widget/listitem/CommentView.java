/*
 * Renders one community comment as a chat-style bubble showing the time or a not-sent notice,
 * linkified text, a likes counter, and the author's name with an online marker and avatar.
 * setComment stores the comment and its ownership flag, and the bubble, color and like helpers
 * read them afterwards. Tapping the name or avatar goes to AuthorClickListener through the author
 * tag. Tapping the likes counter goes to toggleLike, which updates the comment locally, redraws
 * the counter and reports the change to CommunityController.
 */
package com.brirelor.android.widget.listitem;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirelor.android.R;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.controllers.CommunityController;
import com.brirelor.android.legacy.util.AvatarUtils;
import com.brirelor.android.model.community.Comment;
import com.brirelor.android.model.community.Gender;
import com.brirelor.android.model.profile.UserPartial;
import com.brirelor.android.util.Dates;
import com.brirelor.android.widget.AvatarView;

import javax.inject.Inject;

public class CommentView extends LinearLayout {

    /**
     * This field is static, so every CommentView shares it, and each inflation overwrites it with
     * the color from that view's resources.
     */
    private static int likeColor;

    @Inject CommunityController communityController;

    TextView nameView;
    TextView topicTimeView;
    TextView textView;
    ImageView avatarView;
    AvatarView avatarLayout;
    RelativeLayout bubbleLayout;
    TextView likesCountText;

    Comment comment;

    private boolean isMine;

    /**
     * One listener serves both the name and the avatar; it reads the author from the clicked
     * view's tag, not from this view.
     */
    OnClickListener clickListener = new AuthorClickListener(this);

    public CommentView(Context context) {
        super(context);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            BrirelorApp.getInstance().injectObject(this);
            ButterKnife.inject(this);

            likeColor = getResources().getColor(R.color.like_color);
        }
    }

    public void setComment(Comment comment, boolean isMine) {
        this.comment = comment;
        this.isMine = isMine;

        topicTimeView.setText(
                comment.isFailed() ? getContext().getString(R.string.not_sent) :
                        Dates.formatTime(comment.getCreated(), getContext()));

        textView.setText(comment.getText());
        // Linkify runs after setText because it scans the text already on the view.
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        textView.setTextColor(getResources().getColor(getBubbleTextColor()));
        textView.setLinkTextColor(getResources().getColor(getBubbleTextColor()));

        likesCountText.setTextColor(getResources().getColorStateList(
                isMine ? R.color.topic_likes_text_color_mine : R.color.topic_likes_text_color));

        applyBubbleBackground();

        updateLikes();

        if (comment.getAuthor() != null) {
            UserPartial author = comment.getAuthor();

            nameView.setTag(author);
            nameView.setText(author.getNickName());
            nameView.setTextColor(getResources().getColor(getBubbleTextColor()));
            nameView.setOnClickListener(clickListener);
            nameView.setSelected(true);

            // The online marker sits at the end of the name; passing null removes a marker left
            // over from an earlier comment.
            Drawable onlineIndicator = author.isOnline() ? getResources().getDrawable(R.drawable.ic_online) : null;
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, onlineIndicator, null);

            Gender gender = author.getGender();
            // A missing gender gets the blue placeholder, the same as male, and any other gender
            // gets the yellow one.
            int placeholderRes = gender == null || gender == Gender.MALE ?
                    R.drawable.ic_avatar_placeholder_blue : R.drawable.ic_avatar_placeholder_yellow;
            AvatarUtils.displayAvatar(avatarView, author, 200, placeholderRes);

            avatarView.setTag(author);
            avatarView.setOnClickListener(clickListener);

            avatarLayout.setAuthor(author);
        } else {
            // Without an author, the name and a generic placeholder are set and no profile opens.
            nameView.setTag(null);
            nameView.setOnClickListener(null);
            nameView.setText(R.string.anonymous);
            avatarView.setTag(null);
            avatarView.setOnClickListener(null);
            avatarView.setImageResource(R.drawable.ic_avatar_placeholder2);
        }
    }

    private void applyBubbleBackground() {
        // setBackgroundResource can replace the view's padding with the drawable's own, so the
        // four values are saved first and restored afterwards.
        int paddingBottom = bubbleLayout.getPaddingBottom();
        int paddingTop = bubbleLayout.getPaddingTop();
        int paddingRight = bubbleLayout.getPaddingRight();
        int paddingLeft = bubbleLayout.getPaddingLeft();

        bubbleLayout.setBackgroundResource(getBubbleBackgroundResId());

        bubbleLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private int getBubbleBackgroundResId() {
        // The user's own failed comment gets the active solid bubble and their own sent comment
        // the plain solid one; anyone else's comment gets bubble_comment.
        return isMine
                ? comment.isFailed() ? R.drawable.bubble_comment_solid_active : R.drawable.bubble_comment_solid
                : R.drawable.bubble_comment;
    }

    private int getBubbleTextColor() {
        return isMine ? R.color.color_comment_message_text : R.color.color_comment_message_text_other;
    }

    protected void updateLikes() {
        likesCountText.setText(Integer.toString(comment.getLikesCount()));

        // Activated marks that the current user liked the comment, and selected marks that it has
        // any likes at all.
        likesCountText.setActivated(comment.hasMyLike());
        likesCountText.setSelected(comment.hasLikes());

        if (comment.hasLikes()) {
            // The left compound drawable must exist. mutate() keeps the tint from reaching other
            // views that share the drawable. With likes the icon takes likeColor, on the user's
            // own comment without likes it matches the time text color, and otherwise any filter
            // is cleared.
            likesCountText.getCompoundDrawables()[0].mutate().setColorFilter(likeColor, PorterDuff.Mode.SRC_IN);
        } else if (isMine) {
            likesCountText.getCompoundDrawables()[0].mutate().setColorFilter(topicTimeView.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);
        } else {
            likesCountText.getCompoundDrawables()[0].mutate().clearColorFilter();
        }
    }

    // Called when the likes counter is clicked
    void toggleLike() {
        // The update is optimistic. For example, 3 likes without the user's own becomes 4 with
        // hasMyLike set to true, the counter redraws, and likeComment(id, true) is sent. The
        // controller gets the new state, not the old one.
        boolean hasLike = comment.hasMyLike();

        if (hasLike) {
            comment.decLikesCount();
        } else {
            comment.incLikesCount();
        }
        comment.setHasMyLike(!hasLike);

        updateLikes();

        communityController.likeComment(comment.getId(), !hasLike);
    }
}
