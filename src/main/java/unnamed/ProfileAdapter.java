/*
 * Drives a RecyclerView that shows a user profile as rows. Row 0 is base info and row 1 reflects
 * the load state (loader, error or extended info). Once the profile is loaded, statistics, action
 * buttons, a bot promo, a wishlist, gifts, an expand button and additional info follow, and
 * compact mode ends with a spacer. getPrefixItemCount, getItemCount and getItemViewType all derive
 * the layout from the same fields (state, isCompact, userGiftsInfo, giftsExpanded, and whether the
 * loaded user is a bot), so a change to one row rule must be made in all three. Assigning the
 * public fields does not itself notify the RecyclerView; only setGiftsExpanded sends notifications
 * here.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.pay.ReceivedUserGifts;
import com.brirelor.wakiex.domain.model.pay.UserGift;
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo;
import com.brirelor.wakiex.domain.model.users.FullUser;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.ui.widget.gifts.UserGiftView;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileActionsView;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileAdditionalInfoView;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileBaseInfoView;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileBotPromoItemView;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileErrorView;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileExpandGiftsItemView;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileExtendedInfoView;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileStatisticView;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileWishlistItemView;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState;

public final class ProfileAdapter extends RecyclerView.Adapter {
    /**
     * Selects the compact layout: no gift rows, statistics right after the state row, and
     * additional info, action buttons and a spacer at the end.
     */
    public final boolean isCompact;
    /**
     * Read only by ExtendedInfoViewHolder, which passes it to setEditable.
     */
    public final boolean showActions;
    /**
     * Passed to setFakePrivate on the extended info, statistic, wishlist and additional info rows.
     */
    public final boolean showStatistics;
    /**
     * Passed to setCanModerate, on the statistic row only.
     */
    public final boolean showWishlist;
    public final Function0 onAvatarClick;
    public final Function0 onFollowClick;
    public final Function0 onMessageClick;
    public final Function0 onBlockClick;
    public final Function0 onReportClick;
    public final Function0 onShareClick;
    public final Function0 onRetryClick;
    public final Function1 onGiftClick;
    /**
     * Called with the gift when a gift row is tapped; when it is null, taps do nothing.
     */
    public final Function1 onGiftLongClick;
    public final Function0 onEditClick;
    public final Function1 onBotClick;
    public final Function0 onMoreClick;
    /** The statistic row's faves and faved buttons (ProfileView sets them with the other callbacks). */
    public Function0 onFavesClick;
    /**
     * Both are read only when a statistic holder is created, so assigning them afterwards does not
     * reach rows already created.
     */
    public Function0 onFavedClick;
    public final Function1 onWishlistClick;
    public final Function1 onPromoClick;
    /**
     * Starts as Loading. Only the Loaded state adds rows past position 1, and every bind of a
     * profile detail row casts it to Loaded.
     */
    public FullProfileState state;
    /**
     * Handed unchanged to the bot promo row on every bind.
     */
    public List botPromos;
    /**
     * Every base info holder wraps this same view instance instead of inflating a new one.
     */
    public final ProfileBaseInfoView baseInfoView;
    public final ProfileActionsView actionsView;
    /**
     * Either a user or a Loaded state makes the list non-empty; with neither, getItemCount is 0.
     */
    public User user;
    /**
     * Pushed to the extended info, statistic, wishlist and additional info views on every bind.
     */
    public boolean ownProfile;
    /**
     * When null, the wishlist row is left out and the gift count is 0. It must be non-null
     * whenever a wishlist or gift row is bound.
     */
    public UserGiftsInfo userGiftsInfo;
    public ProfileExtendedInfoView extendedInfoView;
    /**
     * Used only outside compact mode: false shows at most three gifts plus the expand button.
     */
    public boolean giftsExpanded;
    /**
     * Holds the RecycledViewPool created on first use; LazyThreadSafetyMode.NONE means that first
     * access is not synchronized.
     */
    public final Lazy lazyPromoConfig$delegate;

    /**
     * Binds by layout id. Base info, action buttons, loader, error and spacer rows have no branch
     * here, since their views are wired at creation or carry no data.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getClass();
        int viewType = this.getItemViewType(position);
        if (viewType == R.layout.list_item_profile_extended_info) {
            ExtendedInfoViewHolder extendedHolder = (ExtendedInfoViewHolder) holder;
            // Extended info, statistic, wishlist and additional info rows are laid out only while
            // state is Loaded, so these casts rely on getItemViewType having chosen the row for
            // the current state.
            FullProfileState state = this.state;
            state.getClass();
            FullUser fullUser = ((FullProfileState.Loaded) state).getFullUser();
            fullUser.getClass();
            View itemView = extendedHolder.itemView;
            itemView.getClass();
            ((ProfileExtendedInfoView) itemView).setOwnProfile(extendedHolder.adapter.ownProfile);
            ((ProfileExtendedInfoView) itemView).bind(fullUser);
            return;
        }

        if (viewType == R.layout.list_item_profile_statistic) {
            StatisticViewHolder statisticHolder = (StatisticViewHolder) holder;
            FullProfileState state = this.state;
            state.getClass();
            FullUser fullUser = ((FullProfileState.Loaded) state).getFullUser();
            fullUser.getClass();
            View itemView = statisticHolder.itemView;
            itemView.getClass();
            ((ProfileStatisticView) itemView).setOwnProfile(statisticHolder.adapter.ownProfile);
            ((ProfileStatisticView) itemView).updateStats(fullUser);
            return;
        }

        if (viewType == R.layout.list_item_profile_wishlist) {
            WishlistViewHolder wishlistHolder = (WishlistViewHolder) holder;
            FullProfileState state = this.state;
            state.getClass();
            FullUser fullUser = ((FullProfileState.Loaded) state).getFullUser();
            // Wishlist rows are laid out only when userGiftsInfo is non-null, and getClass rejects
            // a null here.
            UserGiftsInfo giftsInfo = this.userGiftsInfo;
            giftsInfo.getClass();
            fullUser.getClass();
            View itemView = wishlistHolder.itemView;
            itemView.getClass();
            ((ProfileWishlistItemView) itemView).setOwnProfile(wishlistHolder.adapter.ownProfile);
            ((ProfileWishlistItemView) itemView).bindWishlist(fullUser, giftsInfo);
            return;
        }

        if (viewType == R.layout.list_item_user_gift) {
            GiftViewHolder giftHolder = (GiftViewHolder) holder;
            UserGiftsInfo giftsInfo = this.userGiftsInfo;
            giftsInfo.getClass();
            // Gift rows follow the prefix rows, so with a prefix count of 5 the row at position 6
            // shows gift index 1.
            UserGift gift = (UserGift) giftsInfo.getReceivedUserGifts().getGifts().get(position - this.getPrefixItemCount());
            gift.getClass();
            View itemView = giftHolder.itemView;
            itemView.getClass();
            ((UserGiftView) itemView).bind(gift);
            // The listener is replaced on each bind, so a recycled row calls back with the gift it
            // now shows.
            giftHolder.itemView.setOnClickListener(v -> {
                Function1 onGiftLongClick = giftHolder.adapter.onGiftLongClick;
                if (onGiftLongClick != null) {
                    onGiftLongClick.invoke(gift);
                }
            });
            return;
        }

        if (viewType == R.layout.list_item_profile_additional_info) {
            AdditionalInfoViewHolder additionalHolder = (AdditionalInfoViewHolder) holder;
            FullProfileState state = this.state;
            state.getClass();
            FullUser fullUser = ((FullProfileState.Loaded) state).getFullUser();
            fullUser.getClass();
            View itemView = additionalHolder.itemView;
            itemView.getClass();
            ((ProfileAdditionalInfoView) itemView).setOwnProfile(additionalHolder.adapter.ownProfile);
            ((ProfileAdditionalInfoView) itemView).bindUser(fullUser);
            return;
        }

        if (viewType == R.layout.list_item_profile_bot_promo) {
            View itemView = ((BotPromoViewHolder) holder).itemView;
            itemView.getClass();
            ((ProfileBotPromoItemView) itemView).setItems(this.botPromos);
            return;
        }

        if (viewType == R.layout.list_item_profile_expand_gifts_button) {
            View itemView = ((ExpandGiftsViewHolder) holder).itemView;
            itemView.getClass();
            ((ProfileExpandGiftsItemView) itemView).setExpanded(this.giftsExpanded);
        }
    }

    /**
     * Returns a layout id for each position. Checks run top to bottom and the first match wins, so
     * the leading positions are settled before the tail rows counted back from itemCount, and any
     * position not matched otherwise is a gift.
     */
    @Override
    public final int getItemViewType(int position) {
        int itemCount = this.getItemCount();
        if (position == 0) {
            return R.layout.list_item_profile_base_info;
        }

        // Position 1 always shows the load state, whatever the mode.
        if (position == 1) {
            FullProfileState state = this.state;
            if (state instanceof FullProfileState.Loading) {
                return R.layout.list_item_profile_loader;
            }

            if (state instanceof FullProfileState.Error) {
                return R.layout.list_item_profile_error;
            }

            if (state instanceof FullProfileState.Loaded) {
                return R.layout.list_item_profile_extended_info;
            }

            // Reached only for a state that is not Loading, Error or Loaded.
            DebugLog.unreachable();
            return 0;
        }

        boolean isCompact = this.isCompact;
        // When loaded, non-compact mode puts the actions at 2 and statistics at 3; compact mode
        // puts statistics at 2.
        if (position == 2 && !isCompact && this.state instanceof FullProfileState.Loaded) {
            return R.layout.list_item_profile_action_buttons;
        }

        if (position == 2 && isCompact && this.state instanceof FullProfileState.Loaded || position == 3 && !isCompact && this.state instanceof FullProfileState.Loaded) {
            return R.layout.list_item_profile_statistic;
        }

        // A loaded bot gets the promo row right after the statistic row, at position 3 when
        // compact and 4 otherwise; the wishlist then moves one row down.
        if (position == 3 && isCompact) {
            User loadedUser = this.state instanceof FullProfileState.Loaded ? ((FullProfileState.Loaded) this.state).getFullUser() : null;
            if (loadedUser != null && loadedUser.isBot()) {
                return R.layout.list_item_profile_bot_promo;
            }
        }

        if (position == 3 && isCompact && this.userGiftsInfo != null) {
            User loadedUser = this.state instanceof FullProfileState.Loaded ? ((FullProfileState.Loaded) this.state).getFullUser() : null;
            if (loadedUser != null && !loadedUser.isBot()) {
                return R.layout.list_item_profile_wishlist;
            }
        }

        if (position == 4 && !isCompact) {
            User loadedUser = this.state instanceof FullProfileState.Loaded ? ((FullProfileState.Loaded) this.state).getFullUser() : null;
            if (loadedUser != null && loadedUser.isBot()) {
                return R.layout.list_item_profile_bot_promo;
            }
        }

        if (position == 4 && isCompact && this.userGiftsInfo != null) {
            User loadedUser = this.state instanceof FullProfileState.Loaded ? ((FullProfileState.Loaded) this.state).getFullUser() : null;
            if (loadedUser != null && loadedUser.isBot()) {
                return R.layout.list_item_profile_wishlist;
            }
        }

        if (position == 4 && !isCompact && this.userGiftsInfo != null) {
            User loadedUser = this.state instanceof FullProfileState.Loaded ? ((FullProfileState.Loaded) this.state).getFullUser() : null;
            if (loadedUser != null && !loadedUser.isBot()) {
                return R.layout.list_item_profile_wishlist;
            }
        }

        if (position == 5 && !isCompact && this.userGiftsInfo != null) {
            User loadedUser = this.state instanceof FullProfileState.Loaded ? ((FullProfileState.Loaded) this.state).getFullUser() : null;
            if (loadedUser != null && loadedUser.isBot()) {
                return R.layout.list_item_profile_wishlist;
            }
        }

        // Compact, loaded, not a bot, with gift info: itemCount is 7, giving rows 0 base, 1
        // extended, 2 statistic, 3 wishlist, 4 additional info, 5 action buttons and 6 spacer.
        if (position == itemCount - 3 && isCompact && this.state instanceof FullProfileState.Loaded) {
            return R.layout.list_item_profile_additional_info;
        }

        int beforeLast = itemCount - 2;
        if (position == beforeLast && isCompact && this.state instanceof FullProfileState.Loaded) {
            return R.layout.list_item_profile_action_buttons;
        }

        // Non-compact, loaded, not a bot, gift info with 5 gifts, collapsed: itemCount is 10, so
        // rows 5 to 7 are gifts, 8 is this button and 9 is additional info.
        if (position == beforeLast && !isCompact && this.state instanceof FullProfileState.Loaded && this.getGiftsCount() > 3) {
            return R.layout.list_item_profile_expand_gifts_button;
        }

        int last = itemCount - 1;
        if (position == last && !isCompact && this.state instanceof FullProfileState.Loaded) {
            return R.layout.list_item_profile_additional_info;
        }

        // Compact mode ends with the spacer even when not loaded: a loading compact profile has
        // rows 0 and 1, then the spacer at 2.
        if (position == last && isCompact) {
            return R.layout.list_item_profile_empty_space;
        }

        return R.layout.list_item_user_gift;
    }

    /**
     * Adds up the prefix rows, the visible gifts (none in compact mode, at most three unless
     * expanded), the expand button when there are more than three gifts, one additional info row
     * when loaded, and in compact mode the action row (when loaded) and the spacer.
     */
    @Override
    public final int getItemCount() {
        if (this.user == null && !(this.state instanceof FullProfileState.Loaded)) {
            return 0;
        } else {
            int prefixCount = this.getPrefixItemCount();
            boolean compact = this.isCompact;
            // Example: with 5 gifts, not compact and collapsed, this adds min(5, 3) = 3; once
            // expanded it adds all 5.
            int withGifts = prefixCount + (compact ? 0 : (this.giftsExpanded ? this.getGiftsCount() : Math.min(this.getGiftsCount(), 3)));
            int expandButton = !compact && this.state instanceof FullProfileState.Loaded && this.getGiftsCount() > 3 ? 1 : 0;
            int additionalInfo = this.state instanceof FullProfileState.Loaded ? 1 : 0;

            return expandButton + additionalInfo + (additionalInfo != 0 && compact ? 1 : 0) + (compact ? 1 : 0) + withGifts;
        }
    }

    /**
     * Counts received gifts; a null info, null received-gifts object or null list each give 0.
     */
    public final int getGiftsCount() {
        UserGiftsInfo giftsInfo = this.userGiftsInfo;
        if (giftsInfo != null) {
            ReceivedUserGifts receivedGifts = giftsInfo.getReceivedUserGifts();
            if (receivedGifts != null) {
                List gifts = receivedGifts.getGifts();
                if (gifts != null) {
                    return gifts.size();
                }
            }
        }

        return 0;
    }

    /**
     * Counts the rows before the first gift. Example: a loaded non-compact bot with gift info
     * gives 2 + 1 + 1 + 1 (promo) + 1 (wishlist) = 6.
     */
    public final int getPrefixItemCount() {
        FullProfileState state = this.state;
        boolean loaded = state instanceof FullProfileState.Loaded;
        // 基础信息和状态项，加载完成后另有统计项，非紧凑模式还有操作按钮
        int count = 2 + (loaded && !this.isCompact ? 1 : 0) + (loaded ? 1 : 0);
        FullUser fullUser;
        if (loaded) {
            fullUser = ((FullProfileState.Loaded) state).getFullUser();
        } else {
            fullUser = null;
        }

        int botPromo;
        if (fullUser != null && fullUser.isBot()) {
            botPromo = 1;
        } else {
            botPromo = 0;
        }

        return count + botPromo + (this.state instanceof FullProfileState.Loaded && this.userGiftsInfo != null ? 1 : 0);
    }

    /**
     * Creates one holder for each layout id. Base info and action rows wrap the views passed to
     * the constructor; the others are inflated by UiHelpers.inflateView and get their fixed
     * callbacks here, once per holder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        if (viewType == R.layout.list_item_profile_base_info) {
            return new FallbackViewHolder(Objects.requireNonNull(this.baseInfoView));
        } else if (viewType == R.layout.list_item_profile_extended_info) {
            return new ExtendedInfoViewHolder(this, (ProfileExtendedInfoView) UiHelpers.inflateView(parent, viewType));
        } else if (viewType == R.layout.list_item_profile_loader) {
            return new FallbackViewHolder(UiHelpers.inflateView(parent, viewType));
        } else if (viewType == R.layout.list_item_profile_error) {
            ProfileErrorView errorView = (ProfileErrorView) UiHelpers.inflateView(parent, viewType);
            FallbackViewHolder errorHolder = new FallbackViewHolder(errorView);
            errorView.setOnRetryClick(this.onRetryClick);
            return errorHolder;
        } else if (viewType == R.layout.list_item_profile_statistic) {
            return new StatisticViewHolder(this, (ProfileStatisticView) UiHelpers.inflateView(parent, viewType));
        } else if (viewType == R.layout.list_item_profile_action_buttons) {
            return new FallbackViewHolder(Objects.requireNonNull(this.actionsView));
        } else if (viewType == R.layout.list_item_profile_wishlist) {
            return new WishlistViewHolder(this, (ProfileWishlistItemView) UiHelpers.inflateView(parent, viewType));
        } else if (viewType == R.layout.list_item_user_gift) {
            return new GiftViewHolder(this, (UserGiftView) UiHelpers.inflateView(parent, viewType));
        } else if (viewType == R.layout.list_item_profile_additional_info) {
            return new AdditionalInfoViewHolder(this, (ProfileAdditionalInfoView) UiHelpers.inflateView(parent, viewType));
        } else if (viewType == R.layout.list_item_profile_empty_space) {
            return new FallbackViewHolder(UiHelpers.inflateView(parent, viewType));
        } else if (viewType == R.layout.list_item_profile_bot_promo) {
            ProfileBotPromoItemView promoView = (ProfileBotPromoItemView) UiHelpers.inflateView(parent, viewType);
            BotPromoViewHolder promoHolder = new BotPromoViewHolder(promoView);
            // All bot promo rows share this one pool, which is created on the first promo row.
            promoView.setupRecyclerView((RecyclerView.RecycledViewPool) this.lazyPromoConfig$delegate.getValue());
            promoView.setOnBotClicked(this.onBotClick);
            promoView.setOnMoreClicked(this.onMoreClick);
            return promoHolder;
        } else if (viewType == R.layout.list_item_profile_expand_gifts_button) {
            ProfileExpandGiftsItemView expandView = (ProfileExpandGiftsItemView) UiHelpers.inflateView(parent, viewType);
            ExpandGiftsViewHolder expandHolder = new ExpandGiftsViewHolder(expandView);
            // Flips giftsExpanded through setGiftsExpanded, which also sends the insert or remove
            // notifications.
            expandView.setOnButtonClick(() -> {
                this.setGiftsExpanded(!this.giftsExpanded);
                return Unit.INSTANCE;
            });
            return expandHolder;
        } else {
            // Any other id is reported through DebugLog.unsupported and returns no holder.
            DebugLog.unsupported();
            return null;
        }
    }

    public ProfileAdapter(ProfileBaseInfoView baseInfoView, ProfileActionsView actionsView, boolean isCompact, boolean showActions, boolean showStatistics, boolean showWishlist, Function0 onAvatarClick, Function0 onFollowClick, Function0 onMessageClick, Function0 onBlockClick, Function0 onReportClick, Function0 onShareClick, Function0 onRetryClick, Function1 onGiftClick, Function1 onGiftLongClick, Function0 onEditClick, Function1 onBotClick, Function0 onMoreClick, Function1 onWishlistClick, Function1 onPromoClick) {
        super();
        // ProfileView passes inCard, editable, fakePrivate and canModerate as the four flags.
        // Both views are required. A null fails here rather than later, when their rows are
        // created.
        baseInfoView.getClass();
        actionsView.getClass();
        this.baseInfoView = baseInfoView;
        this.actionsView = actionsView;
        this.isCompact = isCompact;
        this.showActions = showActions;
        this.showStatistics = showStatistics;
        this.showWishlist = showWishlist;
        this.onAvatarClick = onAvatarClick;
        this.onFollowClick = onFollowClick;
        this.onMessageClick = onMessageClick;
        this.onBlockClick = onBlockClick;
        this.onReportClick = onReportClick;
        this.onShareClick = onShareClick;
        this.onRetryClick = onRetryClick;
        this.onGiftClick = onGiftClick;
        this.onGiftLongClick = onGiftLongClick;
        this.onEditClick = onEditClick;
        this.onBotClick = onBotClick;
        this.onMoreClick = onMoreClick;
        this.onWishlistClick = onWishlistClick;
        this.onPromoClick = onPromoClick;
        // Every adapter starts in the loading state, so position 1 shows the loader until state is
        // replaced.
        this.state = FullProfileState.Loading.INSTANCE;
        // One view pool, shared by the bot promo rows' card lists.
        Function0 promoConfigFactory = () -> new RecyclerView.RecycledViewPool();
        this.lazyPromoConfig$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, promoConfigFactory);
    }

    /**
     * Only the expand button calls this, as ProfileInfoAdapter.setGiftListExpanded does: the
     * button sits right after the three collapsed gifts, at the prefix count + 3, and the gifts
     * past those three are inserted or removed there.
     */
    public final void setGiftsExpanded(boolean expanded) {
        // The field changes before any notification, so getItemCount already gives the new row
        // count when the RecyclerView asks.
        this.giftsExpanded = expanded;
        // Example with a prefix count of 5 and 5 gifts: expanding marks row 8 changed and inserts
        // 2 rows at 8, which moves the button to 10. Collapsing removes rows 8 and 9, so the
        // button is back at 8, and then marks it changed.
        int buttonPosition = this.getPrefixItemCount() + 3;
        if (expanded) {
            this.notifyItemChanged(buttonPosition);
            this.notifyItemRangeInserted(buttonPosition, this.getGiftsCount() - 3);
        } else {
            this.notifyItemRangeRemoved(buttonPosition, this.getGiftsCount() - 3);
            this.notifyItemChanged(buttonPosition);
        }
    }

    /**
     * The row holders. Settings fixed for the adapter's lifetime go into the views once, when the
     * holder is created, as in ProfileInfoAdapter; ownProfile is applied on every bind.
     */
    public static final class ExtendedInfoViewHolder extends RecyclerView.ViewHolder {
        public final ProfileAdapter adapter;

        public ExtendedInfoViewHolder(ProfileAdapter adapter, ProfileExtendedInfoView itemView) {
            super(itemView);
            this.adapter = adapter;
            itemView.setEditable(adapter.showActions);
            itemView.setFakePrivate(adapter.showStatistics);
            itemView.setOnEditAboutClick(adapter.onEditClick);
            // Tapping the extended info toggles the rating hint on the shared base info view.
            itemView.setOnClick(() -> {
                adapter.baseInfoView.toggleRatingHint();
                return Unit.INSTANCE;
            });
        }
    }

    public static final class StatisticViewHolder extends RecyclerView.ViewHolder {
        public final ProfileAdapter adapter;

        public StatisticViewHolder(ProfileAdapter adapter, ProfileStatisticView itemView) {
            super(itemView);
            this.adapter = adapter;
            itemView.setFakePrivate(adapter.showStatistics);
            itemView.setCanModerate(adapter.showWishlist);
            itemView.setOnFavesClick(adapter.onFavesClick);
            itemView.setOnFavedClick(adapter.onFavedClick);
        }
    }

    public static final class WishlistViewHolder extends RecyclerView.ViewHolder {
        public final ProfileAdapter adapter;

        public WishlistViewHolder(ProfileAdapter adapter, ProfileWishlistItemView itemView) {
            super(itemView);
            this.adapter = adapter;
            itemView.setOnGiftClick(adapter.onGiftClick);
            Function1 onWishlistClick = adapter.onWishlistClick;
            // The see-all action is null when no wishlist callback was given; otherwise it calls
            // onWishlistClick with a null argument.
            itemView.setOnSeeAllClick(onWishlistClick == null ? null : () -> {
                onWishlistClick.invoke(null);
                return Unit.INSTANCE;
            });
            // The full gift list is offered only outside compact mode, the only mode that shows
            // gift rows.
            itemView.setFullGiftListAvailable(!adapter.isCompact);
            itemView.setFakePrivate(adapter.showStatistics);
        }
    }

    /**
     * Keeps the adapter so the click listener set at bind time can read onGiftLongClick.
     */
    public static final class GiftViewHolder extends RecyclerView.ViewHolder {
        public final ProfileAdapter adapter;

        public GiftViewHolder(ProfileAdapter adapter, UserGiftView itemView) {
            super(itemView);
            this.adapter = adapter;
        }
    }

    public static final class AdditionalInfoViewHolder extends RecyclerView.ViewHolder {
        public final ProfileAdapter adapter;

        public AdditionalInfoViewHolder(ProfileAdapter adapter, ProfileAdditionalInfoView itemView) {
            super(itemView);
            this.adapter = adapter;
            itemView.setFakePrivate(adapter.showStatistics);
        }
    }

    /**
     * Holds no adapter reference: its view is configured in onCreateViewHolder and receives
     * botPromos on each bind.
     */
    public static final class BotPromoViewHolder extends RecyclerView.ViewHolder {
        public BotPromoViewHolder(ProfileBotPromoItemView itemView) {
            super(itemView);
        }
    }

    /**
     * The button's click handler is set in onCreateViewHolder and its expanded look on each bind.
     */
    public static final class ExpandGiftsViewHolder extends RecyclerView.ViewHolder {
        public ExpandGiftsViewHolder(ProfileExpandGiftsItemView itemView) {
            super(itemView);
        }
    }
}
