package com.brirelor.wakiex.presentation.ui.activity.pay;

import kotterknife.KotterKnifeKt;

import timber.log.Timber;

import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.content.Context;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.pay.NewbieOnboardingData;
import com.brirelor.wakiex.domain.model.pay.PaidFeatures;
import com.brirelor.wakiex.domain.model.pay.PopupType;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.model.SubscriptionAction;
import com.brirelor.wakiex.presentation.ui.widget.pay.TopicActionsPopupView;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import kotlin.jvm.functions.Function0;

import unnamed.ActivityFinishAction;
import unnamed.AlertDialogBuilder;
import unnamed.AlertDialogParams;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import unnamed.AppComponent2;
import unnamed.BaseToolbarActivity;
import unnamed.BuildInfo;
import unnamed.ClickListener;
import unnamed.CloseContent;
import unnamed.CoroutineDispatch;
import unnamed.DefaultLazyOptions;
import unnamed.DialogClickListener;
import unnamed.DialogHandle;
import unnamed.DismissibleDialog;
import unnamed.ErrorContent;
import unnamed.FactoryProvider;
import unnamed.FailFast;
import unnamed.HashUtils2;
import unnamed.HtmlPaywallWebViewClient;
import unnamed.HtmlSubscriptionPayPopupPresenter;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import unnamed.JsBridge;
import unnamed.JsResultCallback;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import unnamed.LogTag;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import unnamed.NativeLoader;
import unnamed.NewbieOnboardingContent;
import unnamed.NoContentPopup;
import unnamed.PaidFeatureType;
import unnamed.PaywallPopup;
import unnamed.PollsPopup;
import unnamed.PopupAnimatorListener;
import unnamed.PopupState2;
import unnamed.PopupTypeSwitchMap;
import unnamed.PresenterFactory;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.PurchaseContent;
import unnamed.RetryContent;
import unnamed.ScopedProvider;
import unnamed.SharedInstances;
import unnamed.SpecialOfferPopup;
import unnamed.SubscriptionInfoContent;
import unnamed.SubscriptionPopupAction;
import unnamed.TopicActionsConfig;
import unnamed.TopicPaidContent;
import unnamed.UnexpectedState;
import unnamed.UserTopicContent;
import unnamed.UserTopicPaywallContent;
import kotlin.properties.ReadOnlyProperty;

public final class HtmlSubscriptionPayPopupActivity extends BaseToolbarActivity {
    public static Intent createIntent(Context context, PopupType type, SubscriptionAction action, String scenario) {
        return new Intent(context, HtmlSubscriptionPayPopupActivity.class)
                .putExtra("ARG_TYPE", type)
                .putExtra("ARG_ACTION", action)
                .putExtra("ARG_SCENARIO", scenario);
    }

