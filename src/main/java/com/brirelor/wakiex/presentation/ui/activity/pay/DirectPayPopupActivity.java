/*
 * Runs a direct-payment popup: the content fades in on creation, loaders and error dialogs are
 * shown on request, and the content fades out before the activity finishes. createPresenter builds
 * the presenter by hand from the app component and the ARG_TYPE, ARG_PRODUCT_ID and ARG_SCENARIO
 * extras. Back presses and dialog OK buttons go to that presenter instead of closing the activity
 * directly. The three views are bound lazily and each is read with its own entry in
 * viewProperties. Both fades share the animator field: starting one cancels the previous one, and
 * an end handler acts only if its animator is still the current one.
 */
package com.brirelor.wakiex.presentation.ui.activity.pay;

import kotlin.properties.ReadOnlyProperty;
import kotterknife.KotterKnifeKt;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import unnamed.AlertDialogBuilder;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase;
import com.brirelor.wakiex.domain.interactor.pay.RestorePaymentsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.TransferSubscriptionUseCase;
import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import unnamed.BaseToolbarActivity;
import unnamed.DirectPayPopupPresenter;
import unnamed.DirectPayPopupScreenState;
import unnamed.PayAction;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import kotlin.reflect.KProperty;
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class DirectPayPopupActivity extends BaseToolbarActivity {
    /**
     * These property references are handed to the view delegates' getValue, and their order is
     * fixed: index 0 is the content, 1 the loader and 2 the processing loader. Each read must use
     * its own index.
     */
    public static final KProperty[] viewProperties = {new PropertyReference1Impl(DirectPayPopupActivity.class, "contentView",
            "getContentView()Landroid/view/ViewGroup;", 0),
            new PropertyReference1Impl(DirectPayPopupActivity.class, "loaderView", "getLoaderView()Landroid/view/View;", 0),
            new PropertyReference1Impl(DirectPayPopupActivity.class, "loaderProcessingView",
            "getLoaderProcessingView()Landroid/view/View;", 0)};
    /**
     * Holds the alpha animation now running, or null. Each new fade cancels it and replaces it.
     */
    public ObjectAnimator animator;
    /**
     * Holds the most recently shown dialog so that onDestroy can dismiss it.
     */
    public AlertDialog dialog;

    /**
     * bindView finds the view by id when it is first read, so no read may happen before
     * setContentView in onCreate.
     */
    private final ReadOnlyProperty contentView = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.content);
    private final ReadOnlyProperty loaderView = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.loader);
    private final ReadOnlyProperty loaderProcessingView = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.loaderProcessing);
    /**
     * The accelerate curve is used for the fade-out and the decelerate curve for the fade-in.
     */
    public final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    @Override
    public final boolean isConnectivityEnabled() {
        return false;
    }

    @Override
    public final boolean isProfileAllowed() {
        return false;
    }

    /**
     * Fades the content to transparent over 150 ms and then finishes. The loader is hidden right
     * away, not after the fade.
     */
    public final void fadeOutContent(boolean isTerminable) {
        KProperty property = viewProperties[0];
        ViewGroup contentView = (ViewGroup) this.contentView.getValue(this, property);
        // Sets RESULT_OK only on success; otherwise any result set earlier is kept.
        Runnable endCallback = () -> {
            if (isTerminable) {
                setResult(RESULT_OK);
            }
            finish();
        };
        // Cancelling an animator also fires its onAnimationEnd. The field is cleared first, so the
        // old animator fails its animator == animation check and its end action is skipped; for
        // example, a cancelled fade-in will not snap the alpha back to 1.
        Animator objectAnimator = this.animator;
        if (objectAnimator != null) {
            this.animator = null;
            objectAnimator.cancel();
        }
        // ofFloat with a single value animates from the current alpha, so content at 0.5 alpha
        // fades from 0.5 down to 0.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(contentView, "alpha", new float[]{0.0F});
        ofFloat.setDuration(150L);
        ofFloat.setInterpolator(this.accelerateInterpolator);
        // The end state and callback apply only while this fade is still the current animation.
        ofFloat.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    contentView.setAlpha(0.0F);
                    endCallback.run();
                }
            }
        });
        ofFloat.start();
        this.animator = ofFloat;
        // Only the plain loader is hidden here; the processing loader keeps its visibility.
        getLoaderView().setVisibility(View.GONE);
    }

    public final View getLoaderView() {
        KProperty property = viewProperties[1];
        return (View) this.loaderView.getValue(this, property);
    }

    public final View getLoaderProcessingView() {
        KProperty property = viewProperties[2];
        return (View) this.loaderProcessingView.getValue(this, property);
    }

    /**
     * OK closes the popup through the presenter. Before a presenter is attached, it does nothing.
     */
    private void closeWithPresenter() {
        DirectPayPopupPresenter directPayPopupPresenter = (DirectPayPopupPresenter) getPresenterHolder().getPresenter();
        if (directPayPopupPresenter != null) {
            directPayPopupPresenter.dismissWithResult(PayAction.CLOSE);
        }
    }

    /**
     * The dialog cannot be cancelled, so back presses and outside taps do not dismiss it; only OK,
     * which goes to the presenter's close. The dialog is stored so onDestroy can dismiss it.
     */
    public final void showErrorDialog(String message) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, (d, which) -> closeWithPresenter());
        this.dialog = alertDialogBuilder.show();
    }

    /**
     * Same flow as showErrorDialog, but with a fixed resource message.
     */
    public final void showProcessingErrorDialog() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        alertDialogBuilder.setMessage(com.brirelor.android.R.string.dialog_message_process_payment_error);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, (d, which) -> closeWithPresenter());
        this.dialog = alertDialogBuilder.show();
    }

    /**
     * Shows both loaders, while fadeOutContent later hides only the plain one.
     */
    public final void showLoader() {
        getLoaderView().setVisibility(View.VISIBLE);
        KProperty property = viewProperties[2];
        ((View) this.loaderProcessingView.getValue(this, property)).setVisibility(View.VISIBLE);
    }

    @Override
    public final IMvpPresenter<?> createPresenter() {
        // ARG_TYPE may be absent, but the product id and scenario are required and throw if
        // missing.
        String type = getIntent().getStringExtra("ARG_TYPE");
        String productCode = Objects.requireNonNull(getIntent().getStringExtra("ARG_PRODUCT_ID"));
        String scenario = Objects.requireNonNull(getIntent().getStringExtra("ARG_SCENARIO"));
        AppComponent appComponent = App.getAppComponent();
        // Each use case is a new instance sharing the same thread executor, post-execution thread
        // and repository from the app component.
        DirectPayPopupScreenState screenState = new DirectPayPopupScreenState(type, productCode, scenario);
        // The presenter takes its dependencies by position, so swapping any two passes the wrong
        // dependency.
        return new DirectPayPopupPresenter(
                appComponent.getGetLocalProfileUseCase(),
                new ProcessPaymentUseCase(appComponent.getThreadExecutor(), appComponent.getPostExecutionThread(),
                        appComponent.getPaidFeaturesRepository()),
                new RestorePaymentsUseCase(appComponent.getThreadExecutor(), appComponent.getPostExecutionThread(),
                        appComponent.getPaidFeaturesRepository()),
                new TransferSubscriptionUseCase(appComponent.getThreadExecutor(), appComponent.getPostExecutionThread(),
                        appComponent.getPaidFeaturesRepository()),
                appComponent.getPaidFeaturesManager(),
                new SendAnalyticsUseCase(appComponent.getThreadExecutor(), appComponent.getPostExecutionThread(),
                        appComponent.getAnalyticsRepository()),
                appComponent.getBillingManager(),
                appComponent.getNavigationManager(),
                screenState.getProductCode(),
                screenState.getScenario());
    }

    public final Object getPresenterKey() {
        return this;
    }

    @Override
    public final void onApplyInsets(WindowInsetsCompat re, Float density) {
        WindowInsetsCompat windowInsets = re;
        // The left and right padding are kept, while the top and bottom are overwritten, so
        // repeated calls do not add up. For example, top 24 and bottom 48 with the second set's
        // bottom at 300 give top padding 24 and bottom padding 300.
        Insets insets = windowInsets.getInsets(519);
        Insets resolveInsets = windowInsets.getInsets(8);
        // keep the content above both the system bars and the keyboard
        int max = Math.max(insets.bottom, resolveInsets.bottom);
        KProperty property = viewProperties[0];
        View contentView = (ViewGroup) this.contentView.getValue(this, property);
        int top = insets.top;
        contentView.setPadding(contentView.getPaddingLeft(), top, contentView.getPaddingRight(), max);
    }

    @Override
    public final void onBackPressed() {
        // Back never finishes the activity directly: the presenter decides, and with no presenter
        // attached a back press does nothing.
        DirectPayPopupPresenter directPayPopupPresenter = (DirectPayPopupPresenter) getPresenterHolder().getPresenter();
        if (directPayPopupPresenter != null) {
            directPayPopupPresenter.onCloseRequested();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the content view is first read, because the lazy binding
        // looks it up by id.
        setContentView(com.brirelor.android.R.layout.activity_direct_pay_popup);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        KProperty property = viewProperties[0];
        ViewGroup contentView = (ViewGroup) this.contentView.getValue(this, property);
        // Uses the same cancel-then-replace step as fadeOutContent, so a fade-out and a fade-in
        // never both apply their end state.
        Animator objectAnimator = this.animator;
        if (objectAnimator != null) {
            this.animator = null;
            objectAnimator.cancel();
        }
        // Animates from the current alpha up to 1 over 150 ms.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(contentView, "alpha", new float[]{1.0F});
        ofFloat.setDuration(150L);
        ofFloat.setInterpolator(this.decelerateInterpolator);
        // Ends fully opaque, unless a newer animation replaced this one.
        ofFloat.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    contentView.setAlpha(1.0F);
                }
            }
        });
        ofFloat.start();
        this.animator = ofFloat;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog on destroy keeps a shown dialog from outliving its activity's
        // window.
        AlertDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final boolean isDialerAllowed() {
        return false;
    }

    @Override
    public final boolean isSurveyAllowed() {
        return false;
    }
}
