/*
 * Drives the talk rating screen. Each refreshView fills an attached view: header, avatar styling
 * and new adapters over the presenter's gift and complaint lists. Only the first call subscribes
 * to paid-feature updates, starts both list requests and reports the screen. Loading flags block
 * duplicate requests and decide later error panels. currentGift chooses between the picker and the
 * selected-gift panel. Screen and analytics reports reuse one random session id, which onDestroy
 * finishes after cancelling the subscription.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brirelor.android.R;
import com.brirelor.wakiex.data.model.RateTalkParams;
import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.domain.model.pay.GiftType;
import com.brirelor.wakiex.domain.model.pay.PaidFeatures;
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.ui.activity.talk.TalkRateActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.text.StringsKt;
import com.brirelor.wakiex.data.model.ApiAction;
import com.brirelor.wakiex.data.repository.TalkRepository;
import com.brirelor.wakiex.presentation.ui.adapter.gifts.GiftsAdapter;
import androidx.appcompat.app.ActionBar;
import kotlin.reflect.KProperty;

/**
 * Presenter to rate talks.
 */
public final class TalkRatePresenter extends BaseLoadableState<TalkRateActivity> {

    public final TalkRepository talkRepository;
    /**
     * The gift list request is issued through this object's dataStore API client, while complaint
     * reasons go through talkRepository.
     */
    public final GiftManager requestExecutor;
    public final AnalyticsSender analyticsTracker;
    public final FilterListController screenTracker;
    public final AppPreferences preferences;
    public final BillingRepository paidFeaturesHolder;
    public final User user;
    public final String talkId;
    public final boolean isAnonymous;

    /**
     * Stays true until the first refreshView, so the subscription, both loads and the screen-shown
     * report happen once per presenter even if the view reattaches.
     */
    public boolean firstAttach = true;
    /**
     * Handed to every GiftsAdapter that refreshView builds. When it is empty and no load is in
     * flight, later refreshes show the gifts error panel.
     */
    public final ArrayList gifts = new ArrayList<>();
    public final ArrayList complaintReasons = new ArrayList<>();
    /**
     * Set when a gift request starts. While true, loadGiftList returns early and refreshView keeps
     * the gifts error panel hidden.
     */
    public boolean giftListLoading;
    public boolean complaintLoading;
    /**
     * Chooses between the rated-state panel and the rating controls at the end of each
     * refreshView.
     */
    public boolean talkRated;

    /**
     * Null means the gift picker is shown. Otherwise refreshView restores the selected-gift panel
     * with currentComment.
     */
    public Gift currentGift;
    public String currentComment;

    public PaidFeatures paidFeatures;
    /**
     * Kept only so onDestroy can cancel it with b(); it stays null if the first-attach branch
     * never ran.
     */
    public y56 coinsSubscription;
    /**
     * A 12-character random string made once per presenter. It is passed as both session arguments
     * to every screenTracker call, so all reports from one screen share it.
     */
    public final String sessionId;

    public TalkRatePresenter(final TalkRepository talkRepository,
                             final GiftManager requestExecutor,
                             final AnalyticsSender analyticsTracker,
                             final FilterListController screenTracker,
                             final AppPreferences preferences,
                             final BillingRepository paidFeaturesHolder,
                             final User user,
                             final String talkId,
                             final boolean isAnonymous) {
        this.talkRepository = talkRepository;
        this.requestExecutor = requestExecutor;
        this.analyticsTracker = analyticsTracker;
        this.screenTracker = screenTracker;
        this.preferences = preferences;
        this.paidFeaturesHolder = paidFeaturesHolder;
        this.user = user;
        this.talkId = talkId;
        this.isAnonymous = isAnonymous;
        sessionId = StringUtils.randomString(12);
    }

