/*
 * Shows a paid-feature offer over the current screen. It can use native header and footer popups
 * built in init, a loader, an error view with retry, and an HTML paywall page running in a
 * WebView. The activity is the MVP view of a presenter built from the intent extras in
 * initializePresenter. The presenter drives it through the show* and dismiss calls, and taps in
 * the popups and the page go back to the presenter. The field popupState records what is on
 * screen, and each transition switches on its ordinal so that a header or footer slides out before
 * the next step. Page scripts queue in pendingScripts until the page loads, and the page answers
 * through JsBridge.
 */
package com.brirelor.wakiex.presentation.ui.activity.pay;

import kotterknife.KotterKnifeKt;

import timber.log.Timber;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.pay.NewbieOnboardingData;
import com.brirelor.wakiex.domain.model.pay.PaidFeatures;
import com.brirelor.wakiex.domain.model.pay.Payment;
import com.brirelor.wakiex.domain.model.pay.PopupType;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo;
import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.dagger.component.pay.DaggerHtmlSubscriptionPayPopupComponent;
import com.brirelor.wakiex.presentation.dagger.module.pay.HtmlSubscriptionPayPopupModule;
import com.brirelor.wakiex.presentation.model.SubscriptionAction;
import com.brirelor.wakiex.presentation.mvp.contract.pay.HtmlSubscriptionPayPopupContract.IHtmlSubscriptionPayPopupPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.pay.HtmlSubscriptionPayPopupContract.IHtmlSubscriptionPayPopupView;
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData;
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity;
import com.brirelor.wakiex.presentation.ui.widget.pay.NewbieOnboardingPrePopupView;
import com.brirelor.wakiex.presentation.ui.widget.pay.NewbieOnboardingPurposePopupView;
import com.brirelor.wakiex.presentation.ui.widget.pay.PaidFeatureType;
import com.brirelor.wakiex.presentation.ui.widget.pay.TopicActionsPopupView;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.HtmlPaywallWebViewClient;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import unnamed.LogTag;
import unnamed.PopupState2;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;

