/*
 * Drives a gift-sending sheet. It loads paid features and the candidate recipients for a gift
 * through RequestExecutor, keeps loading and error flags and the results as fields, and redraws
 * the attached MultisendGiftFragment from those fields. onStart subscribes and starts loads only
 * on its first call, then on every call replays the saved state to the view, so a newly attached
 * view is brought up to date. Request results go to PresenterCallback objects holding this
 * presenter and a numeric tag. Every view access checks attachedView for null, so changes made
 * while detached only reach the screen at the next onStart.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brirelor.android.R;
import com.brirelor.wakiex.data.model.GetCandidatesForGiftParams;
import com.brirelor.wakiex.domain.model.pay.CandidateForGift;
import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.domain.model.pay.PaidFeatures;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.ui.widget.gifts.MultisendGiftHeaderItemView;

import java.util.ArrayList;
import java.util.List;
import com.brirelor.wakiex.data.model.ApiAction;
import rx.Observable;

public final class MultisendGiftPresenter extends BaseLoadableState {

    public final GiftManager candidatesInteractor;
    public final AuthRepository paidFeaturesInteractor;
    public final AnalyticsSender analyticsTracker;
    public final BillingRepository featuresStore;
    public final FilterListController resourceProvider;
    public final AppPreferences preferences;
    public final AnalyticsTracker tracker;
    public final String baseKey;
    public final String userId;
    /**
     * Sent as the argument of getPaidFeatures and updateWishHint; it is not used to filter
     * candidates here.
     */
    public String searchQuery;
    public Gift gift;
    public boolean isWishlist;
    public Subscription2 paidFeaturesSubscription;
    private Subscription2 giftUpdatesSubscription;
    public final String sourceName;
    public final String flowName;
    public final String randomKey;
    public final DisposableContainer disposables;
    /**
     * Starts true in the constructor and is cleared on the first onStart, so subscriptions and
     * initial loads happen once per presenter, not once per view attach.
     */
    public boolean isFirstStart;
    public boolean isExpanded;
    public PaidFeatures paidFeatures;
    public String wishText;
    /**
     * isLoadingCandidates and isLoadingPaidFeatures are set when a request begins and make
     * loadCandidates and loadPaidFeatures return early while it runs; onStart reads all four flags
     * to decide which state the view shows.
     */
    public boolean isLoadingCandidates;
    public boolean isCandidatesError;
    public boolean isLoadingPaidFeatures;
    public boolean isPaidFeaturesError;
    public boolean isMultisend;
    public boolean showWishHint;
    /**
     * Holds CandidateForGift elements; the selection is read from each element's isSelected, and
     * null means no candidates have been loaded yet.
     */
    public List candidates;

    public MultisendGiftPresenter(GiftManager candidatesInteractor, AuthRepository paidFeaturesInteractor,
                                  AnalyticsSender analyticsTracker, BillingRepository featuresStore,
                                  FilterListController resourceProvider, AppPreferences appPreferences,
                                  AnalyticsTracker tracker, String baseKey, String userId, String searchQuery,
                                  Gift gift, boolean isWishlist, String sourceName, String flowName) {
        this.candidatesInteractor = candidatesInteractor;
        this.paidFeaturesInteractor = paidFeaturesInteractor;
        this.analyticsTracker = analyticsTracker;
        this.featuresStore = featuresStore;
        this.resourceProvider = resourceProvider;
        this.preferences = appPreferences;
        this.tracker = tracker;
        this.baseKey = baseKey;
        this.userId = userId;
        this.searchQuery = searchQuery;
        this.gift = gift;
        this.isWishlist = isWishlist;
        this.sourceName = sourceName;
        this.flowName = flowName;
        this.isFirstStart = true;
        // A 12-character random string made once when the presenter is built.
        this.randomKey = StringUtils.randomString(12);
        this.disposables = new DisposableContainer(0);
    }

    @Override
    public final void onStart() {
        if (isFirstStart) {
            isFirstStart = false;
            // Paid-feature changes are dispatched to onNewPaidFeatures; the subscription is kept
            // so onDestroy can end it.
            Observable observable = featuresStore.paidFeaturesObservable;
            ReceiverDispatchFunction function = new ReceiverDispatchFunction(
                    1,
                    this,
                    MultisendGiftPresenter.class,
                    "onNewPaidFeatures",
                    "onNewPaidFeatures(Lcom/brirelor/wakiex/domain/model/pay/PaidFeatures;)V",
                    0,
                    8);
            MenuClickDispatcher dispatcher = new MenuClickDispatcher(0, function);
            paidFeaturesSubscription = observable.subscribe(dispatcher);
            // This request's subscription is not stored, so onDestroy does not cancel it.
            ResultObservable paidFeaturesObservable = paidFeaturesInteractor.takeoffStatus();
            //noinspection unchecked
            RequestExecutor.execute(paidFeaturesObservable, new PresenterCallback(this, 3), null, null,
                    false, false, true, 62);

            // Gift update events are dispatched to onGiftUpdatedEvent; the subscription is stored
            // in giftUpdatesSubscription so onDestroy can unsubscribe it.
            Observable updatesObservable = candidatesInteractor.observeGiftUpdates();
            ReceiverDispatchFunction subscriber = new ReceiverDispatchFunction(
                    1,
                    this,
                    MultisendGiftPresenter.class,
                    "onGiftUpdatedEvent",
                    "onGiftUpdatedEvent(Lcom/brirelor/wakiex/domain/model/event/GiftUpdatedEvent;)V",
                    0,
                    9);
            //noinspection unchecked
            Subscription2 subscription = RequestExecutor.execute(updatesObservable, subscriber, null,
                    null, false, false, false, 126);
            //noinspection unchecked
            SubscriptionUtils.addAll(subscription);
            giftUpdatesSubscription = subscription;
            // Sets isLoadingPaidFeatures before the redraw below, so on a first start the loader
            // branch is the one that runs.
            loadPaidFeatures();
            // Candidates need a gift id, so with no gift given nothing is requested and the
            // candidate section shows nothing until a gift is set.
            if (gift != null) {
                //noinspection unchecked
                loadCandidates(gift);
            }
        }
        // Paid-features state is redrawn in priority order: loading, then error, then the gift.
        // Exactly one of loader, error view and list container is shown.
        if (isLoadingPaidFeatures) {
            MultisendGiftFragment view = (MultisendGiftFragment) attachedView;
            if (view != null) {
                view.getLoaderView8().setVisibility(View.VISIBLE);
                view.getErrorView10().setVisibility(View.GONE);
                ((View) view.listContainerViewDelegate
                        .getValue(MultisendGiftFragment.PROPERTIES[1], view))
                        .setVisibility(View.GONE);
            }
        } else if (isPaidFeaturesError) {
            MultisendGiftFragment view = (MultisendGiftFragment) attachedView;
            if (view != null) {
                view.getLoaderView8().setVisibility(View.GONE);
                view.getErrorView10().setVisibility(View.VISIBLE);
                ((View) view.listContainerViewDelegate
                        .getValue(MultisendGiftFragment.PROPERTIES[1], view))
                        .setVisibility(View.GONE);
            }
        } else if (gift != null) {
            MultisendGiftFragment view = (MultisendGiftFragment) attachedView;
            if (view != null) {
                view.showGift(gift, isMultisend, showWishHint);
            }
        }

        // Candidate state follows the same priority as the paid-features state: loading, then
        // error, then any saved list; the header mode is changed and refreshed only when it
        // differs, which avoids a redundant redraw.
        if (isLoadingCandidates) {
            MultisendGiftFragment view = (MultisendGiftFragment) attachedView;
            if (view != null) {
                view.fromWishlist = false;
                MultisendGiftHeaderItemView headerView = view.getHeaderView();
                UserListTab userListTab = UserListTab.LOADER;
                if (headerView.mode != userListTab) {
                    headerView.mode = userListTab;
                    headerView.refresh();
                }
                // The loader and error branches both reset the adapter to the same item list.
                view.getGiftsAdapter().setItems(ht1.d);
            }
        } else if (isCandidatesError) {
            MultisendGiftFragment view = (MultisendGiftFragment) attachedView;
            if (view != null) {
                MultisendGiftHeaderItemView headerView = view.getHeaderView();
                UserListTab userListTab = UserListTab.ERROR;
                if (headerView.mode != userListTab) {
                    headerView.mode = userListTab;
                    headerView.refresh();
                }
                view.getGiftsAdapter().setItems(ht1.d);
            }
        } else {
            List candidates = this.candidates;
            if (candidates != null) {
                MultisendGiftFragment view = (MultisendGiftFragment) attachedView;
                if (view != null) {
                    view.showUsers(candidates);
                }
            }
        }

        AppPreferences preferences = this.preferences;
        // The hint shows only when no target userId is set, showWishHint is on and the
        // "gift_wish_hint_shown" preference is still false; in every other case it is hidden.
        if (userId == null && this.showWishHint && !preferences.prefs.getBoolean("gift_wish_hint_shown", false)) {
            MultisendGiftFragment view = (MultisendGiftFragment) attachedView;
            if (view != null) {
                view.getHeaderView().setWishHintVisible(true);
            }
            com.appsflyer.internal.h.f(preferences.prefs, "gift_wish_hint_shown", true);
        } else {
            MultisendGiftFragment view = (MultisendGiftFragment) attachedView;
            if (view != null) {
                view.getHeaderView().setWishHintVisible(false);
            }
        }

        // Both depend on the current selection in candidates, so they are rerun on each start to
        // match the restored list.
        updateSendButton();
        updateCostText();

        MultisendGiftFragment view = (MultisendGiftFragment) attachedView;
        if (view != null) {
            // The shimmer runs only while expanded; when collapsed it is stopped and reset so it
            // starts from the beginning next time. onVisibilityChanged receives the inverse of
            // isExpanded.
            boolean isCollapsed = !isExpanded;
            if (isExpanded) {
                view.getSendGiftShimmerBtn2().startShimmer();
            } else {
                view.getSendGiftShimmerBtn2().stopShimmer();
                view.getSendGiftShimmerBtn2().resetShimmer();
            }
            view.onVisibilityChanged(isCollapsed);
        }

        MultisendGiftFragment view2 = (MultisendGiftFragment) attachedView;
        if (view2 != null) {
            // Restores any saved wish text into the input on every start; a null wishText gives an
            // empty field, since TextView treats null text as empty.
            String wishesText = this.wishText;
            EditText editText = (EditText) view2.inputViewDelegate
                    .getValue(MultisendGiftFragment.PROPERTIES[8], view2);
            editText.setText(wishesText);
        }
    }

    /**
     * Only the two long-lived subscriptions from onStart are ended here, before the base class
     * cleanup runs.
     */
    @Override
    public final void onDestroy() {
        Subscription2 subscription = this.paidFeaturesSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        Subscription2 updatesSubscription = this.giftUpdatesSubscription;
        if (updatesSubscription != null) {
            updatesSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Falls back to "gifts" and appends "_wishlist" for wishlist flows: a null sourceName with
     * isWishlist true gives "gifts_wishlist", while "profile" with isWishlist false stays
     * "profile".
     */
    public final String getSourceKey() {
        String sourceName = this.sourceName;
        if (sourceName == null) {
            sourceName = "gifts";
        }
        sourceName = sourceName + (this.isWishlist ? "_wishlist" : "");
        return sourceName;
    }

    /**
     * Uses the gift passed in, not this.gift; while a request is already running the call does
     * nothing, so repeated taps send no duplicate requests.
     */
    public final void loadCandidates(Gift gift) {
        if (!isLoadingCandidates) {
            isLoadingCandidates = true;
            // The loader is drawn at once rather than waiting for onStart, and the error flag is
            // cleared so a retry after a failure starts clean.
            MultisendGiftFragment view = (MultisendGiftFragment) attachedView;
            if (view != null) {
                view.fromWishlist = false;
                MultisendGiftHeaderItemView headerView = view.getHeaderView();
                UserListTab userListTab = UserListTab.LOADER;
                if (headerView.mode != userListTab) {
                    headerView.mode = userListTab;
                    headerView.refresh();
                }
                view.getGiftsAdapter().setItems(ht1.d);
            }
            this.isCandidatesError = false;

            String id = gift.getId();
            GiftManager manager = candidatesInteractor;

            // Asks for GET_CANDIDATES_FOR_GIFT with the gift id and userId, which may be null;
            // results go to the callback tagged 6 and failures to the one tagged 7.
            ResultObservable observable = manager.paidFeaturesDataStore.apiClient.executeRequest(
                    ApiAction.GET_CANDIDATES_FOR_GIFT,
                    new GetCandidatesForGiftParams(id, userId, null),
                    true);
            PresenterCallback dataCallback = new PresenterCallback(this, 6);
            PresenterCallback errorCallback = new PresenterCallback(this, 7);

            //noinspection unchecked
            Subscription2 subscription = RequestExecutor.execute(observable, dataCallback, errorCallback,
                    null, false, false, false, 124);
            // The request subscription goes into disposables instead of a field, unlike the two
            // subscriptions onDestroy ends.
            this.disposables.add(subscription);
        }
    }

    /**
     * Guarded by isLoadingPaidFeatures in the same way as loadCandidates; it shows the loader and
     * hides the error view and list at once, then sends getPaidFeatures with searchQuery, with
     * results going to tag 4 and failures to tag 5.
     */
    public final void loadPaidFeatures() {
        if (!isLoadingPaidFeatures) {
            isLoadingPaidFeatures = true;
            MultisendGiftFragment view = (MultisendGiftFragment) attachedView;
            if (view != null) {
                view.getLoaderView8().setVisibility(View.VISIBLE);
                view.getErrorView10().setVisibility(View.GONE);
                ((View) view.listContainerViewDelegate
                        .getValue(MultisendGiftFragment.PROPERTIES[1], view))
                        .setVisibility(View.GONE);
            }
            this.isPaidFeaturesError = false;

            GiftManager manager = candidatesInteractor;
            Subscription2 subscription = RequestExecutor.execute(
                    manager.getPaidFeatures(searchQuery),
                    new PresenterCallback(this, 4),
                    new PresenterCallback(this, 5),
                    null, false, false, false, 124);

            this.disposables.add(subscription);
        }
    }

    /**
     * Does nothing when there is no gift or no attached view.
     */
    public final void showGift() {
        Gift gift = this.gift;
        if (gift != null) {
            MultisendGiftFragment view = (MultisendGiftFragment) attachedView;
            if (view != null) {
                view.showGift(gift, isMultisend, showWishHint);
            }
        }
    }

    /**
     * Sets the button label from the selection and expands or collapses the input sheet: it
     * expands when something is selected while collapsed and collapses when nothing is selected
     * while expanded; otherwise only the label changes.
     */
    public final void updateSendButton() {
        List candidates = this.candidates;
        List selected = null;
        if (candidates != null) {
            selected = new ArrayList();
            for (Object element : candidates) {
                if (((CandidateForGift) element).isSelected()) {
                    selected.add(element);
                }
            }
        }

        MultisendGiftFragment view = (MultisendGiftFragment) attachedView;
        if (view != null) {
            // A null candidate list counts as zero selected, which drives the collapse branch
            // below.
            int selectedCount = selected != null ? selected.size() : 0;

            // True when at least one selected candidate already has a chat; only COMMON gifts use
            // it.
            boolean hasExistingChats = false;
            if (selected != null && !selected.isEmpty()) {
                for (Object candidate : selected) {
                    if (((CandidateForGift) candidate).isChatExists()) {
                        hasExistingChats = true;
                        break;
                    }
                }
            }

            // The gift type is read from the view's gift, not this presenter's field; with no gift
            // on the view, neither the label nor the sheet changes.
            Gift gift = view.gift;
            if (gift != null) {
                int buttonTextRes;
                switch (gift.getType()) {
                    case COMMON:
                        // Example: three selected with one existing chat gives send_gift_btn_many,
                        // while one selected with no chat gives send_gift_btn_start_chat.
                        buttonTextRes = hasExistingChats
                                ? (selectedCount > 1 ? R.string.send_gift_btn_many : R.string.send_gift_btn)
                                : (selectedCount > 1 ? R.string.send_gift_btn_start_chat_many : R.string.send_gift_btn_start_chat);
                        break;
                    // SILVER, GOLD and BRILLIANT pick their label only by whether more than one
                    // candidate is selected.
                    case SILVER:
                        buttonTextRes = selectedCount > 1 ? R.string.send_gift_btn_silver_many : R.string.send_gift_btn_silver;
                        break;
                    case GOLD:
                        buttonTextRes = selectedCount > 1 ? R.string.send_gift_btn_gold_many : R.string.send_gift_btn_gold;
                        break;
                    case BRILLIANT:
                        buttonTextRes = selectedCount > 1 ? R.string.send_gift_btn_brilliant_many : R.string.send_gift_btn_brilliant;
                        break;
                    // An unknown type is logged and returns before the label or the sheet is
                    // touched.
                    default:
                        DebugLog.logError();
                        return;
                }

                view.getSendGiftBtn2().setText(buttonTextRes);

                SheetState currentState = view.sheetState;
                if (selectedCount > 0) {
                    if (currentState == SheetState.COLLAPSED) {
                        View contentView = view.getInputContainerView2();
                        // Any running inset animation is cancelled first, so two animators never
                        // write bottomMargin at the same time.
                        Animator currentAnimator = view.insetAnimator;
                        if (currentAnimator != null) {
                            view.insetAnimator = null;
                            currentAnimator.cancel();
                        }
                        view.sheetState = SheetState.EXPANDED;

                        // A container that has never been laid out has height 0; it is measured
                        // and pushed down by its height, so a measured 120px gives a margin of
                        // -120 and the slide starts fully hidden.
                        if (contentView.getHeight() == 0) {
                            float measuredHeight = view.measureViewHeight(contentView);
                            ViewGroup.LayoutParams _params = contentView.getLayoutParams();
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) _params;
                            params.bottomMargin = (int) -measuredHeight;
                            contentView.setLayoutParams(params);
                        }

                        // The container must be visible before the animation starts, or the
                        // slide-in would not be seen.
                        contentView.setVisibility(View.VISIBLE);
                        view.updateShadowVisibility();

                        ViewGroup.LayoutParams _params2 = contentView.getLayoutParams();
                        int[] animatorValues = new int[2];
                        int initialMargin = ((ViewGroup.MarginLayoutParams) _params2).bottomMargin;
                        animatorValues[0] = initialMargin;
                        animatorValues[1] = 0;

                        // Animates the bottom margin from its current value to 0 over 250ms with
                        // deceleration, for example -120 to 0.
                        ValueAnimator animator = ValueAnimator.ofInt(animatorValues);
                        animator.setDuration(250L);
                        animator.setInterpolator(view.decelerateInterpolator);

                        BottomMarginAnimatorListener listener = new BottomMarginAnimatorListener(initialMargin, contentView, view);
                        animator.addUpdateListener(listener);
                        animator.start();

                        // Stored so the next expand or collapse can cancel it part way.
                        view.insetAnimator = animator;
                        return;
                    }
                } else if (currentState == SheetState.EXPANDED) {
                    // Collapse mirrors expand: it cancels the current animation, marks the sheet
                    // COLLAPSED, then slides the margin from its current value down to minus the
                    // container height with acceleration.
                    View contentView2 = view.getInputContainerView2();

                    Animator currentInsetAnimator = view.insetAnimator;
                    if (currentInsetAnimator != null) {
                        view.insetAnimator = null;
                        currentInsetAnimator.cancel();
                    }

                    view.sheetState = SheetState.COLLAPSED;

                    ViewGroup.LayoutParams marginParams = contentView2.getLayoutParams();

                    int currentMargin = ((ViewGroup.MarginLayoutParams) marginParams).bottomMargin;
                    // Uses the current laid-out height, so a container that is 120px tall ends at
                    // -120, just out of view.
                    int targetMargin = -contentView2.getHeight();

                    ValueAnimator animator2 = ValueAnimator.ofInt(new int[]{currentMargin, targetMargin});
                    animator2.setDuration(250L);
                    animator2.setInterpolator(view.accelerateInterpolator);

                    AnimatorUpdateHandler updateListener = new AnimatorUpdateHandler(contentView2, view, 1);
                    animator2.addUpdateListener(updateListener);

                    // An end listener is attached only on collapse; expand adds just an update
                    // listener.
                    AnimatorEndListener3 endListener = new AnimatorEndListener3(contentView2, view, 4, false);
                    animator2.addListener(endListener);
                    animator2.start();

                    view.insetAnimator = animator2;
                    return;
                }
                // Reached when the sheet is already in the state the selection calls for, so only
                // the label was updated.
                return;
            }
        }
    }

    /**
     * Leaves the old text in place when either gift or candidates is null.
     */
    public final void updateCostText() {
        Gift gift = this.gift;
        if (gift != null) {
            List candidates = this.candidates;
            if (candidates != null) {
                List selected = new ArrayList();
                for (Object element : candidates) {
                    if (((CandidateForGift) element).isSelected()) {
                        selected.add(element);
                    }
                }

                int selectedCount = selected.size();
                MultisendGiftFragment view = (MultisendGiftFragment) attachedView;
                if (view != null) {
                    // Total is gift cost times the number selected: a cost of 50 with 3 selected
                    // gives 150, which is passed both as the plural quantity and as the format
                    // argument.
                    int totalCost = gift.getCost() * selectedCount;
                    TextView costView = (TextView) view.giftCostViewDelegate
                            .getValue(MultisendGiftFragment.PROPERTIES[9], view);
                    Context context = view.getContext();
                    Resources resources = view.getResources();
                    // The last argument differs when the layout is right-to-left.
                    costView.setText(SpanUtils.imageMarkup(context,
                            resources.getQuantityString(R.plurals.multisend_gift_cost, totalCost, totalCost),
                            2131231778, LayoutUtils.isRtl() ? 2 : 0));
                }
            }
        }
    }

    /**
     * Sends updateWishHint with searchQuery; isEnabled goes only to the success callback, failures
     * go to the callback tagged 8, and the subscription is not kept.
     */
    public final void setWishHintEnabled(boolean isEnabled) {
        GiftManager manager = this.candidatesInteractor;
        String searchQuery = this.searchQuery;

        ResultObservable updateWishHintRequest = manager.updateWishHint(searchQuery);

        ResultCallback9 successCallback = new ResultCallback9(isEnabled, this, 17);

        PresenterCallback errorCallback = new PresenterCallback(this, 8);

        //noinspection unchecked
        RequestExecutor.execute(updateWishHintRequest, successCallback, errorCallback,
                null, false, false, false, 124);
    }
}