    @Override
    public final void refreshView() {
        // The view may be absent. The view updates below are then skipped, but the first-attach
        // work and the gift-state branch still run.
        final TalkRateActivity view = getView();

        if (view != null) {
            final ViewDelegate avatarDelegate = view.avatarViewDelegate;
            final ViewDelegate titleDelegate = view.titleViewDelegate;
            final ViewDelegate userInfoDelegate = view.userInfoViewDelegate;
            final User user = this.user;
            // isAnonymousTalk comes from the missing user, while isAnonymous comes from the
            // constructor flag; the two are set independently.
            view.isAnonymousTalk = user == null;
            view.isAnonymous = isAnonymous;
            final ViewDelegate giftsInfoDelegate = view.giftsInfoViewDelegate;
            // Indexes into delegatedProperties pick which delegated view to resolve. The gifts
            // info view gets visibility 0 (visible) only when isAnonymous is set and
            // talkRateVariant equals 4, otherwise 8 (gone).
            final KProperty[] properties = TalkRateActivity.delegatedProperties;
            ((View) giftsInfoDelegate.resolve(properties[1], view))
                    .setVisibility(view.isAnonymous && view.getAppSettings().talkRateVariant == 4 ? 0 : 8);
            // A new adapter is built on every refresh, with its header layout chosen by whether
            // the talk partner is anonymous.
            final GiftsAdapter giftsAdapter = new GiftsAdapter(view.getListContext(),
                    view.isAnonymousTalk ? R.layout.list_item_gifts_after_anon_talk_header
                            : R.layout.list_item_gifts_after_talk_header);
            giftsAdapter.setItems(gifts);
            giftsAdapter.onItemClick = new ItemClickAction(15, view);
            view.giftsAdapter = giftsAdapter;
            final ComplaintReasonsAdapter reasonsAdapter =
                    new ComplaintReasonsAdapter(Objects.requireNonNull(view.getListContext()));
            reasonsAdapter.setItems(complaintReasons);
            view.complaintReasonsAdapter = reasonsAdapter;
            // Without a user the user info block is hidden and the anonymous title is used, so no
            // avatar, badge or frame is loaded.
            if (user == null) {
                ((View) userInfoDelegate.resolve(properties[5], view)).setVisibility(View.GONE);
                ((TextView) titleDelegate.resolve(properties[9], view)).setText(R.string.talk_rate_title_anonymous_new_new);
            } else {
                final LinkedHashMap cache = AvatarUtils.cache;
                AvatarUtils.loadAvatar((SimpleDraweeView) avatarDelegate.resolve(properties[0], view), user, true, null);
                final int avatarColor = user.getAvatarColor();
                final View avatar = (SimpleDraweeView) avatarDelegate.resolve(properties[0], view);
                // A zero avatar color falls back to the purple resource. Otherwise the alpha is
                // forced to opaque before the overlay mask applies. Example: 0x3366CC becomes
                // 0xFF3366CC, and masking with 0xB2FFFFFF gives 0xB23366CC.
                final int color = avatarColor == 0 ? view.getResources().getColor(R.color.purple) : avatarColor | 0xff000000;
                // Overlay the avatar with the user's color at 70% opacity
                avatar.setForeground(new ColorDrawable(color & 0xb2ffffff));
                ((View) userInfoDelegate.resolve(properties[5], view)).setVisibility(View.VISIBLE);
                AvatarUtils.loadBadge((SimpleDraweeView) view.badgeViewDelegate.resolve(properties[6], view), user);
                AvatarUtils.loadFrame((SimpleDraweeView) view.frameViewDelegate.resolve(properties[7], view),
                        (SimpleDraweeView) view.frameOverlayViewDelegate.resolve(properties[8], view), user);
                ((TextView) titleDelegate.resolve(properties[9], view)).setText(
                        TextFormatter.formatForUser(user, view, R.string.talk_rate_title_person, ColorRole.WINDOW_BACKGROUND));
            }
            // Every refresh resets the rate mode to NONE.
            view.setRateMode(RateMode.NONE);
        }

        if (firstAttach) {
            firstAttach = false;
            final zm4 paidFeaturesUpdates = paidFeaturesHolder.paidFeaturesUpdates;
            final BoundMethodReference onNewPaidFeatures = new BoundMethodReference(1, this, TalkRatePresenter.class,
                    "onNewPaidFeatures", "onNewPaidFeatures(Lcom/brirelor/wakiex/domain/model/pay/PaidFeatures;)V", 0, 14);
            // The subscription hands each PaidFeatures update to onNewPaidFeatures through a bound
            // method reference, and is stored for cancellation in onDestroy.
            coinsSubscription = paidFeaturesUpdates.q(new SubscriberAction(4, onNewPaidFeatures));

            loadGiftList();
            loadComplaintReasons();

            // The screen name embeds the talk id, for example "talk_rate.42" for talk 42.
            screenTracker.onScreenShown(sessionId, sessionId, "talk_rate." + talkId);
        } else {
            // On later attaches no new load starts, so an empty list with no request in flight,
            // such as after a failed load, shows the error panel.
            if (view != null) {
                view.setGiftsErrorVisible(gifts.isEmpty() && !giftListLoading);
            }

            if (view != null) {
                view.setComplaintReasonsErrorVisible(complaintReasons.isEmpty() && !complaintLoading);
            }
        }

        // Restores the gift panel that matches the current selection. Choosing a gift this way
        // also repeats its screen and analytics reports.
        if (currentGift == null) {
            showGiftPicker();
        } else {
            showSelectedGift(currentGift, currentComment);
        }

        if (view != null) {
            view.setRatedStateVisible(talkRated);
            view.setRatingVisible(!talkRated);
        }
    }

