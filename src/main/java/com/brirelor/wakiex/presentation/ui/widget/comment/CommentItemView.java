/*
 * Renders one topic comment inside a chat bubble: the author's name, the time, the text, an
 * optional quote, a reaction bar and a dimmed look for reported comments. bind reads the comment
 * into the views and sets selectedReaction from the server's own reaction. After that, the like
 * button, the reaction buttons and the popups change only selectedReaction. updateReactions then
 * works out counts and reactor lists from the server data plus that local choice, and the listener
 * is told. showTopicCommentMenu and the like button's long press open popups placed upward from
 * this view.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment;

import kotterknife.KotterKnifeKt;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.mark.ReactedUser;
import com.brirelor.wakiex.domain.model.mark.ReactionMark;
import com.brirelor.wakiex.domain.model.mark.ReactionType;
import com.brirelor.wakiex.domain.model.moderation.ComplaintMark;
import com.brirelor.wakiex.domain.model.topic.MessageQuote;
import com.brirelor.wakiex.domain.model.topic.TopicComment;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.ui.widget.reactions.MenuAndReactionsPopupView;
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import androidx.appcompat.view.menu.MenuBuilder;
import kotlin.reflect.KProperty;
import com.brirelor.wakiex.presentation.foundation.DateUtils;
import com.brirelor.wakiex.presentation.ui.widget.topic.ReactionsPopupView;
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.CommentMenuActionsKt;
import unnamed.Injector;
import unnamed.ReactionTouchListener;
import kotlin.Unit;
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.CommonCommentActionsListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import com.brirelor.wakiex.presentation.foundation.EmojiUtils;
import kotlin.Lazy;
import androidx.appcompat.widget.PopupMenu;
import unnamed.UserNameFormatter;
import kotlin.properties.ReadOnlyProperty;
import unnamed.UiHelpers;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import unnamed.ThemeColorRole;
import kotlin.sequences.SequencesKt;
import kotlin.comparisons.ComparisonsKt;
import unnamed.CommentOwnReactionPredicate;
import androidx.core.view.ViewGroupKt;
import kotlin.LazyThreadSafetyMode;
import com.brirelor.wakiex.presentation.foundation.BrirelorLinkMovementMethod;

/**
 * Subclasses give the popup's horizontal gravity, the color role for the author name, and the
 * layout that is inflated for each reaction button.
 */
public abstract class CommentItemView extends BaseCommentView {

    /**
     * Property descriptors for the KotterKnife delegates below. Each getter passes its own index,
     * so the order of this array must match the getters: 0 name, 1 time, 2 reaction container, 3
     * like button, 4 bubble, 5 quote.
     */
    public static final KProperty[] propertyDelegates = {
        new PropertyReference1Impl(CommentItemView.class, "nameView", "getNameView()Landroid/widget/TextView;", 0),
        new PropertyReference1Impl(CommentItemView.class, "commentTimeView", "getCommentTimeView()Landroid/widget/TextView;", 0),
        new PropertyReference1Impl(CommentItemView.class, "reactionContainerView", "getReactionContainerView()Landroid/view/ViewGroup;", 0),
        new PropertyReference1Impl(CommentItemView.class, "likeButton", "getLikeButton()Landroid/view/View;", 0),
        new PropertyReference1Impl(CommentItemView.class, "bubble", "getBubble()Landroid/view/View;", 0),
        new PropertyReference1Impl(CommentItemView.class, "quoteView", "getQuoteView()Lcom/brirelor/wakiex/presentation/ui/widget/comment/TopicCommentQuoteView;", 0)
    };

    /**
     * Each delegate finds its child by id when first read, so the getters below only work once the
     * view has been inflated.
     */
    public final ReadOnlyProperty nameViewDelegate = KotterKnifeKt.bindView(this, R.id.name);
    public final ReadOnlyProperty commentTimeViewDelegate = KotterKnifeKt.bindView(this, R.id.comment_time);
    public final ReadOnlyProperty reactionContainerViewDelegate = KotterKnifeKt.bindView(this, R.id.reactionContainer);
    public final ReadOnlyProperty likeButtonDelegate = KotterKnifeKt.bindView(this, R.id.likeButton);
    public final ReadOnlyProperty bubbleDelegate = KotterKnifeKt.bindView(this, R.id.bubble);
    public final ReadOnlyProperty quoteViewDelegate = KotterKnifeKt.bindView(this, R.id.quote);

