/*
 * Base list item for a community topic. After inflation it injects its controllers and child
 * views. setTopic then stores the topic and fills in the bubble background, the author row and the
 * like and comment counters, in that order, and each subclass adds its own content after calling
 * super. Like and menu actions change the shared Topic object in place and pass the change to the
 * community controller. usedInListView turns off list-only behaviour: the bubble background,
 * showing the menu button, the enabled comments counter, and TopicNormalPostView's read-all label.
 */
package com.brirelor.android.widget.listitem;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirelor.android.R;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.controllers.CommunityController;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.legacy.util.AvatarUtils;
import com.brirelor.android.model.community.Topic;
import com.brirelor.android.model.community.TopicType;
import com.brirelor.android.model.profile.UserPartial;
import com.brirelor.android.ui.CommunityTopicActivity;
import com.brirelor.android.ui.UserProfileActivity;
import com.brirelor.android.util.Dates;
import com.brirelor.android.util.Intents;
import com.brirelor.android.util.ModeratorHelper;
import com.brirelor.android.util.Views;
import com.brirelor.android.widget.AvatarView;

import javax.inject.Inject;

public abstract class TopicBaseView extends LinearLayout implements ITopicView {

    TextView nicknameText;
    TextView dateText;
    ImageView avatarImage;
    AvatarView avatarView;
    ImageView menuButton;
    TextView headerText;
    TextView contentText;
    LinearLayout rootView;
    TextView commentsCountText;
    TextView likesCountText;

    @Inject CommunityController communityController;
    @Inject ProfileController profileController;

    protected Topic topic;
    /**
     * Only the bind steps read this flag, so setUsedInListView must be called before setTopic to
     * take effect.
     */
    protected boolean usedInListView = true;

    /**
     * This field is static and shared by all instances. It is reloaded on each inflation outside
     * edit mode and stays 0 until one such inflation happens, and bindCounters uses it as the
     * tint.
     */
    private static int accentColor;

    public TopicBaseView(final Context context) {
        super(context);
    }

    public TopicBaseView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicBaseView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Topic getTopic() {
        return topic;
    }

    public void setUsedInListView(final boolean usedInListView) {
        this.usedInListView = usedInListView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor preview both injections are skipped, so the injected fields and
        // views stay null there.
        if (!isInEditMode()) {
            BrirelorApp.getInstance().injectObject(this);
            ButterKnife.inject(this);

            accentColor = getResources().getColor(R.color.accent);

            if (menuButton != null) {
                // 16dp is converted to pixels (32 at a display density of 2.0) and passed to
                // Views.extendTouchArea with this layout and the menu button.
                final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                Views.extendTouchArea(this, menuButton, size);
            }
        }
    }