    // Carousel and talk-request popups need the user and the topic the popup is about.
    private static void startForUserPopup(Fragment fragment, int requestCode, PopupType type, SubscriptionAction action,
                                          User user, String topicId) {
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

    public static void startForResultLimitedOffer(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.requireContext(), PopupType.LIMITED_OFFER, SubscriptionAction.SUBSCRIBE, null), requestCode);
    }

    public static void startForResultSpecialOffer(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.requireContext(), PopupType.SPECIAL_OFFER, SubscriptionAction.SUBSCRIBE, null), requestCode);
    }

    public static void startForResultProfileDecor(Fragment fragment, int requestCode, SubscriptionAction action) {
        fragment.startActivityForResult(createIntent(fragment.requireContext(), PopupType.PROFILE_DECOR, action, null), requestCode);
    }


    /**
     * The getters index this array by position: 0 contentView, 1 loaderView, 2 errorView, 3
     * retryTextView, 4 retryBtn, 5 loaderTitleView, 6 webView. Inserting or reordering entries
     * breaks those lookups.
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

    public static final DefaultLazyOptions DEFAULT_LAZY_OPTIONS = new DefaultLazyOptions(8);

    public View headerView;
    public View footerView;

    public PaidFeatureType content;

    public DialogHandle alertDialog;

    public boolean errorAndWebHidden;
    public boolean useWebPaywall;

    public ObjectAnimator currentAnimator;

    public ActivityFinishAction pendingCallback;

    public WindowInsetsCompat insetsSettings;

    /**
     * These views are read only after setContentView in onCreate.
     */
    private final ReadOnlyProperty contentView = KotterKnifeKt.bindView(this, R.id.content);
    private final ReadOnlyProperty loaderView = KotterKnifeKt.bindView(this, R.id.loader);
    private final ReadOnlyProperty errorView = KotterKnifeKt.bindView(this, R.id.error_view);
    private final ReadOnlyProperty retryTextView = KotterKnifeKt.bindView(this, R.id.retry_text);
    private final ReadOnlyProperty retryBtn = KotterKnifeKt.bindView(this, R.id.retry_btn);
    private final ReadOnlyProperty loaderTitleView = KotterKnifeKt.bindView(this, R.id.loader_title);
    private final ReadOnlyProperty webView = KotterKnifeKt.bindView(this, R.id.webview);

    public final boolean fullscreen = true;

    // popup state
    public PopupState2 popupState = PopupState2.NONE;

    public CoroutineDispatch showAnimation = SharedInstances.EMPTY;
    public CoroutineDispatch hideAnimation = SharedInstances.EMPTY;
    public CoroutineDispatch loadingAnimation = SharedInstances.EMPTY;

    public final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * The header and footer heights are computed on first use and cached. Later changes to those
     * views are not reflected.
     */
    public final Lazy headerHeightLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SubscriptionPopupAction(this, 5));
    public final Lazy footerHeightLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SubscriptionPopupAction(this, 6));

    /**
     * Slides the view in from the given vertical offset to its resting position.
     */
    public static void animateIn(HtmlSubscriptionPayPopupActivity activity, View view, float offset) {
        // The field is cleared before cancel() because cancel() runs the old animator's listeners
        // synchronously. Only one slide animation runs at a time.
        Animator previousAnimator = activity.currentAnimator;
        FrameLayout.LayoutParams params = null;
        if (previousAnimator != null) {
            activity.currentAnimator = null;
            previousAnimator.cancel();
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            params = (FrameLayout.LayoutParams) layoutParams;
        }
        // vertically centered views (gravity 0x10) start from the middle of the remaining space
        view.setTranslationY(((params != null ? params.gravity : 0) & 0x10) == 16
                ? offset + (activity.getContentView().getHeight() - offset) / 2.0F : offset);
        // The view is made visible only after its start translation is set, so it never shows a
        // frame at its resting place.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F});
        animator.setDuration(250L);
        animator.setInterpolator(activity.decelerateInterpolator);
        animator.addListener(new PopupAnimatorListener(14, activity));
        animator.start();
        activity.currentAnimator = animator;
    }

    @Override
    public final boolean isConnectivityEnabled() {
        return false;
    }

    @Override
    public final boolean isDialerAllowed() {
        return false;
    }

    /**
     * Measures the full height of the view including its vertical margins.
     */
    public final float measureHeight(View view) {
        // The cast throws if the view's layout params carry no margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Width is exact: display width minus horizontal margins, e.g. 1080 - 16 - 16 = 1048 px.
        // Height may grow up to the full display height.
        view.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels - params.leftMargin
                        - params.rightMargin, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST));
        // For example, a measured height of 300 with margins of 8 and 12 gives 320.
        return (float) (view.getMeasuredHeight() + params.topMargin) + params.bottomMargin;
    }

    /**
     * Slides the view out to the given vertical offset and then runs the callback.
     */
    public final void animateTo(View view, float offset, Function0 onEnd) {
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
        // The end position uses the same centered or offset rule as animateIn, so a slide out
        // mirrors the slide in.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                new float[]{((params != null ? params.gravity : 0) & 0x10) == 16
                        ? offset + (getContentView().getHeight() - offset) / 2.0F : offset});
        animator.setDuration(250L);
        animator.setInterpolator(accelerateInterpolator);
        // onEnd runs from this listener, so actions passed here happen only after the 250 ms
        // slide.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.invoke();
            }
        });
        animator.start();
        this.currentAnimator = animator;
    }

    public final void dismissPopup(boolean animateByAlpha) {
        ActivityFinishAction finish = new ActivityFinishAction(this, animateByAlpha, 1);
        // The cases are PopupState2 ordinals, so reordering that enum's constants silently changes
        // every state switch in this class. States 0, 1, 4, 5 and 7 finish at once. States 2 and 3
        // first slide the header or footer out by its own height.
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

            // For the web paywall the page is asked to run dismiss() and the finish action is
            // parked in pendingCallback instead of being invoked here. Without the web paywall
            // this state finishes at once.
            case 6:
                if (useWebPaywall) {
                    pendingCallback = finish;
                    LogTag tag = LogTag.HtmlPaywall;
                    String tagName = (String) tag.tagName.getValue();
                    Timber.tag(tagName);
                    Object[] args = new Object[0];
                    Timber.d("dismiss()", Arrays.copyOf(args, 0));
                    getWebView().evaluateJavascript("dismiss();", null);
                    return;
                }
                finish.invoke();
                return;

            default:
                FailFast.noBranchMatched();
                return;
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

    public final float getFooterHeight() {
        return ((Number) footerHeightLazy.getValue()).floatValue();
    }

    public final float getHeaderHeight() {
        return ((Number) headerHeightLazy.getValue()).floatValue();
    }

    public final WebView getWebView() {
        return (WebView) webView.getValue(this, PROPERTY_DELEGATES[6]);
    }

    @Override
    public final MvpPresenter createPresenter() {
        PopupType popupType = (PopupType) getIntent().getSerializableExtra("ARG_TYPE");
        String scenario = getIntent().getStringExtra("ARG_SCENARIO");
        SubscriptionAction action = (SubscriptionAction) getIntent().getSerializableExtra("ARG_ACTION");

        PaidFeatureType paidFeature;
        // The switch map turns a PopupType ordinal into these case numbers, so the cases are not
        // PopupType ordinals. A missing ARG_TYPE extra throws on ordinal().
        switch (PopupTypeSwitchMap.$SwitchMap$unnamed$PopupState2[popupType.ordinal()]) {
            case 1: {
                // Cases 1–3 require ARG_USER and ARG_TOPIC_ID; case 6 requires
                // ARG_NEWBIE_ONBOARDING_DATA.
                User user = (User) (Parcelable) getIntent().getParcelableExtra("ARG_USER");
                String topicId = getIntent().getStringExtra("ARG_TOPIC_ID");
                paidFeature = new UserTopicContent(user, topicId);
                break;
            }

            case 2: {
                User paidUser = (User) (Parcelable) getIntent().getParcelableExtra("ARG_USER");
                String paidTopicId = getIntent().getStringExtra("ARG_TOPIC_ID");
                paidFeature = new TopicPaidContent(paidUser, paidTopicId);
                break;
            }

            case 3: {
                User paywallUser = (User) (Parcelable) getIntent().getParcelableExtra("ARG_USER");
                String paywallTopicId = getIntent().getStringExtra("ARG_TOPIC_ID");
                paidFeature = new UserTopicPaywallContent(paywallUser, paywallTopicId);
                break;
            }

            case 4:
                paidFeature = PollsPopup.INSTANCE;
                break;

            case 5:
                paidFeature = SpecialOfferPopup.INSTANCE;
                break;

            case 6: {
                NewbieOnboardingData newbieOnboardingData1 =
                        (NewbieOnboardingData) (Parcelable) getIntent().getParcelableExtra("ARG_NEWBIE_ONBOARDING_DATA");
                paidFeature = new NewbieOnboardingContent(newbieOnboardingData1);
                break;
            }

            case 7:
                paidFeature = CloseContent.INSTANCE;
                break;

            case 8:
                paidFeature = SubscriptionInfoContent.INSTANCE;
                break;

            case 9:
                paidFeature = PaywallPopup.INSTANCE;
                break;

            case 10:
                paidFeature = NoContentPopup.INSTANCE;
                break;

            case 11:
                paidFeature = ErrorContent.INSTANCE;
                break;

            case 12:
                paidFeature = RetryContent.INSTANCE;
                break;

            case 13:
                paidFeature = PurchaseContent.INSTANCE;
                break;

            // An unmapped type fails fast; the null return is only reached if that call returns.
            default:
                FailFast.noBranchMatched();
                return null;
        }

        AppComponent appScope = MiscUtils.getAppComponent(this);

        AppComponent2 argsScope = new AppComponent2(action, paidFeature, scenario);

        FactoryProvider provider2 = new FactoryProvider(appScope, 21);
        FactoryProvider provider3 = new FactoryProvider(appScope, 20);
        FactoryProvider provider4 = new FactoryProvider(appScope, 12);
        FactoryProvider provider5 = new FactoryProvider(appScope, 13);
        FactoryProvider provider6 = new FactoryProvider(appScope, 19);
        FactoryProvider provider7 = new FactoryProvider(appScope, 15);
        FactoryProvider provider8 = new FactoryProvider(appScope, 16);
        FactoryProvider provider9 = new FactoryProvider(appScope, 22);
        FactoryProvider provider10 = new FactoryProvider(appScope, 17);
        FactoryProvider provider11 = new FactoryProvider(appScope, 14);
        FactoryProvider provider12 = new FactoryProvider(appScope, 18);

        // The presenter gets the intent arguments through argsScope and everything else from the
        // app component.
        ScopedProvider provider = (ScopedProvider) ScopedProvider.lazy(new PresenterFactory(argsScope, provider2, provider3,
                provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, 1));
        return (HtmlSubscriptionPayPopupPresenter) provider.get();
    }

    public final View createTopicActionsViews(TopicActionsConfig config, User user, PaidFeatures paidFeatures) {
        // The inflated view is assumed to be a TopicActionsPopupView; the cast throws otherwise.
        View view = NativeLoader.inflateView(getContentView(), R.layout.popup_topic_actions);
        TopicActionsPopupView popup = (TopicActionsPopupView) view;
        popup.setOnPaidFeatureClick(new SubscriptionPopupAction(this, 1));
        popup.setOnCloseClick(new SubscriptionPopupAction(this, 2));
        popup.bind(config, user, paidFeatures);
        return view;
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 and 0 right after finish() suppresses the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public final Object getPresenterView() {
        return this;
    }

    public final void showBillingUnavailableDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setTitle(R.string.dialog_billing_unavailable_title);
        builder.setMessage(R.string.dialog_billing_unavailable_message);
        builder.setPositiveButton(android.R.string.ok, new DialogClickListener(this, 2));
        ((AlertDialogParams) builder.params).cancelable = false;
        // Only the latest dialog is held, and it is the one dismissed in onDestroy. These dialogs
        // are not cancelable, so only OK closes them.
        alertDialog = builder.show();
    }

    public final void showErrorMessage(String message) {
        AlertDialogBuilder safeAlertDialogBuilder = new AlertDialogBuilder(this);
        AlertDialogParams params = (AlertDialogParams) safeAlertDialogBuilder.params;
        params.message = message;
        params.cancelable = false;
        safeAlertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogClickListener(this, 0));
        alertDialog = safeAlertDialogBuilder.show();
    }

    /**
     * State 4 skips the action but still hides the views below. States 6 and 7 must not reach this
     * method.
     */
    public final void hideErrorState() {
        SubscriptionPopupAction action = new SubscriptionPopupAction(this, 8);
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
                UnexpectedState.raise();
                return;
            case 7:
                UnexpectedState.raise();
                return;
            default:
                FailFast.noBranchMatched();
                return;
        }
        // These views are hidden at once, while any header or footer slide keeps running.
        getErrorView().setVisibility(View.GONE);
        getWebView().setVisibility(View.GONE);
    }

    public final void hideHeaderAndContent() {
        SubscriptionPopupAction action = new SubscriptionPopupAction(this, 7);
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
            // The footer state takes no action here; only the views below are hidden.
            case 3:
                break;
            case 6:
                UnexpectedState.raise();
                return;
            case 7:
                UnexpectedState.raise();
                return;
            default:
                FailFast.noBranchMatched();
                return;
        }
        getWebView().setVisibility(View.GONE);
        getLoaderView().setVisibility(View.GONE);
        getErrorView().setVisibility(View.GONE);
    }

    public final void showPaymentErrorDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessage(R.string.dialog_message_process_payment_error);
        ((AlertDialogParams) builder.params).cancelable = false;
        builder.setPositiveButton(android.R.string.ok, new DialogClickListener(this, 3));
        alertDialog = builder.show();
    }

    public final void showProcessing() {
        // The state changes before any view does, so dismissPopup and onBackPressed already see
        // PROCESSING.
        popupState = PopupState2.PROCESSING;

        getLoaderView().setVisibility(View.VISIBLE);
        getErrorView().setVisibility(View.GONE);

        TextView t = (TextView) loaderTitleView.getValue(this, PROPERTY_DELEGATES[5]);
        t.setText(R.string.pay_popup_processing_request);

        // A visible paywall page is told to dismiss itself so the loader shows through.
        if (getWebView().getVisibility() == View.VISIBLE) {
            LogTag tag = LogTag.HtmlPaywall;
            String tagName = (String) tag.tagName.getValue();
            Timber.tag(tagName);
            Object[] args = new Object[0];
            Timber.d("dismiss()", Arrays.copyOf(args, 0));
            getWebView().evaluateJavascript("dismiss();", null);
        }
    }

    public final void hideAllContent() {
        SubscriptionPopupAction action = new SubscriptionPopupAction(this, 0);
        switch (popupState.ordinal()) {
            case 0:
                action.invoke();
                break;
            // Hiding everything is not valid while in state 1, nor in states 6 or 7.
            case 1:
                UnexpectedState.raise();
                return;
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
                UnexpectedState.raise();
                return;
            case 7:
                UnexpectedState.raise();
                return;
            default:
                FailFast.noBranchMatched();
                return;
        }
        getWebView().setVisibility(View.GONE);
        getLoaderView().setVisibility(View.GONE);
        getErrorView().setVisibility(View.GONE);
    }

    public final void hideErrorAndWeb() {
        SubscriptionPopupAction action = new SubscriptionPopupAction(this, 3);
        switch (popupState.ordinal()) {
            case 0:
                action.invoke();
                break;
            // State 1 needs no action; states 2, 3, 6 and 7 must not reach this method.
            case 1:
                break;
            case 2:
                UnexpectedState.raise();
                return;
            case 3:
                UnexpectedState.raise();
                return;
            case 4:
                action.invoke();
                break;
            case 5:
                action.invoke();
                break;
            case 6:
                UnexpectedState.raise();
                return;
            case 7:
                UnexpectedState.raise();
                return;
            default:
                FailFast.noBranchMatched();
                return;
        }
        getErrorView().setVisibility(View.GONE);
        getWebView().setVisibility(View.GONE);
    }

    @Override
    public final void onApplyInsets(WindowInsetsCompat value, Float bottomSpace) {
        WindowInsetsCompat insets = value;
        // The insets are stored even when the web paywall is off, so a later page load can use
        // them.
        this.insetsSettings = value;

        if (!useWebPaywall) {
            return;
        }

        Insets systemInsets = insets.getInsets(519);
        Insets combinedInsets = insets.getInsets(8);

        // Pixels are divided by scaledDensity for the page. For example, a 72 px top inset at 3.0
        // gives 24.0.
        float topDp = systemInsets.top / getResources().getDisplayMetrics().scaledDensity;
        // The bottom takes the larger of the two insets. Left and right are always sent as 0.0.
        float bottomDp = Math.max(systemInsets.bottom, combinedInsets.bottom)
                / getResources().getDisplayMetrics().scaledDensity;

        // The result is a script call such as safeInsets({"top": 24.0, "left": 0.0, "right": 0.0,
        // "bottom": 16.0});.
        getWebView().evaluateJavascript("safeInsets({\"top\": " + topDp + ", \"left\": 0.0, \"right\": 0.0, \"bottom\": "
                + bottomDp + "});", null);
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed() is never called, so Back never closes the activity by itself. If
        // the presenter is null in states 1–5 and 7, or state 6 has no web paywall, the press is
        // swallowed.
        switch (popupState.ordinal()) {
            case 0: {
                HtmlSubscriptionPayPopupPresenter presenter =
                        (HtmlSubscriptionPayPopupPresenter) getPresenterHolder().presenter;
                if (presenter != null) {
                    presenter.onBackClick();
                }
                break;
            }

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7: {
                HtmlSubscriptionPayPopupPresenter presenter =
                        (HtmlSubscriptionPayPopupPresenter) getPresenterHolder().presenter;
                if (presenter != null) {
                    presenter.onBackClick();
                    return;
                }
                break;
            }

            case 6:
                // The page decides what Back does; its answer comes back through JsResultCallback.
                if (useWebPaywall) {
                    getWebView().evaluateJavascript("onBackPressed();", new JsResultCallback(this));
                    return;
                }
                break;

            default:
                FailFast.noBranchMatched();
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the layout fails to inflate, the activity finishes before any bound view is touched.
        try {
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

        hideToolbarWrapper();

        ((TextView) retryTextView.getValue(this, PROPERTY_DELEGATES[3])).setText(R.string.html_popup_loading_template_error);
        ((View) retryBtn.getValue(this, PROPERTY_DELEGATES[4])).setOnClickListener(new ClickListener(21, this));

        // Full opacity is set here.
        getContentView().setAlpha(1.0F);

        // debug web engine version
        LogTag tag = LogTag.HtmlPaywall;
        String tagName = (String) tag.tagName.getValue();
        Timber.tag(tagName);
        int sdkInt = BuildInfo.SDK_INT;
        PackageInfo currentWebViewPackage = WebView.getCurrentWebViewPackage();
        // getCurrentWebViewPackage() may return null. The hidden service is tried next, and any
        // reflection or lookup failure leaves the package null.
        if (currentWebViewPackage == null) {
            // fall back to the hidden update service when the public API reports nothing
            String webViewPackageName = null;
            try {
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
        String message = HashUtils2.concat("WebView Engine = ",
                currentWebViewPackage != null ? currentWebViewPackage.packageName : null);
        Object[] args = new Object[0];
        Timber.d(message, Arrays.copyOf(args, 0));

        getWebView().getSettings().setJavaScriptEnabled(true);
        // Zero is fully transparent, so the popup background shows through the page.
        getWebView().setBackgroundColor(0);
        // The page script reaches JsBridge under the name ExternalInterface, so renaming it breaks
        // the page.
        getWebView().addJavascriptInterface(new JsBridge(this), "ExternalInterface");
        getWebView().setWebViewClient(new HtmlPaywallWebViewClient(this));

        // All three content views start hidden; the presenter decides which one appears first.
        getWebView().setVisibility(View.GONE);
        getLoaderView().setVisibility(View.GONE);
        getErrorView().setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The dialog is dismissed so that it does not outlive the activity's window.
        DismissibleDialog dialog = this.alertDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    public final boolean isProfileAllowed() {
        return false;
    }

    @Override
    public final boolean isSurveyAllowed() {
        return false;
    }
}