    /**
     * Both lazies use LazyThreadSafetyMode.NONE, so they must only be read on the UI thread.
     */
    public final Lazy appPreferencesLazy;
    public final Lazy menuHelperLazy;

    public CommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Despite the field name, the value held here is a Boolean: whether the resources use a
        // right-to-left layout direction.
        menuHelperLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        appPreferencesLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> Injector.getAppComponent(context).getGlobalPreferences());
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // A negative margin of 12 scaled pixels, rounded. With scaledDensity 2.0 this is
        // -(int)(24.5) = -24.
        quoteMargin = -(int) (12 * scale + 0.5f);
    }

    private final AppPreferences getAppPreferences() {
        return (AppPreferences) appPreferencesLazy.getValue();
    }

    public final TextView getNameView() {
        return (TextView) nameViewDelegate.getValue(this, propertyDelegates[0]);
    }

    public final TextView getCommentTimeView() {
        return (TextView) commentTimeViewDelegate.getValue(this, propertyDelegates[1]);
    }

    private final ViewGroup getReactionContainerView() {
        return (ViewGroup) reactionContainerViewDelegate.getValue(this, propertyDelegates[2]);
    }

    private final View getLikeButton() {
        return (View) likeButtonDelegate.getValue(this, propertyDelegates[3]);
    }

    public final View getBubble() {
        return (View) bubbleDelegate.getValue(this, propertyDelegates[4]);
    }

    public final TopicCommentQuoteView getQuoteView() {
        return (TopicCommentQuoteView) quoteViewDelegate.getValue(this, propertyDelegates[5]);
    }

    /**
     * The user's own reaction as currently shown. It can differ from the server's own reaction
     * until the server reflects the change, and updateReactions adjusts counts by that difference.
     */
    public ReactionType selectedReaction;
    public final int quoteMargin;
    /**
     * Static, so the first non-zero width worked out is shared by every instance. A result of 0 is
     * not cached and is worked out again on the next call.
     */
    public static int cachedCommentMaxWidth = 0;

    public abstract int getPopupHorizontalGravity();

    public abstract ThemeColorRole getNameTextOn();

    public abstract int getReactionLayoutResId();

    public final int getQuoteMargin() {
        return quoteMargin;
    }

    /**
     * Toggles the thumbs-up reaction; the first time without a reaction it shows the reactions tutorial instead.
     */
    public static void onLikeClicked(CommentItemView view) {
        // Comments that are not valid ignore the tap completely.
        if (view.getTopicComment().isValid()) {
            boolean tutorWasShown = view.getAppPreferences().prefs.getBoolean("comm_reaction_tutor_was_shown", false);
            // The tutorial appears only once, on the first tap made while no reaction is selected.
            // The flag is saved before the popup shows, so closing the tutorial without choosing
            // still counts as shown.
            if (!tutorWasShown && view.selectedReaction == null) {
                view.getAppPreferences().prefs.edit().putBoolean("comm_reaction_tutor_was_shown", true).apply();
                PopupWindow popup = new PopupWindow(view.getContext());
                View inflated = View.inflate(view.getContext(), R.layout.popup_reactions_tutor, null);
                TutorReactionsPopupView popupView = (TutorReactionsPopupView) inflated;
                popupView.setReaction(view.selectedReaction);
                popupView.setReactionSelected(reaction -> view.onPopupReactionSelected(popup, reaction));
                popup.setContentView(popupView);
                popup.setBackgroundDrawable(null);
                popup.setOutsideTouchable(true);
                // The popup is shifted up by 104 scaled pixels, truncated and not rounded, so it
                // sits over the comment instead of below it.
                popup.showAsDropDown(view, 0, (int) (-104 * view.getResources().getDisplayMetrics().scaledDensity),
                    view.getPopupHorizontalGravity() | Gravity.TOP);
                UiHelpers.adjustPopup(popup);
                // Returning here means the tap does not toggle a reaction. Any reaction comes only
                // from the tutorial's selection callback.
                return;
            }
            // Toggle: with nothing selected the tap picks THUMBS_UP, and with any reaction
            // selected, of whatever type, it clears to null.
            view.selectedReaction = view.selectedReaction == null ? ReactionType.THUMBS_UP : null;
            view.updateReactions();
            CommonCommentActionsListener listener = view.getCommonCommentActionsListener();
            if (listener != null) {
                listener.onNewCommentReaction(view.getTopicComment(), view.selectedReaction);
            }
        }
    }

    /**
     * Requires the context to be an Activity, or the cast fails. Example with widthPixels 1080,
     * side paddings 16 each, avatar width 96, scaledDensity 2.75 and bubble paddings 24 each: the
     * 24sp gap is (int)(66.5) = 66, so 1080 - 32 - 96 - 66 - 48 = 838.
     */
    public final int getCommentMaxWidth() {
        if (cachedCommentMaxWidth == 0) {
            final DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) Objects.requireNonNull(getContext()))
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
            cachedCommentMaxWidth =
                metrics.widthPixels
                    - getPaddingLeft()
                    - getPaddingRight()
                    - getAvatarView().getWidth()
                    - (int) (24 * metrics.scaledDensity + 0.5)
                    - getBubble().getPaddingLeft()
                    - getBubble().getPaddingRight();
        }
        return cachedCommentMaxWidth;
    }

    /**
     * Sets the text and quote widths back to wrap_content, undoing any fixed width given for
     * measuring.
     */
    public final void resetTextWidths() {
        getTextView().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getTextView().invalidate();
        getQuoteView().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getQuoteView().invalidate();
    }

    @Override
    public void bind(TopicComment comment) {
        super.bind(comment);

        // A comment counts as deleted when it is not valid, or when its complaint marks it as
        // deleted by a moderator. Deleted comments lock dragging.
        boolean isDeleted;
        if (comment.isValid()) {
            final ComplaintMark complaintMark = comment.getComplaint();
            isDeleted = complaintMark != null && complaintMark.isDeletedByModer();
        } else {
            isDeleted = true;
        }
        setLockDrag(isDeleted);

        final User user = comment.getAuthor();
        getNameView().setText(UserNameFormatter.formatName(user, getContext(), false, true, false, false, getNameTextOn(), false, 178));

        final int textSizeResId;
        String text = comment.getText();
        // Short emoji-only text gets the larger emoji font size. The dimension is applied in raw
        // pixels, so it is not scaled a second time.
        if (EmojiUtils.Companion.isShortEmojiText(text)) {
            textSizeResId = R.dimen.font_message_emoji;
        } else {
            textSizeResId = R.dimen.font_message_text;
        }
        getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(textSizeResId));

        getCommentTimeView().setText(DateUtils.formatCommentDate(getContext(), comment.getCreated()));

        // Starts the local selection from the server state, so any change the user made before
        // rebinding is thrown away.
        selectedReaction = comment.getReactions().getOwnReactionType();

        ComplaintMark complaintMark = getTopicComment().getComplaint();
        // Comments deleted by a moderator hide the whole reaction bar and skip updateReactions.
        if (complaintMark == null || !complaintMark.isDeletedByModer()) {
            getReactionContainerView().setVisibility(VISIBLE);
            updateReactions();
        } else {
            getReactionContainerView().setVisibility(GONE);
        }

        getQuoteView().bindQuote(comment.getQuote());
        MessageQuote quote = comment.getQuote();
        // An unavailable quote gets its click listener cleared. A null quote keeps whatever
        // listener the quote view already has.
        if (quote != null) {
            if (quote.isAvailable()) {
                getQuoteView().setOnClickListener(v -> {
                    CommonCommentActionsListener listener = getCommonCommentActionsListener();
                    if (listener != null) listener.onOnCommentQuoteClick(quote, comment.getId());
                });
            }
            else {
                getQuoteView().setOnClickListener(null);
            }
        }

        // Reported comments are drawn dimmed, separately from the moderator-deleted check above.
        boolean hasHiddenState = getTopicComment().isReported();
        setHiddenState(hasHiddenState);
    }

    @Override
    public final boolean showTopicCommentMenu() {
        final ComplaintMark complaintMark = getTopicComment().getComplaint();
        if (complaintMark != null && complaintMark.isDeletedByModer()) {
            return false;
        }
        MenuBuilder menu = new MenuBuilder(this.getContext());
        MenuInflater inflater = new MenuInflater(getContext());
        // The menu is inflated into an off-screen MenuBuilder. The popup view draws these items
        // itself instead of using a system menu.
        getTopicCommentMenuHelper().inflateMenu(menu, inflater, getTopicComment(), getClubAdmin());
        PopupWindow popup = new PopupWindow(getContext());
        View view = View.inflate(getContext(), R.layout.menu_and_reactions_popup_window, null);
        MenuAndReactionsPopupView popupView = (MenuAndReactionsPopupView) view;
        popupView.populate(menu, selectedReaction);
        popupView.setMenuItemSelected(() -> {
            popup.dismiss();
            return Unit.INSTANCE;
        });
        popupView.setReactionSelected(reaction -> onPopupReactionSelected(popup, reaction));
        final TopicComment comment = getTopicComment();
        // Every menu action goes to one dispatcher with all six listener groups. The item id picks
        // which group handles it.
        popupView.setMenuItemClickListener((PopupMenu.OnMenuItemClickListener) menuItem -> CommentMenuActionsKt.onCommentMenuItemClick(
                menuItem.getItemId(), comment, getCommonCommentActionsListener(), getTopicOwnerCommentActionsListener(), getOthersCommentActionsListener(),
                getOwnCommentActionsListener(), getCommentModerActionsListener(), getClubTopicCommentActionsListener()));
        int[] xy = {0, 0};
        this.getLocationInWindow(xy);
        int[] rootXy = {0, 0};
        this.getRootView().getLocationInWindow(rootXy);
        // UNSPECIFIED lets the popup report its full natural height for the check below.
        int specW = View.MeasureSpec.makeMeasureSpec(
            this.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.UNSPECIFIED);
        int specH = View.MeasureSpec.makeMeasureSpec(
            this.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.UNSPECIFIED);
        popupView.measure(specW, specH);
        int menuHeight = popupView.getMeasuredHeight();
        // Despite its name, this is the vertical offset. By default the popup overlaps the view
        // upward by 104 scaled pixels.
        int xOff = (int) (-104 * this.getResources().getDisplayMetrics().scaledDensity);
        int rootBottom = rootXy[1] + this.getRootView().getHeight();
        // Space left under the view inside the root, less a 32sp margin. Example with
        // scaledDensity 2.0: root bottom 2000, view top 1500, height 200, so bottomSpace = 2000 -
        // (1500 + 200 + 64) = 236.
        int bottomSpace = rootBottom - (xy[1] + this.getHeight() + (int) (32 * this.getResources().getDisplayMetrics().scaledDensity + 0.5));
        // When the popup would overflow the root, it is moved up to end exactly at bottomSpace.
        // With menuHeight 600 and xOff -208, 392 > 236, so xOff becomes 236 - 600 = -364.
        if (bottomSpace < menuHeight + xOff) {
            xOff = bottomSpace - menuHeight;
        }
        popup.setContentView(popupView);
        popup.setBackgroundDrawable(null);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(this, 0, xOff, Gravity.TOP | getPopupHorizontalGravity());
        return true;
    }

    /**
     * A reaction picked in a popup becomes the selection, is shown at once, reported to the
     * listener, and the popup closes.
     */
    private Unit onPopupReactionSelected(PopupWindow popup, ReactionType reaction) {
        // Setting selectedReaction to the same reaction the server already has causes no count
        // change in updateReactions.
        selectedReaction = reaction;
        updateReactions();
        CommonCommentActionsListener listener = getCommonCommentActionsListener();
        if (listener != null) {
            listener.onNewCommentReaction(getTopicComment(), selectedReaction);
        }
        popup.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Rebuilds the reaction bar from the server ReactionMark plus the difference made by
     * selectedReaction. The server data is never changed; maps and lists are copied and the copies
     * are edited.
     */
    public final void updateReactions() {
        ReactionMark reactions = getTopicComment().getReactions();
        int totalCount = getTopicComment().getReactions().getCount();
        // Moving from no reaction to one adds 1, and from one to none takes away 1. Switching
        // between two types keeps the total. Example: server count 3 with no own reaction,
        // selected HEART, gives 4.
        if (selectedReaction != null && reactions.getOwnReactionType() == null) {
            totalCount++;
        } else if (selectedReaction == null && reactions.getOwnReactionType() != null) {
            totalCount--;
        }

        // With no reactions at all, only the plain like button shows. Otherwise the like button
        // hides and per-type buttons replace it.
        if (totalCount > 0) {
            getLikeButton().setVisibility(View.GONE);

            Map<ReactionType, Integer> map = MapsKt.toMutableMap(reactions.getCounters());
            final ReactionType ownReactionType = reactions.getOwnReactionType();
            // Moves the user's single vote: 1 is taken from the server's own type and 1 is added
            // to the selected type. A type missing from the counters starts at 0.
            if (ownReactionType != selectedReaction) {
                if (ownReactionType != null) {
                    final Integer integer = map.getOrDefault(ownReactionType, 0);
                    map.put(ownReactionType, integer - 1);
                }
                if (selectedReaction != null) {
                    int newCount = map.getOrDefault(selectedReaction, 0) + 1;
                    map.put(selectedReaction, newCount);
                }
            }
            final Iterable<Map.Entry<ReactionType, Integer>> visibleReactions = map.entrySet();
            final ArrayList countsFiltered = new ArrayList<>();
            // Types whose adjusted count is 0 or less are dropped, so a type left empty by moving
            // the vote gets no button.
            for (Object element : visibleReactions) {
                if (((Number)((Map.Entry) element).getValue()).intValue() > 0) {
                    countsFiltered.add(element);
                }
            }
            final Function1<Map.Entry<ReactionType, Integer>, Comparable<?>> countsCmp = Map.Entry::getValue;
            final Function1<Map.Entry<ReactionType, Integer>, Comparable<?>> selectedCmp = Map.Entry::getKey;
            // Sorted by count and then by type, and reversed. The highest count comes first, and
            // equal counts appear in reverse natural order of the type.
            final Comparator reactionsCmp = ComparisonsKt.compareBy(countsCmp, selectedCmp);
            final List visibleReactionsSorted = CollectionsKt.sortedWith(countsFiltered, reactionsCmp.reversed());

            Map<ReactionType, List<ReactedUser>> users = MapsKt.toMutableMap(reactions.getReactedUsers());

            // Makes the reactor lists match the local vote. The own user is taken out of the old
            // type's list, and in the new type's list any match of the predicate is removed before
            // the own profile is put first. A new type with no list gets a one-element list.
            if (ownReactionType != selectedReaction) {
                if (ownReactionType != null) {
                    final List typeUsers = users.get(ownReactionType);
                    List typeUsersCopy = typeUsers != null ? new ArrayList(typeUsers) : null;
                    if (typeUsersCopy != null) {
                        final List updatedUsers = new ArrayList(typeUsersCopy);
                        updatedUsers.removeIf(user -> new CommentOwnReactionPredicate(this, 0).invoke((ReactedUser) user));
                        users.put(ownReactionType, updatedUsers);
                    }
                }
                if (selectedReaction != null) {
                    final List typeUsers = users.get(selectedReaction);
                    List typeUsersCopy = typeUsers != null ? new ArrayList(typeUsers) : null;
                    if (typeUsersCopy != null) {
                        final List updatedUsers = new ArrayList(typeUsersCopy);
                        updatedUsers.removeIf(user -> new CommentOwnReactionPredicate(this, 1).invoke((ReactedUser) user));
                        updatedUsers.add(0, ReactedUser.Companion.fromProfile(this.getOwnProfile()));
                        users.put(selectedReaction, updatedUsers);
                    } else {
                        users.put(selectedReaction, CollectionsKt.listOf(ReactedUser.Companion.fromProfile(getOwnProfile())));
                    }
                }
            }

            // Types whose list became empty are dropped, so containsAll below fails for a visible
            // type with no known reactors.
            Map<ReactionType, List<ReactedUser>> nonEmptyUsers = new LinkedHashMap();
            for (Map.Entry<ReactionType, List<ReactedUser>> entry : users.entrySet()) {
                if (!((Collection) entry.getValue()).isEmpty()) {
                    nonEmptyUsers.put(entry.getKey(), entry.getValue());
                }
            }
            // Reactor avatars are shown only for few reactions when every visible type has known users
            final boolean hasUsers;
            // Example: with totalCount 2 split over THUMBS_UP and HEART, avatars show only if both
            // types have non-empty lists. With 4 or more reactions, every button shows counts.
            if (totalCount <= 3) {
                final List<ReactionType> visibleTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleReactionsSorted, 10));
                for (Object obj : visibleReactionsSorted) {
                    visibleTypes.add((ReactionType) ((Map.Entry) obj).getKey());
                }
                hasUsers = nonEmptyUsers.keySet().containsAll(visibleTypes);
            } else {
                hasUsers = false;
            }

            int counter = 0;
            for (Object obj : visibleReactionsSorted) {
                if (counter < 0) CollectionsKt.throwIndexOverflow();
                Map.Entry<ReactionType, Integer> reactCount = (Map.Entry<ReactionType, Integer>) obj;
                // The counter goes up before getChildAt, so child 0 of the container is never
                // treated as a reaction button. Buttons take indices 1 to n, and missing ones are
                // inflated and added at the end.
                counter++;
                ReactionButton reactionButton = (ReactionButton) getReactionContainerView().getChildAt(counter);
                if (reactionButton == null) {
                    reactionButton = (ReactionButton) UiHelpers.inflateView(getReactionContainerView(), getReactionLayoutResId());
                    getReactionContainerView().addView(reactionButton);
                }
                reactionButton.setVisibility(View.VISIBLE);
                if (hasUsers) {
                    // Each button shows either reactor avatars or the type with its number, chosen
                    // once for the whole bar through hasUsers.
                    reactionButton.setReactors(reactCount.getKey(), nonEmptyUsers.get(reactCount.getKey()));
                } else {
                    reactionButton.setReaction(reactCount.getKey(), reactCount.getValue());
                }
                // Only the button matching the local selection is drawn as activated.
                reactionButton.setActivated(reactCount.getKey() == selectedReaction);
                reactionButton.setOnClickListener(v -> {
                    // Tapping the reaction that is already selected clears it to null; tapping any
                    // other one selects it. The view is redrawn before the listener is told.
                    selectedReaction = selectedReaction != reactCount.getKey() ? reactCount.getKey() : null;
                    updateReactions();
                    CommonCommentActionsListener listener = getCommonCommentActionsListener();
                    if (listener != null) {
                        listener.onNewCommentReaction(getTopicComment(), selectedReaction);
                    }
                });
                // Captured as a final local so the lambda can refer to this loop's button.
                final ReactionButton longClickedButton = reactionButton;
                reactionButton.setOnLongClickListener(v -> {
                    // With no handler set, or with long click disabled, the long press is not consumed.
                    Function3<ReactionButton, TopicComment, ReactionType, Boolean> handler = getOnShowLikeReactionsPopup();
                    return getLongClickEnabled() && handler != null && handler.invoke(longClickedButton, getTopicComment(), reactCount.getKey());
                });
                // A new touch listener is attached on every rebuild, replacing the one from the
                // last update.
                reactionButton.setOnTouchListener(new ReactionTouchListener(Objects.requireNonNull(getContext())));
            }
            // Hides children after the last reaction button in use, that is index n+1 onward.
            // Leftover buttons from an earlier, longer list stay in the container but are not
            // shown.
            for (Iterator iterator = SequencesKt.drop(ViewGroupKt.getChildren(getReactionContainerView()), visibleReactionsSorted.size() + 1).iterator(); iterator.hasNext();) {
                View view = (View) iterator.next();
                view.setVisibility(View.GONE);
            }
        } else {
            getLikeButton().setVisibility(View.VISIBLE);
            // With no reactions, every child except index 0 is hidden.
            for (Iterator iterator = SequencesKt.drop(ViewGroupKt.getChildren(getReactionContainerView()), 1).iterator(); iterator.hasNext();) {
                View view = (View) iterator.next();
                view.setVisibility(View.GONE);
            }
        }
    }

    public final int measureReactionContainerWidth() {
        // Measured against the shared cached maximum, so it needs the Activity context that
        // getCommentMaxWidth requires.
        return measureWidth(getReactionContainerView(), getCommentMaxWidth());
    }

    public static int measureWidth(View view, int maxWidth) {
        // The width may grow up to maxWidth and the height is bounded only loosely, so the result
        // is the container's natural width capped at maxWidth.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST));
        return view.getMeasuredWidth();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor preview, no listeners are attached and no movement method is set.
        if (isInEditMode()) return;

        // The link movement method makes links in the comment text respond to taps.
        getTextView().setMovementMethod(BrirelorLinkMovementMethod.getInstance());
        getLikeButton().setOnClickListener(v -> onLikeClicked(this));
        getLikeButton().setOnLongClickListener(v -> {
            // Invalid comments and disabled long clicks return false, so the long press is not
            // consumed and goes on to other handlers.
            if (!getTopicComment().isValid() || !getLongClickEnabled()) {
                return false;
            }
            PopupWindow reactionsPopup = new PopupWindow(getContext());
            ReactionsPopupView popupView = (ReactionsPopupView) View.inflate(getContext(), R.layout.popup_reactions, null);
            popupView.populateReactions(selectedReaction);
            popupView.setReactionSelected(reaction -> onPopupReactionSelected(reactionsPopup, reaction));
            reactionsPopup.setContentView(popupView);
            reactionsPopup.setBackgroundDrawable(null);
            // The popup is marked as not needing the input method, so showing it does not bring up
            // the soft keyboard.
            reactionsPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            reactionsPopup.setOutsideTouchable(true);
            // Shown with the same 104 scaled pixel upward overlap as the other reaction popups,
            // but with no check for fitting on screen.
            reactionsPopup.showAsDropDown(this, 0, -(int) (getResources().getDisplayMetrics().scaledDensity * 104f), Gravity.TOP | getPopupHorizontalGravity());
            return true;
        });
        getLikeButton().setOnTouchListener(new ReactionTouchListener(Objects.requireNonNull(getContext())));
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        super.setOnLongClickListener(listener);
        getTextView().setOnLongClickListener(listener);
        getBubbleView().setOnLongClickListener(listener);
        getQuoteView().setOnLongClickListener(listener);
    }

    @Override
    public View getBubbleView() {
        return getBubble();
    }

    public void setHiddenState(boolean isHidden) {
        // Hidden comments drop images to 77 of 255, about 30 percent, and views and the bubble
        // background to half opacity. The bubble background is changed through its Drawable alpha,
        // 128 of 255, since view alpha would also fade its children.
        if (isHidden) {
            getAvatarView().setImageAlpha(77);
            getPrimaryBadgeView().setImageAlpha(77);
            getSecondaryBadgeView().setImageAlpha(77);
            getAvatarBoostedView().setAlpha(0.5f);
            getBubble().getBackground().setAlpha(128);
            getQuoteView().setAlpha(0.5f);
            getNameView().setAlpha(0.5f);
            getCommentTimeView().setAlpha(0.5f);
            getTextView().setAlpha(0.5f);
            getReactionContainerView().setAlpha(0.5f);
        } else {
            // Every value set in the hidden branch is reset to full opacity here, so a recycled
            // view that was dimmed shows normally when rebound.
            getAvatarView().setImageAlpha(255);
            getPrimaryBadgeView().setImageAlpha(255);
            getSecondaryBadgeView().setImageAlpha(255);
            getAvatarBoostedView().setAlpha(1.0f);
            getBubble().getBackground().setAlpha(255);
            getQuoteView().setAlpha(1.0f);
            getNameView().setAlpha(1.0f);
            getCommentTimeView().setAlpha(1.0f);
            getTextView().setAlpha(1.0f);
            getReactionContainerView().setAlpha(1.0f);
        }
    }
}