    protected void updateBubbleBackground() {
        if (usedInListView) {
            // The padding is saved before setBackgroundResource and restored afterwards, because a
            // background drawable with padding replaces the view's own padding.
            final int paddingBottom = rootView.getPaddingBottom();
            final int paddingTop = rootView.getPaddingTop();
            final int paddingRight = rootView.getPaddingRight();
            final int paddingLeft = rootView.getPaddingLeft();

            // A null author counts as not premium and gets the plain bubble.
            final boolean isPremium = topic.getAuthor() != null && topic.getAuthor().isPremium();
            rootView.setBackgroundResource(isPremium ? R.drawable.bg_bubbles_s2_wevent2 : R.drawable.bg_bubbles_s2);

            rootView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    protected void bindAuthor() {
        if (topic.getAuthor() != null) {
            final UserPartial author = topic.getAuthor();
            nicknameText.setText(author.getNickName());
            nicknameText.setSelected(true);

            // The online marker is left off on peak hour topics, even when the author is online.
            final boolean isOnline = author.isOnline() && topic.getType() != TopicType.PEAK_HOUR;
            nicknameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, isOnline ? R.drawable.ic_online : 0, 0);

            if (dateText != null) {
                dateText.setText(Dates.format(topic.getCreated(), getContext()));
            }

            AvatarUtils.displayAvatar(avatarImage, author, getAvatarSize());
            if (avatarView != null) {
                avatarView.setAuthor(author);
            }

            // The author is kept in the view tag so that the single shared avatarClickListener can
            // open the matching profile.
            nicknameText.setTag(author);
            nicknameText.setOnClickListener(avatarClickListener);
            avatarImage.setTag(author);
            avatarImage.setOnClickListener(avatarClickListener);

        } else {
            // For an anonymous topic the tags and listeners are cleared, so a view rebound from an
            // earlier topic cannot open that author's profile.
            nicknameText.setText(R.string.global_anonymous);
            nicknameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (dateText != null) {
                dateText.setText(Dates.format(topic.getCreated(), getContext()));
            }
            avatarImage.setImageResource(R.drawable.default_avatar_3);
            nicknameText.setTag(null);
            nicknameText.setOnClickListener(null);
            avatarImage.setTag(null);
            avatarImage.setOnClickListener(null);
        }

        // Nothing here hides the button again when usedInListView is false or when there is no
        // author.
        if (menuButton != null && usedInListView) {
            menuButton.setTag(topic);
            menuButton.setVisibility(View.VISIBLE);
        }
    }

    protected void bindCounters() {
        // Both counters are rebuilt entirely from topic, and toggleLike relies on this after
        // changing the counts.
        commentsCountText.setText(Integer.toString(topic.getCommentsCount()));
        likesCountText.setText(Integer.toString(topic.getLikesCount()));

        likesCountText.setActivated(topic.hasMyLike());
        likesCountText.setSelected(topic.hasLikes());
        if (topic.hasLikes()) {
            // Index 0 is the left compound drawable, so each counter needs one there or this line
            // throws. mutate keeps the tint from spreading to other views that share the
            // drawable's state.
            likesCountText.getCompoundDrawables()[0].mutate().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
        } else {
            likesCountText.getCompoundDrawables()[0].mutate().clearColorFilter();
        }

        commentsCountText.setSelected(topic.hasComments());
        // Outside list use the comments counter is disabled, so its open-topic click does nothing.
        commentsCountText.setEnabled(usedInListView);
        if (topic.hasComments()) {
            commentsCountText.getCompoundDrawables()[0].mutate().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
        } else {
            commentsCountText.getCompoundDrawables()[0].mutate().clearColorFilter();
        }
    }

    /**
     * The size passed to AvatarUtils.displayAvatar. TopicBudistOfView overrides it.
     */
    protected int getAvatarSize() {
        return 200;
    }

    @Override
    public void setTopic(Topic topic) {
        // The topic is stored first because all three bind steps read this.topic. Subclass
        // overrides do their own binding only after this method returns.
        this.topic = topic;
        updateBubbleBackground();
        bindAuthor();
        bindCounters();
    }

    // Opens the profile of the user stored in the clicked view's tag
    View.OnClickListener avatarClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            UserProfileActivity.start(v.getContext(), (UserPartial) v.getTag());
        }
    };

    void openTopic() {
        CommunityTopicActivity.start(getContext(), topic.getId(), true);
    }

    /**
     * The update is optimistic: the count and the my-like flag change locally and the counters
     * redraw before the controller call. For example, with 5 likes and none of them mine, the
     * count becomes 6, hasMyLike becomes true, and likeTopic receives true.
     */
    void toggleLike() {
        boolean isSelected = topic.hasMyLike();

        if (isSelected) {
            topic.decLikesCount();
            isSelected = false;

        } else {
            topic.incLikesCount();
            isSelected = true;
        }

        topic.setHasMyLike(isSelected);

        bindCounters();

        communityController.likeTopic(topic.getId(), isSelected);
    }

    public void showMenu(final View view) {

        // The topic comes from the button's tag, which bindAuthor sets only in list use. With no
        // tag, the click does nothing.
        final Topic tag = (Topic) view.getTag();

        if (tag != null) {

            final PopupMenu menu = new PopupMenu(view.getContext(), menuButton);
            menu.inflate(R.menu.menu_topic_popup);

            // Moderation entries are added on top of the base menu, chosen by the topic and the
            // current profile.
            ModeratorHelper.inflateForTopic(getContext(), menu.getMenuInflater(), menu.getMenu(), tag,
                    profileController.getProfile());

            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(final MenuItem item) {
                    boolean result;
                    switch (item.getItemId()) {
                        case R.id.copy_link:
                            getContext().startActivity(Intent.createChooser(Intents.createShareTopicIntent(tag.getId()), null));
                            result = true;
                            break;

                        default:
                            // Every item except copy link goes to ModeratorHelper, and its return
                            // value says whether the item was handled.
                            result = ModeratorHelper.handleTopicMenuItem(getContext(), item, tag, communityController);
                            break;
                    }
                    return result;
                }
            });

            menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                @Override
                public void onDismiss(PopupMenu menu) {
                    // The button stays selected while the popup is open and is deselected on any
                    // kind of dismissal.
                    menuButton.setSelected(false);
                }
            });

            menu.show();

            menuButton.setSelected(true);
        }
    }

}