    @Override
    public final void onDestroy() {
        // The null check covers a presenter destroyed before its first refresh subscribed.
        if (coinsSubscription != null) {
            coinsSubscription.b();
        }

        // Closes the tracking session opened by the first screen-shown report, before the base
        // class tears down.
        screenTracker.onSessionFinished(sessionId);

        super.onDestroy();
    }

    /**
     * Loads list of gifts after talk.
     */
    public final void loadGiftList() {
        // Repeated calls while a request is in flight are ignored, so at most one gift list
        // request runs at a time.
        if (giftListLoading) return;

        giftListLoading = true;

        final TalkRateActivity view = getView();
        if (view != null) {
            // Hides any earlier error while the new request runs.
            view.setGiftsErrorVisible(false);
        }

        // TalkRateCallbacks kinds 0 and 1 are the two handlers passed for this request.
        RequestExecutor.subscribe(
                requestExecutor.dataStore.apiClient.executeRequest(ApiAction.GET_GIFT_LIST_AFTER_TALK, new Object(), true),
                new TalkRateCallbacks(this, 0),
                new TalkRateCallbacks(this, 1),
                null, false, false, false, 124);
    }

    /**
     * Loads list of complaint reason.
     */
    public final void loadComplaintReasons() {
        // Guards complaint reason requests the same way giftListLoading guards gift requests.
        if (complaintLoading) return;

        complaintLoading = true;

        final TalkRateActivity view = getView();
        if (view != null) {
            view.setComplaintReasonsErrorVisible(false);
        }

        // Uses TalkRateCallbacks kinds 4 and 5 as handlers, so its results stay apart from the
        // gift list handlers.
        RequestExecutor.subscribe(
                talkRepository.dataStore.apiClient.executeRequest(ApiAction.GET_TALK_COMPLAINT_REASONS, new Object(), true),
                new TalkRateCallbacks(this, 4),
                new TalkRateCallbacks(this, 5),
                null, false, false, false, 124);
    }

    /**
     * Sends the rating with a null reason id when no complaint reason is given. The request goes
     * through RequestExecutor.execute and no presenter state changes here.
     */
    public final void rateTalk(final int rating, final TalkComplaintReason complaintReason) {
        final String complaintReasonId = complaintReason != null ? complaintReason.getReasonId() : null;
        RequestExecutor.execute(talkRepository.dataStore.apiClient.executeRequest(ApiAction.TALK_RATE,
                new RateTalkParams(talkId, rating, false, complaintReasonId), true));
    }