public final class HtmlSubscriptionPayPopupActivity
        extends BaseActivity<IHtmlSubscriptionPayPopupView, IHtmlSubscriptionPayPopupPresenter>
        implements IHtmlSubscriptionPayPopupView {
    /**
     * Builds the base intent. initializePresenter reads type and action back with
     * getSerializableExtra and scenario with getStringExtra, so the keys here and there must
     * match. Every start helper in this class passes a null scenario.
     */
    public static Intent createIntent(Context context, PopupType type, SubscriptionAction action, String scenario) {
        return new Intent(context, HtmlSubscriptionPayPopupActivity.class)
                .putExtra("ARG_TYPE", type)
                .putExtra("ARG_ACTION", action)
                .putExtra("ARG_SCENARIO", scenario);
    }

    // Carousel and talk-request popups need the user and the topic the popup is about.
    private static void startForUserPopup(Fragment fragment, int requestCode, PopupType type, SubscriptionAction action,
                                          User user, String topicId) {
        // Adds the user and topic id that initializePresenter reads for the carousel and
        // talk-request types. The result reaches the fragment under requestCode and is RESULT_OK
        // only when dismissPopup runs with success true.
        fragment.startActivityForResult(createIntent(fragment.requireContext(), type, action, null)
                .putExtra("ARG_USER", (Parcelable) user)
                .putExtra("ARG_TOPIC_ID", topicId), requestCode);
    }

    public static void startForResultCarouselRevert(Fragment fragment, int requestCode, SubscriptionAction action, User user, String topicId) {
        startForUserPopup(fragment, requestCode, PopupType.CAROUSEL_REVERT, action, user, topicId);
    }

    public static void startForResultCarouselSwipe(Fragment fragment, int requestCode, SubscriptionAction action, User user, String topicId) {
        startForUserPopup(fragment, requestCode, PopupType.CAROUSEL_SWIPE, action, user, topicId);
    }

    public static void startForResultTalkRequest(Fragment fragment, int requestCode, SubscriptionAction action, User user, String topicId) {
        startForUserPopup(fragment, requestCode, PopupType.TALK_REQUEST, action, user, topicId);
    }

    /**
     * Limited and special offers always use SUBSCRIBE and carry no user, topic or scenario.
     */
    public static void startForResultLimitedOffer(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.requireContext(), PopupType.LIMITED_OFFER, SubscriptionAction.SUBSCRIBE, null), requestCode);
    }

    public static void startForResultSpecialOffer(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.requireContext(), PopupType.SPECIAL_OFFER, SubscriptionAction.SUBSCRIBE, null), requestCode);
    }

    public static void startForResultProfileDecor(Fragment fragment, int requestCode, SubscriptionAction action) {
        // Profile decor takes its action from the caller, but initializePresenter leaves its
        // FeatureData fields null apart from the visitors info.
        fragment.startActivityForResult(createIntent(fragment.requireContext(), PopupType.PROFILE_DECOR, action, null), requestCode);
    }


    /**
     * These are the property references handed to the KotterKnife delegates below. Each getter
     * reads its delegate with a fixed index into this array: 0 content, 1 loader, 2 error, 3 retry
     * text, 4 retry button, 5 loader title, 6 web view. Reordering the array breaks the getters.
     */
    public static final KProperty[] PROPERTY_DELEGATES = {
            new PropertyReference1Impl(HtmlSubscriptionPayPopupActivity.class, "contentView",
                    "getContentView()Landroid/view/ViewGroup;", 0),
            new PropertyReference1Impl(HtmlSubscriptionPayPopupActivity.class, "loaderView",
                    "getLoaderView()Landroid/view/View;", 0),
            new PropertyReference1Impl(HtmlSubscriptionPayPopupActivity.class, "errorView",
                    "getErrorView()Landroid/view/View;", 0),
            new PropertyReference1Impl(HtmlSubscriptionPayPopupActivity.class, "retryTextView",
                    "getRetryTextView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(HtmlSubscriptionPayPopupActivity.class, "retryBtn",
                    "getRetryBtn()Landroid/view/View;", 0),
            new PropertyReference1Impl(HtmlSubscriptionPayPopupActivity.class, "loaderTitleView",
                    "getLoaderTitleView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(HtmlSubscriptionPayPopupActivity.class, "webView",
                    "getWebView()Landroid/webkit/WebView;", 0)};

    /**
     * The purpose popup (onboarding) and the pre-popup (onboarding trial or topic actions); either
     * may be absent.
     */
    public View headerView;
    public View footerView;

    /**
     * Holds the last dialog shown, so that onDestroy can dismiss it with the activity. Each new
     * dialog replaces the reference.
     */
    public AlertDialog alertDialog;

    /**
     * The popup's feature, set by the first init.
     */
    public FeatureData featureData;

    /**
     * Becomes true on the first showHtmlPopup call and never goes back. It gates sending insets to
     * the page, the page's own dismiss animation in dismissPopup, and the page's handling of Back.
     */
    public boolean useWebPaywall;

    /**
     * Holds the slide that is running. A new slide cancels it first, so two animators never drive
     * the same translation.
     */
    public ObjectAnimator currentAnimator;

    /**
     * A finish parked while the page runs its own dismiss() animation.
     */
    public Function0<Unit> pendingCallback;

    /**
     * Keeps the last insets seen, so that showHtmlPopup can send them to a page loaded after the
     * insets arrived.
     */
    public WindowInsetsCompat insetsSettings;

    /**
     * Scripts called before the page has loaded; they run, in order, once it has.
     */
    public final List<String> pendingScripts = new ArrayList<>();
    /**
     * Stays false until onPageLoaded. showHtmlPopup resets it before loading, so scripts sent
     * after that queue.
     */
    public boolean pageLoaded;

    /**
     * Each binding looks up its view lazily on first read, so the getters only work after
     * setContentView in onCreate.
     */
    private final ReadOnlyProperty contentView = KotterKnifeKt.bindView(this, R.id.content);
    private final ReadOnlyProperty loaderView = KotterKnifeKt.bindView(this, R.id.loader);
    private final ReadOnlyProperty errorView = KotterKnifeKt.bindView(this, R.id.error_view);
    private final ReadOnlyProperty retryTextView = KotterKnifeKt.bindView(this, R.id.retry_text);
    private final ReadOnlyProperty retryBtn = KotterKnifeKt.bindView(this, R.id.retry_btn);
    private final ReadOnlyProperty loaderTitleView = KotterKnifeKt.bindView(this, R.id.loader_title);
    private final ReadOnlyProperty webView = KotterKnifeKt.bindView(this, R.id.webview);

    /**
     * Always true; isFullscreen returns it.
     */
    public final boolean fullscreen = true;

    // popup state
    public PopupState2 popupState = PopupState2.NONE;

    /**
     * Slide-outs accelerate and slide-ins decelerate; every animation in this class shares these
     * two instances.
     */
    public final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Each height is measured on first read and then cached, so a header or footer that changes
     * size later keeps its first height. Mode NONE does no locking, so read these only on the main
     * thread.
     */
    public final Lazy<Float> headerHeightLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> measureHeight(headerView));
    public final Lazy<Float> footerHeightLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> measureHeight(footerView));

    /**
     * Slides the view in from the given vertical offset to its resting position.
     */
    public static void animateIn(HtmlSubscriptionPayPopupActivity activity, View view, float offset) {
        // Cancels any slide still running. The field is cleared before cancel(), so the old
        // animator's end listener, which cancel() also fires, does not find itself current.
        Animator previousAnimator = activity.currentAnimator;
        FrameLayout.LayoutParams params = null;
        if (previousAnimator != null) {
            activity.currentAnimator = null;
            previousAnimator.cancel();
        }
        // Gravity is read only from FrameLayout params, and any other params count as gravity 0,
        // which is not centered. Example: with offset 300 and content height 1000, a centered view
        // starts at 300 + (1000 - 300) / 2 = 650 and any other view at 300.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            params = (FrameLayout.LayoutParams) layoutParams;
        }
        // vertically centered views (gravity 0x10) start from the middle of the remaining space
        view.setTranslationY(((params != null ? params.gravity : 0) & 0x70) == 16
                ? offset + (activity.getContentView().getHeight() - offset) / 2.0F : offset);
        view.setVisibility(View.VISIBLE);
        // Animates from that start to translation 0, the view's laid-out position, over 250 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F});
        animator.setDuration(250L);
        animator.setInterpolator(activity.decelerateInterpolator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A replaced animator leaves the newer one in place.
                if (activity.currentAnimator == animation) {
                    activity.currentAnimator = null;
                }
            }
        });
        animator.start();
        // Stored after start(), so the listener's check clears this animator only if no newer
        // slide has replaced it.
        activity.currentAnimator = animator;
    }

    // No connectivity view, mini dialer, survey popups or talk requests over the popup.
    @Override
    protected final boolean isShowConnectivityView() {
        return false;
    }

    @Override
    protected final boolean getCanShowMiniDialer() {
        return false;
    }

    @Override
    public final boolean getCanShowPopups() {
        return false;
    }

    @Override
    protected final boolean isShowTalkRequests() {
        return false;
    }

    /**
     * Measures the full height of the view including its vertical margins.
     */
    public final float measureHeight(View view) {
        // The cast is unchecked, so the view's params must be MarginLayoutParams. Width is fixed
        // at the screen width minus the side margins, and height is capped at the screen height.
        // Example: a 1080 px screen with 16 px side margins measures exactly 1048 px wide. A
        // measured 300 px height plus a 24 px top margin and no bottom margin gives 324.0.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        view.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels - params.leftMargin
                        - params.rightMargin, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST));
        return (float) (view.getMeasuredHeight() + params.topMargin) + params.bottomMargin;
    }

    /**
     * Slides the view out to the given vertical offset and then runs the callback.
     */
    public final void animateTo(View view, float offset, Function0<Unit> onEnd) {
        // Uses the same cancel-then-replace step as animateIn. Unlike animateIn, the end listener
        // never clears currentAnimator. onEnd runs even when a later slide cancels this one,
        // because cancel() also fires onAnimationEnd.
        Animator previousAnimator = this.currentAnimator;
        FrameLayout.LayoutParams params = null;
        if (previousAnimator != null) {
            this.currentAnimator = null;
            previousAnimator.cancel();
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            params = (FrameLayout.LayoutParams) layoutParams;
        }
        // Slides from the view's present translation to the target. A centered view's target is
        // shifted by half the remaining content height, as in animateIn. Callers pass the header
        // or footer height, so the view moves down by its own full height.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                new float[]{((params != null ? params.gravity : 0) & 0x70) == 16
                        ? offset + (getContentView().getHeight() - offset) / 2.0F : offset});
        animator.setDuration(250L);
        animator.setInterpolator(accelerateInterpolator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.invoke();
            }
        });
        animator.start();
        this.currentAnimator = animator;
    }

    /**
     * Leaves the popup according to the state. Ordinals 0, 1, 4, 5 and 7 finish at once. Ordinal 2
     * slides the header down by its height and 3 does the same for the footer, finishing when the
     * slide ends. Ordinal 6 with a web paywall asks the page to play dismiss() and parks the
     * finish; without a web paywall it finishes at once.
     */
    public final void dismissPopup(boolean success) {
        // Always sets a result: RESULT_OK on success, RESULT_CANCELED otherwise.
        Function0<Unit> finish = () -> {
            setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            finish();
            return Unit.INSTANCE;
        };
        switch (popupState.ordinal()) {
            case 0:
                finish.invoke();
                return;

            case 1:
            case 4:
            case 5:
            case 7:
                finish.invoke();
                return;

            case 2:
                animateTo(headerView, getHeaderHeight(), finish);
                return;

            case 3:
                animateTo(footerView, getFooterHeight(), finish);
                return;

            case 6:
                if (useWebPaywall) {
                    // The finish stays parked until the page calls close() on the bridge, which
                    // runs it and clears the field.
                    pendingCallback = finish;
                    Timber.tag(LogTag.HtmlPaywall.tag);
                    Timber.d("dismiss()");
                    // The null callback means the script's return value is ignored.
                    getWebView().evaluateJavascript("dismiss();", null);
                    return;
                }
                finish.invoke();
                return;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * @return контейнер для всех попапов
     */
    public final ViewGroup getContentView() {
        return (ViewGroup) contentView.getValue(this, PROPERTY_DELEGATES[0]);
    }

    /**
     * @return вью в контенте для ошибки
     */
    public final View getErrorView() {
        return (View) errorView.getValue(this, PROPERTY_DELEGATES[2]);
    }

    /**
     * @return вью в контенте для лоадера
     */
    public final View getLoaderView() {
        return (View) loaderView.getValue(this, PROPERTY_DELEGATES[1]);
    }

    /**
     * Gives the footer's lazily measured height with margins, the distance it slides.
     */
    public final float getFooterHeight() {
        return footerHeightLazy.getValue();
    }

    public final float getHeaderHeight() {
        return headerHeightLazy.getValue();
    }

    public final WebView getWebView() {
        return (WebView) webView.getValue(this, PROPERTY_DELEGATES[6]);
    }

    public final TextView getLoaderTitleView() {
        return (TextView) loaderTitleView.getValue(this, PROPERTY_DELEGATES[5]);
    }

    @Override
    public final IHtmlSubscriptionPayPopupPresenter initializePresenter() {
        // The scenario may be null and goes to the module unchanged.
        PopupType popupType = (PopupType) getIntent().getSerializableExtra("ARG_TYPE");
        String scenario = getIntent().getStringExtra("ARG_SCENARIO");
        SubscriptionAction action = (SubscriptionAction) getIntent().getSerializableExtra("ARG_ACTION");
        // Visitors info comes from the application object, and every FeatureData built below
        // receives it.
        VisitorsInfo visitorsInfo = ((App) getApplicationContext()).getVisitorsInfo();

        // The carousel and talk-request popups require ARG_USER and ARG_TOPIC_ID; onboarding
        // requires ARG_NEWBIE_ONBOARDING_DATA. A missing ARG_TYPE extra throws on the switch.
        FeatureData featureData;
        switch (popupType) {
            case CAROUSEL_REVERT:
                featureData = new FeatureData.CarouselRevert(visitorsInfo,
                        (User) (Parcelable) getIntent().getParcelableExtra("ARG_USER"), getIntent().getStringExtra("ARG_TOPIC_ID"));
                break;

            case CAROUSEL_SWIPE:
                featureData = new FeatureData.CarouselSwipe(visitorsInfo,
                        (User) (Parcelable) getIntent().getParcelableExtra("ARG_USER"), getIntent().getStringExtra("ARG_TOPIC_ID"));
                break;

            case TALK_REQUEST:
                featureData = new FeatureData.TalkRequest(visitorsInfo,
                        (User) (Parcelable) getIntent().getParcelableExtra("ARG_USER"), getIntent().getStringExtra("ARG_TOPIC_ID"));
                break;

            case VISITORS:
                featureData = new FeatureData.Visitors(visitorsInfo);
                break;

            // The page gets the filter through the paywall id the caller passes as scenario.
            case EXTENDED_FEED_FILTER:
                featureData = new FeatureData.ExtendedFilter(visitorsInfo, null);
                break;

            case NEWBIE_ONBOARDING: {
                NewbieOnboardingData newbieOnboardingData =
                        (NewbieOnboardingData) (Parcelable) getIntent().getParcelableExtra("ARG_NEWBIE_ONBOARDING_DATA");
                featureData = new FeatureData.NewbieOnboarding(visitorsInfo, newbieOnboardingData,
                        getIntent().getBooleanExtra("ARG_IS_SHORT_ONBOARDING", false));
                break;
            }

            case POLLS:
                featureData = new FeatureData.Poll(visitorsInfo);
                break;

            case LIMITED_OFFER:
                featureData = new FeatureData.LimitedOffer(visitorsInfo);
                break;

            // The contract's FeatureData has no AI bot popup; both AI bot types are offered as the
            // deep-link offer popup.
            case DEEPLINK_OFFERS:
            case AI_BOT_CHAT:
            case AI_BOT_PHOTO:
                featureData = new FeatureData.DeeplinkOffer(visitorsInfo);
                break;

            case SPECIAL_OFFER:
                featureData = new FeatureData.SpecialOffer(visitorsInfo);
                break;

            case PROFILE_DECOR:
                // The extra profile-decor fields are left null here.
                featureData = new FeatureData.ProfileDecor(visitorsInfo, null, null, null);
                break;

            case FOUNDER_LETTER:
                featureData = new FeatureData.HrachikLetter(visitorsInfo, true);
                break;

            case CUSTOM_BACKGROUND:
                featureData = new FeatureData.ProfileBackground(visitorsInfo);
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        // Every call builds a new component and presenter from the intent extras.
        return DaggerHtmlSubscriptionPayPopupComponent.builder()
                .appComponent(getAppComponent())
                .htmlSubscriptionPayPopupModule(new HtmlSubscriptionPayPopupModule(action, featureData, scenario))
                .build()
                .getPresenter();
    }

    @Override
    public final IHtmlSubscriptionPayPopupView provideView() {
        // The activity itself is the MVP view the presenter talks to.
        return this;
    }

    public final View createTopicActionsViews(PaidFeatureType type, User user, PaidFeatures paidFeatures) {
        // Inflated with the content view as parent but not attached, so the root gets the parent's
        // layout params, which measureHeight and the slides read. init attaches it.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_topic_actions, getContentView(), false);
        TopicActionsPopupView popup = (TopicActionsPopupView) view;
        // A paid-feature tap goes on from this pre-popup to the paywall page.
        popup.setOnPaidFeatureClick(() -> {
            IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
            if (presenter != null) presenter.prePayClicked();
            return Unit.INSTANCE;
        });
        popup.setOnCloseClick(() -> {
            IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
            if (presenter != null) presenter.closeClicked();
            return Unit.INSTANCE;
        });
        // Bound before returning, so the footer already has its content when init adds it and when
        // its height is first measured.
        popup.bindPaidFeatures(type, user, paidFeatures);
        return view;
    }

    @Override
    public final void finish() {
        super.finish();
        // Turns off the window's exit transition; the header and footer do their own slides.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void showBillingUnavailableDialog() {
        // The dialog cannot be canceled, so OK is the only way out, and the presenter decides what
        // follows.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_billing_unavailable_title);
        builder.setMessage(R.string.dialog_billing_unavailable_message);
        builder.setPositiveButton(android.R.string.ok, (d, which) -> {
            IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
            if (presenter != null) presenter.billingUnavailableDialogOkClicked();
        });
        builder.setCancelable(false);
        alertDialog = builder.show();
    }

    /**
     * Shows a plain message dialog. OK reports errorDialogClickedOk, the same callback
     * showPaymentErrorDialog uses.
     */
    public final void showErrorMessage(String message) {
        AlertDialog.Builder safeAlertDialogBuilder = new AlertDialog.Builder(this);
        safeAlertDialogBuilder.setMessage(message);
        safeAlertDialogBuilder.setCancelable(false);
        safeAlertDialogBuilder.setPositiveButton(android.R.string.ok, (d, which) -> {
            IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
            if (presenter != null) presenter.errorDialogClickedOk();
        });
        alertDialog = safeAlertDialogBuilder.show();
    }

    /**
     * Shows the loader with an empty title. State 4 skips the action but still hides the views
     * below. States 6 and 7 must not reach this method.
     */
    public final void hideErrorState() {
        // The action runs at once from ordinals 0, 1 and 5, or after the header (2) or footer (3)
        // has slid out.
        Function0<Unit> action = () -> {
            popupState = PopupState2.LOADER;
            getLoaderView().setVisibility(View.VISIBLE);
            getLoaderTitleView().setText(null);
            return Unit.INSTANCE;
        };
        switch (popupState.ordinal()) {
            case 0:
                action.invoke();
                break;
            case 1:
                action.invoke();
                break;
            case 2:
                animateTo(headerView, getHeaderHeight(), action);
                break;
            case 3:
                animateTo(footerView, getFooterHeight(), action);
                break;
            case 4:
                break;
            case 5:
                action.invoke();
                break;
            case 6:
                throw new IllegalStateException();
            case 7:
                throw new IllegalStateException();
            default:
                throw new NoWhenBranchMatchedException();
        }
        // These hides run at once even when the loader waits for a slide, so for up to 250 ms
        // neither the error view nor the page shows.
        getErrorView().setVisibility(View.GONE);
        getWebView().setVisibility(View.GONE);
    }

    /**
     * Slides the pre-popup in.
     */
    public final void hideHeaderAndContent() {
        // The footer starts one footer height down and slides up to its place.
        Function0<Unit> action = () -> {
            popupState = PopupState2.PRE_POPUP;
            animateIn(this, footerView, getFooterHeight());
            return Unit.INSTANCE;
        };
        // Ordinal 2 first slides the header out. Ordinal 3 does nothing and leaves popupState as
        // it is.
        switch (popupState.ordinal()) {
            case 0:
                action.invoke();
                break;
            case 1:
            case 4:
            case 5:
                action.invoke();
                break;
            case 2:
                animateTo(headerView, getHeaderHeight(), action);
                break;
            case 3:
                break;
            // Closing the paywall page steps back to the pre-popup.
            case 6:
                action.invoke();
                break;
            case 7:
                throw new IllegalStateException();
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Web view, loader and error view hide at once, even when the footer is waiting for the
        // header's slide.
        getWebView().setVisibility(View.GONE);
        getLoaderView().setVisibility(View.GONE);
        getErrorView().setVisibility(View.GONE);
    }

    public final void showPaymentErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_message_process_payment_error);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, (d, which) -> {
            IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
            if (presenter != null) presenter.errorDialogClickedOk();
        });
        alertDialog = builder.show();
    }

    @Override
    public final void showProcessing() {
        // Set directly without a state switch, so it may follow any state. A header or footer
        // already on screen is not slid out here.
        popupState = PopupState2.PROCESSING;

        getLoaderView().setVisibility(View.VISIBLE);
        getErrorView().setVisibility(View.GONE);

        getLoaderTitleView().setText(R.string.pay_popup_processing_request);

        // Only a page that is on screen is asked to play dismiss(); this method leaves the web
        // view visible.
        if (getWebView().getVisibility() == View.VISIBLE) {
            Timber.tag(LogTag.HtmlPaywall.tag);
            Timber.d("dismiss()");
            getWebView().evaluateJavascript("dismiss();", null);
        }
    }

    /**
     * Slides the purpose popup in.
     */
    public final void hideAllContent() {
        // The header slides up from one header height below.
        Function0<Unit> action = () -> {
            popupState = PopupState2.PURPOSE_POPUP;
            animateIn(this, headerView, getHeaderHeight());
            return Unit.INSTANCE;
        };
        // Ordinals 1, 6 and 7 throw. Ordinal 2 does nothing. Ordinal 3 slides the footer out
        // before the header comes in.
        switch (popupState.ordinal()) {
            case 0:
                action.invoke();
                break;
            case 1:
                throw new IllegalStateException();
            case 2:
                break;
            case 3:
                animateTo(footerView, getFooterHeight(), action);
                break;
            case 4:
            case 5:
                action.invoke();
                break;
            case 6:
                throw new IllegalStateException();
            case 7:
                throw new IllegalStateException();
            default:
                throw new NoWhenBranchMatchedException();
        }
        getWebView().setVisibility(View.GONE);
        getLoaderView().setVisibility(View.GONE);
        getErrorView().setVisibility(View.GONE);
    }

    /**
     * Shows the resubscription loader with an empty title.
     */
    public final void hideErrorAndWeb() {
        Function0<Unit> action = () -> {
            popupState = PopupState2.RESUBSCRIPTION;
            getLoaderView().setVisibility(View.VISIBLE);
            getLoaderTitleView().setText(null);
            return Unit.INSTANCE;
        };
        // Ordinal 1 is left as it is, without touching the loader. Ordinals 2 and 3 throw, so any
        // header or footer must be gone before this call.
        switch (popupState.ordinal()) {
            case 0:
                action.invoke();
                break;
            case 1:
                break;
            case 2:
                throw new IllegalStateException();
            case 3:
                throw new IllegalStateException();
            case 4:
                action.invoke();
                break;
            case 5:
                action.invoke();
                break;
            case 6:
                throw new IllegalStateException();
            case 7:
                throw new IllegalStateException();
            default:
                throw new NoWhenBranchMatchedException();
        }
        getErrorView().setVisibility(View.GONE);
        getWebView().setVisibility(View.GONE);
    }

    /**
     * Called from the insets listener set in onCreate, and again from showHtmlPopup with the saved
     * value.
     */
    public final void onApplyInsets(WindowInsetsCompat value) {
        WindowInsetsCompat insets = value;
        this.insetsSettings = value;

        // The insets are saved above even when no page exists yet, so showHtmlPopup can send them
        // once it loads the page.
        if (!useWebPaywall) {
            return;
        }

        Insets systemInsets = insets.getInsets(519);
        Insets combinedInsets = insets.getInsets(8);

        // Pixels are divided by density for the page. For example, a 72 px top inset at 3.0
        // gives 24.0.
        float topDp = systemInsets.top / getResources().getDisplayMetrics().density;
        // The bottom uses the larger of the two bottoms. Example: 48 px against 0 px at density
        // 3.0 sends 16.0.
        float bottomDp = Math.max(systemInsets.bottom, combinedInsets.bottom)
                / getResources().getDisplayMetrics().density;

        // Goes through runScript, so it queues before the page loads. Left and right are always
        // sent as 0.0.
        runScript("safeInsets({\"top\": " + topDp + ", \"left\": 0.0, \"right\": 0.0, \"bottom\": "
                + bottomDp + "});");
    }

    /**
     * Runs a page script once the page has loaded; earlier calls wait in pendingScripts.
     */
    public final void runScript(String script) {
        // Queued scripts later run in the order they were added, and each script's result is
        // ignored.
        if (pageLoaded) {
            getWebView().evaluateJavascript(script, null);
        } else {
            pendingScripts.add(script);
        }
    }

    /**
     * Called by HtmlPaywallWebViewClient when the page has finished loading.
     */
    public final void onPageLoaded() {
        // Set before the loop, so any runScript call from here on goes straight to the page.
        pageLoaded = true;
        for (String script : pendingScripts) {
            getWebView().evaluateJavascript(script, null);
        }
        // Cleared after the loop, so each queued script runs exactly once.
        pendingScripts.clear();
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed() is never called, so Back never closes the activity by itself. If
        // the presenter is null, or state 6 has no web paywall, the press is swallowed.
        switch (popupState.ordinal()) {
            // Every ordinal except 6 passes Back to the presenter as a close tap.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7: {
                IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.closeClicked();
                }
                break;
            }

            case 6:
                // The page decides what Back does: an answer other than true closes through the
                // presenter.
                if (useWebPaywall) {
                    // The callback receives the script's JSON-encoded return value, so the page
                    // must return boolean true for the string to equal "true".
                    getWebView().evaluateJavascript("onBackPressed();", result -> {
                        if (!"true".equals(result)) {
                            IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
                            if (presenter != null) presenter.closeClicked();
                        }
                    });
                    return;
                }
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // If inflation fails, the activity finishes with no result set, which the caller sees
            // as canceled.
            setContentView(R.layout.activity_html_subscription_pay_popup);
        } catch (InflateException e) {
            finish();
            return;
        }

        // устанавливаем для таких сценариев Popup'ов полностью прозрачный задник
        Serializable type = getIntent().getSerializableExtra("ARG_TYPE");
        if ((PopupType) type == PopupType.NEWBIE_ONBOARDING) {
            getContentView().setBackgroundColor(getColor(android.R.color.transparent));
        }

        // The popup shows no action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        ((TextView) retryTextView.getValue(this, PROPERTY_DELEGATES[3])).setText(R.string.html_popup_loading_template_error);
        ((View) retryBtn.getValue(this, PROPERTY_DELEGATES[4])).setOnClickListener(v -> {
            // Retry asks the presenter to load the template again.
            IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
            if (presenter != null) presenter.retryLoadTemplateClicked();
        });

        getContentView().setAlpha(1.0F);

        // Insets are returned unconsumed, so child views still get them. Each dispatch is saved
        // and, once a page exists, sent to it.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(getContentView(), (v, insets) -> {
            onApplyInsets(insets);
            return insets;
        });

        // debug web engine version
        Timber.tag(LogTag.HtmlPaywall.tag);
        // The public query exists only from API 26. Below that, or when it reports nothing, the
        // reflective lookup runs.
        PackageInfo currentWebViewPackage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WebView.getCurrentWebViewPackage() : null;
        if (currentWebViewPackage == null) {
            // fall back to the hidden update service when the public API reports nothing
            String webViewPackageName = null;
            try {
                // Any reflection failure just leaves the name null; the result only feeds the log
                // line below.
                webViewPackageName = (String) Class.forName("android.webkit.WebViewUpdateService")
                        .getMethod("getCurrentWebViewPackageName").invoke(null);
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                    | NoSuchMethodException e) {
                webViewPackageName = null;
            }
            if (webViewPackageName != null) {
                PackageManager packageManager = getPackageManager();
                try {
                    currentWebViewPackage = packageManager.getPackageInfo(webViewPackageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    currentWebViewPackage = null;
                }
            }
        }
        // Logs the package name, or null when neither lookup found it.
        Timber.d("WebView Engine = " + (currentWebViewPackage != null ? currentWebViewPackage.packageName : null));

        // JavaScript must be on for the page and for the evaluateJavascript calls. The page sees
        // the bridge as ExternalInterface, and the client is given this activity.
        getWebView().getSettings().setJavaScriptEnabled(true);
        getWebView().setBackgroundColor(Color.TRANSPARENT);
        getWebView().addJavascriptInterface(new JsBridge(), "ExternalInterface");
        getWebView().setWebViewClient(new HtmlPaywallWebViewClient(this));

        // All three start hidden, and popupState stays NONE until the presenter shows something.
        getWebView().setVisibility(View.GONE);
        getLoaderView().setVisibility(View.GONE);
        getErrorView().setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Dismisses only the last dialog kept in alertDialog.
        AlertDialog dialog = this.alertDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final boolean isFullscreen() {
        return fullscreen;
    }

    // <editor-fold desc="IHtmlSubscriptionPayPopupView">

    @Override
    public final Activity getActivity() {
        return this;
    }

    /**
     * Builds the purpose popup (header) and the pre-popup (footer) the feature has, hidden until
     * a show call slides them in. A later init (a reattach) keeps them.
     */
    @Override
    public final void init(PaidFeatures paidFeatures, FeatureData featureData) {
        if (this.featureData != null) return;
        this.featureData = featureData;

        if (featureData instanceof FeatureData.NewbieOnboarding) {
            NewbieOnboardingData data = ((FeatureData.NewbieOnboarding) featureData).getNewbieOnboardingData();
            // Each onboarding popup is built only when the feature asks for it, and both bind the
            // same onboarding data.
            if (featureData.getHasPurposePopup()) {
                NewbieOnboardingPurposePopupView purposeView = (NewbieOnboardingPurposePopupView) LayoutInflater.from(this)
                        .inflate(R.layout.popup_newbie_onboarding_purpose, getContentView(), false);
                purposeView.setOnPurposeSelected(option -> {
                    IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
                    if (presenter != null) presenter.purposePopupOptionSelected(option);
                    return Unit.INSTANCE;
                });
                purposeView.bind(data);
                headerView = purposeView;
            }
            if (featureData.getHasPrePopup()) {
                NewbieOnboardingPrePopupView trialView = (NewbieOnboardingPrePopupView) LayoutInflater.from(this)
                        .inflate(R.layout.popup_newbie_onboarding_trial, getContentView(), false);
                // Paying from the trial popup reaches the presenter as a pre-pay tap, the same as
                // in the topic-actions popup.
                trialView.setOnPayClick(() -> {
                    IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
                    if (presenter != null) presenter.prePayClicked();
                    return Unit.INSTANCE;
                });
                // Skipping the trial closes the popup through the presenter.
                trialView.setOnSkipClick(() -> {
                    IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
                    if (presenter != null) presenter.closeClicked();
                    return Unit.INSTANCE;
                });
                trialView.bind(data, paidFeatures);
                footerView = trialView;
            }
        } else if (featureData instanceof FeatureData.CarouselRevert) {
            // The three topic-action features get only a footer. Other features that are not
            // onboarding get neither view, leaving just the loader, error view and page.
            footerView = createTopicActionsViews(PaidFeatureType.CAROUSEL_REVERT,
                    ((FeatureData.CarouselRevert) featureData).getUser(), paidFeatures);
        } else if (featureData instanceof FeatureData.CarouselSwipe) {
            footerView = createTopicActionsViews(PaidFeatureType.CAROUSEL_SWIPE,
                    ((FeatureData.CarouselSwipe) featureData).getUser(), paidFeatures);
        } else if (featureData instanceof FeatureData.TalkRequest) {
            footerView = createTopicActionsViews(PaidFeatureType.TALK_REQUEST,
                    ((FeatureData.TalkRequest) featureData).getUser(), paidFeatures);
        }

        // Added as INVISIBLE, which unlike GONE keeps the views in layout; animateIn later makes
        // them VISIBLE.
        if (headerView != null) {
            headerView.setVisibility(View.INVISIBLE);
            getContentView().addView(headerView);
        }
        if (footerView != null) {
            footerView.setVisibility(View.INVISIBLE);
            getContentView().addView(footerView);
        }
    }

    /**
     * The products go into the page as a JSON literal.
     */
    @Override
    public final void initProducts(String productsJson) {
        // productsJson is pasted into the call as it is, so it must be a valid script expression.
        // runScript queues the call until the page loads.
        Timber.tag(LogTag.HtmlPaywall.tag);
        Timber.d("initProducts: " + productsJson);
        runScript("initProducts(" + productsJson + ");");
    }

    @Override
    public final void setAuthToken(String authToken) {
        Timber.tag(LogTag.HtmlPaywall.tag);
        Timber.d("authUser: " + authToken);
        // The token goes inside double quotes without escaping, so it must contain no quote or
        // backslash.
        runScript("authUser(\"" + authToken + "\");");
    }

    @Override
    public final void showLoader() {
        // Goes through hideErrorState, which slides out any header or footer before showing the
        // loader.
        hideErrorState();
    }

    @Override
    public final void showResubscription() {
        // Goes through hideErrorAndWeb, which throws while a header or footer state is current.
        hideErrorAndWeb();
    }

    @Override
    public final void showPurposePopup() {
        // Goes through hideAllContent, which slides out a footer before the header comes in.
        hideAllContent();
    }

    @Override
    public final void showPrePopup() {
        // Goes through hideHeaderAndContent, which slides out a header before the footer comes in.
        hideHeaderAndContent();
    }

    /**
     * Loads the paywall page once; a visible header or footer slides out first.
     */
    @Override
    public final void showHtmlPopup(String template) {
        // Marks the page as shown and swaps the loader and error view for the web view.
        Function0<Unit> show = () -> {
            popupState = PopupState2.POPUP;
            getLoaderView().setVisibility(View.GONE);
            getErrorView().setVisibility(View.GONE);
            getWebView().setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        };
        // Only the first call loads the template; later calls just show the page that is already
        // there.
        if (!useWebPaywall) {
            useWebPaywall = true;
            // Reset before loading, so scripts sent from now on, including the insets below, queue
            // until onPageLoaded.
            pageLoaded = false;
            // A null base URL loads the template as inline HTML in UTF-8.
            getWebView().loadDataWithBaseURL(null, template, "text/html", "UTF-8", null);
            if (insetsSettings != null) onApplyInsets(insetsSettings);
        }
        // A header or footer on screen slides out first, and the page shows after the 250 ms
        // slide. Otherwise the page shows at once.
        if (popupState == PopupState2.PURPOSE_POPUP) {
            animateTo(headerView, getHeaderHeight(), show);
        } else if (popupState == PopupState2.PRE_POPUP) {
            animateTo(footerView, getFooterHeight(), show);
        } else {
            show.invoke();
        }
    }

    @Override
    public final void showTemplateLoadError() {
        // The error view's retry button, wired in onCreate, leads back to the presenter.
        popupState = PopupState2.ERROR;
        getLoaderView().setVisibility(View.GONE);
        getWebView().setVisibility(View.GONE);
        getErrorView().setVisibility(View.VISIBLE);
    }

    @Override
    public final void showPopupProducts() {
        Timber.tag(LogTag.HtmlPaywall.tag);
        Timber.d("showProducts()");
        // Like the other page calls, it waits in the queue until the page loads.
        runScript("showProducts();");
    }

    @Override
    public final void showPopupAlreadyPurchasedError() {
        Timber.tag(LogTag.HtmlPaywall.tag);
        Timber.d("showAlreadyPurchasedError()");
        runScript("showAlreadyPurchasedError();");
    }

    @Override
    public final void showPermBanBillingErrorToast() {
        Toast.makeText(this, R.string.toast_billing_error_perm_ban, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showError(String message) {
        showErrorMessage(message);
    }

    @Override
    public final void showProcessPaymentError() {
        showPaymentErrorDialog();
    }

    @Override
    public final void showSubTransferDialog(String message, Payment payment) {
        // Transfer hands the same Payment back to the presenter, and cancel reports
        // transferSubCancelClicked. The dialog cannot be canceled, so one of the two buttons must
        // be pressed.
        alertDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.sub_transfer_dialog_button, (d, which) -> {
                    IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
                    if (presenter != null) presenter.transferSubscription(payment);
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
                    if (presenter != null) presenter.transferSubCancelClicked();
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public final void showSubscriptionActiveToast() {
        Toast.makeText(this, R.string.toast_brirelor_plus_subscription_active, Toast.LENGTH_LONG).show();
    }

    /**
     * A bought limit of a consumable feature: carousel revert, carousel swipe or talk request.
     */
    @Override
    public final void showLimitIncreasedToast() {
        int message;
        // Any other feature shows no toast.
        if (featureData instanceof FeatureData.CarouselRevert) {
            message = R.string.toast_payment_success_carousel_revert;
        } else if (featureData instanceof FeatureData.CarouselSwipe) {
            message = R.string.toast_payment_success_carousel_swipe;
        } else if (featureData instanceof FeatureData.TalkRequest) {
            message = R.string.toast_payment_success_talk_request;
        } else {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showSubTransferSuccessToast() {
        Toast.makeText(this, R.string.sub_transfer_success_toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void dismiss(boolean isSuccess) {
        // The presenter's dismiss goes through the state-aware exit in dismissPopup.
        dismissPopup(isSuccess);
    }

    // </editor-fold>

    /**
     * What the paywall page calls under the name ExternalInterface. The calls arrive on a WebView
     * thread and are handed to the main thread.
     */
    public final class JsBridge {

        @JavascriptInterface
        public void purchase(String productId) {
            // payClicked is the only bridge call that also receives the activity.
            runOnUiThread(() -> {
                IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
                if (presenter != null) presenter.payClicked(HtmlSubscriptionPayPopupActivity.this, productId);
            });
        }

        @JavascriptInterface
        public void restore() {
            runOnUiThread(() -> {
                IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
                if (presenter != null) presenter.restoreClicked();
            });
        }

        /**
         * The page has played its dismiss() animation: a parked finish runs now, else the page's
         * close button asks the presenter.
         */
        @JavascriptInterface
        public void close() {
            runOnUiThread(() -> {
                // The callback is read and cleared on the main thread before it runs, so a second
                // close() cannot run the same finish twice; that call goes to the presenter
                // instead.
                Function0<Unit> callback = pendingCallback;
                if (callback != null) {
                    pendingCallback = null;
                    callback.invoke();
                } else {
                    IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
                    if (presenter != null) presenter.closeClicked();
                }
            });
        }

        @JavascriptInterface
        public void vibrate() {
            runOnUiThread(() -> {
                // Vibration is left to the presenter.
                IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
                if (presenter != null) presenter.vibrate();
            });
        }

        @JavascriptInterface
        public void sendAnalytics(String json) {
            // The page's JSON string reaches the presenter unchanged; this class does not parse
            // it.
            runOnUiThread(() -> {
                IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
                if (presenter != null) presenter.sendAnalytics(json);
            });
        }

        @JavascriptInterface
        public void sendRegistrationAnalytics(String json) {
            // Registration analytics take the same route as sendAnalytics, through their own
            // presenter method.
            runOnUiThread(() -> {
                IHtmlSubscriptionPayPopupPresenter presenter = getPresenter();
                if (presenter != null) presenter.sendRegistrationAnalytics(json);
            });
        }
    }
}