    /**
     * Switches the view to the selected-gift panel and fills it from the gift. It then reports the
     * screen change and a gift_selected analytics event, even when no view is attached.
     */
    public final void showSelectedGift(final Gift gift, final String comment) {
        final TalkRateActivity view = getView();

        if (view != null) {
            final ViewDelegate costDelegate = view.giftCostViewDelegate;
            final ViewDelegate imageDelegate = view.giftImageViewDelegate;
            // The comment panel may be missing, so it is shown only if present.
            final View commentPanel = view.getCommentPanel();
            if (commentPanel != null) {
                commentPanel.setVisibility(View.VISIBLE);
            }
            final KProperty[] properties = TalkRateActivity.delegatedProperties;
            ((View) view.giftListViewDelegate.resolve(properties[22], view)).setVisibility(View.GONE);
            ((View) view.selectedGiftViewDelegate.resolve(properties[23], view)).setVisibility(View.VISIBLE);
            ((View) view.sendGiftViewDelegate.resolve(properties[30], view)).setVisibility(View.VISIBLE);
            final zo1 giftImage = (SimpleDraweeView) imageDelegate.resolve(properties[25], view);
            // Builds an image controller from ce2.a's builder. It sets a request for the gift's
            // "480" image URL, the view's current controller and an ImageControllerListener, then
            // attaches the result to the gift image view.
            final g0 controllerBuilder = ce2.a.get();
            controllerBuilder.b = au2.c(Uri.parse(gift.getImageUrl("480"))).a();
            controllerBuilder.e = ((SimpleDraweeView) imageDelegate.resolve(properties[25], view)).getController();
            controllerBuilder.d = new ImageControllerListener(6, view);
            giftImage.setController(controllerBuilder.a());
            ((TextView) view.giftNameViewDelegate.resolve(properties[26], view)).setText(gift.getTitle());
            view.getCommentTextView().setText(comment);
            // Collects the cost text. For anonymous talks it begins with the anonymous send
            // prefix, and the price line is appended after it.
            final StringBuilder builder = new StringBuilder();
            if (view.isAnonymousTalk) {
                builder.append(view.getString(R.string.talk_rate_send_gift_to_anon));
            }
            final GiftType type = gift.getGiftType();
            // The gift type sets both the send button style and the coin plural. Regular coins
            // keep a tinted background and append with no separator. Silver, gold and brilliant
            // clear the tint, set their own drawable and add a line break first only when
            // StringsKt.E returns false for the text so far.
            switch (ib6.$SwitchMap$com$brirelor$wakiex$domain$model$pay$GiftType[type.ordinal()]) {
                case 1:
                    view.getSendGiftButton().setBackgroundTintList(
                            pg5.a(view.getResources(), R.color.tint_button_accent_variant, null));
                    builder.append(view.getResources().getQuantityString(R.plurals.gift_cost_regular_coins,
                            gift.getPrice(), Integer.valueOf(gift.getPrice())));
                    break;
                case 2:
                    view.getSendGiftButton().setBackgroundTintList(null);
                    view.getSendGiftButton().setBackgroundResource(R.drawable.btn_send_gift_silver);
                    if (!StringsKt.E(builder)) {
                        builder.append("\n");
                    }
                    builder.append(view.getResources().getQuantityString(R.plurals.gift_cost_silver_coins,
                            gift.getPrice(), Integer.valueOf(gift.getPrice())));
                    break;
                case 3:
                    view.getSendGiftButton().setBackgroundTintList(null);
                    view.getSendGiftButton().setBackgroundResource(R.drawable.btn_send_gift_gold);
                    if (!StringsKt.E(builder)) {
                        builder.append("\n");
                    }
                    builder.append(view.getResources().getQuantityString(R.plurals.gift_cost_gold_coins,
                            gift.getPrice(), Integer.valueOf(gift.getPrice())));
                    break;
                case 4:
                    view.getSendGiftButton().setBackgroundTintList(null);
                    view.getSendGiftButton().setBackgroundResource(R.drawable.btn_send_gift_brilliant);
                    if (!StringsKt.E(builder)) {
                        builder.append("\n");
                    }
                    builder.append(view.getResources().getQuantityString(R.plurals.gift_cost_brilliant_coins,
                            gift.getPrice(), Integer.valueOf(gift.getPrice())));
                    break;
                default:
                    // For any other type the method returns after c53.a(), skipping the cost text,
                    // the title and all tracking below.
                    c53.a();
                    return;
            }
            ((TextView) costDelegate.resolve(properties[29], view)).setVisibility(StringsKt.E(builder) ? 8 : 0);
            ((TextView) costDelegate.resolve(properties[29], view)).setText(builder);
            // Just before this, the cost view is hidden when StringsKt.E holds for the built text
            // and shown otherwise. Then the action bar title switches to the send title when an
            // action bar exists.
            final ActionBar supportActionBar = view.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(R.string.send_gift_screen_title_send);
            }
        }

        // Reports the rating screen and the gift-send screen together for this session.
        final List<String> labels = ListUtils.listOf(
                "talk_rate." + talkId,
                "gift_send");
        screenTracker.onScreensChanged(sessionId, sessionId, labels, true);

        // The analytics attributes pair the chosen gift's id with the fixed scenario
        // "gifts_after_talk".
        final Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("gift_id", gift.getId());
        pairs[1] = new Pair<>("scenario", "gifts_after_talk");
        final Map<String, String> attributes = t34.e(pairs);
        RequestExecutor.execute(analyticsTracker.sendAnalytics(
                "product_payment", "payment_action", "gift_selected", attributes));
    }

    /**
     * Resets the selection on the view, shows the gift list, hides the selected-gift panel and
     * sets the select title.
     */
    public final void showGiftPicker() {
        final TalkRateActivity view = getView();

        if (view != null) {
            view.resetGiftSelection();
            final KProperty[] properties = TalkRateActivity.delegatedProperties;
            ((View) view.giftListViewDelegate.resolve(properties[22], view)).setVisibility(View.VISIBLE);
            ((View) view.selectedGiftViewDelegate.resolve(properties[23], view)).setVisibility(View.GONE);
            final ActionBar supportActionBar = view.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(R.string.send_gift_screen_title_select);
            }
        }

        // Reports only the rating screen, so the tracker leaves the gift-send screen reported by
        // showSelectedGift.
        screenTracker.onScreenChanged(sessionId, sessionId, "talk_rate." + talkId, true);
    }
}
