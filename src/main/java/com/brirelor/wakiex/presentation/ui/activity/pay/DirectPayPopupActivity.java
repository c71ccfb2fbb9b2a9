package com.brirelor.wakiex.presentation.ui.activity.pay;

import kotlin.properties.ReadOnlyProperty;
import kotterknife.KotterKnifeKt;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import unnamed.AlertDialogBuilder;
import unnamed.AlertDialogParams;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import unnamed.BaseToolbarActivity;
import unnamed.ContentFadeListener;
import unnamed.DialogClickListener;
import unnamed.DialogHandle;
import unnamed.DirectPayPopupPresenter;
import unnamed.DirectPayPopupScreenState;
import unnamed.ExtendedPresenterFactory;
import unnamed.FadeOutCallback;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import kotlin.reflect.KProperty;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import unnamed.PopupCompanion;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.ScopedProvider;
import unnamed.ServiceProvider;
import unnamed.ViewAnimatorListener;

public final class DirectPayPopupActivity extends BaseToolbarActivity {
    /**
     * The getters read these by position: 0 content, 1 loader, 2 loaderProcessing. Reordering the
     * array makes them return the wrong view.
     */
    public static final KProperty[] viewProperties = {new PropertyReference1Impl(DirectPayPopupActivity.class, "contentView",
            "getContentView()Landroid/view/ViewGroup;", 0),
            new PropertyReference1Impl(DirectPayPopupActivity.class, "loaderView", "getLoaderView()Landroid/view/View;", 0),
            new PropertyReference1Impl(DirectPayPopupActivity.class, "loaderProcessingView",
            "getLoaderProcessingView()Landroid/view/View;", 0)};
    public static final PopupCompanion Companion = new PopupCompanion(7);
    /**
     * Holds the running alpha animation on the content, so a new fade can cancel it first. At most
     * one fade runs at a time.
     */
    public ObjectAnimator animator;
    public DialogHandle dialog;

    public final ReadOnlyProperty contentView = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.content);
    public final ReadOnlyProperty loaderView = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.loader);
    public final ReadOnlyProperty loaderProcessingView = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.loaderProcessing);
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
     * Fades the content to transparent over 150 ms. isTerminable is handed to the end callback,
     * which the listener receives.
     */
    public final void fadeOutContent(boolean isTerminable) {
        KProperty property = viewProperties[0];
        ViewGroup contentView = (ViewGroup) this.contentView.getValue(this, property);
        FadeOutCallback endCallback = new FadeOutCallback(this, isTerminable, 0);
        Animator objectAnimator = this.animator;
        if (objectAnimator != null) {
            // The field is cleared before cancel(), so it no longer points at the animation while
            // its cancel and end listeners run.
            this.animator = null;
            objectAnimator.cancel();
        }
        // A single value is only the end point; the fade starts from the current alpha. A fade
        // interrupted midway continues from where it stopped.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(contentView, "alpha", new float[]{0.0F});
        ofFloat.setDuration(150L);
        ofFloat.setInterpolator(this.accelerateInterpolator);
        ofFloat.addListener(new ContentFadeListener(this, contentView, endCallback, 0));
        ofFloat.start();
        this.animator = ofFloat;
        // The loader is hidden (GONE) as soon as the fade starts, not when it ends.
        getLoaderView().setVisibility(8);
    }

    public final View getLoaderView() {
        KProperty property = viewProperties[1];
        return (View) this.loaderView.getValue(this, property);
    }

    public final void showErrorDialog(String message) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        AlertDialogParams params = (AlertDialogParams) alertDialogBuilder.params;
        params.message = message;
        // Not cancelable: back and outside taps cannot dismiss it, only the OK button's listener.
        params.cancelable = false;
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogClickListener(this, 3));
        // The handle is kept so onDestroy can dismiss the dialog with the activity.
        this.dialog = alertDialogBuilder.create();
    }

    public final void showProcessingErrorDialog() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        alertDialogBuilder.setMessage(com.brirelor.android.R.string.dialog_message_process_payment_error);
        ((AlertDialogParams) alertDialogBuilder.params).cancelable = false;
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogClickListener(this, 2));
        this.dialog = alertDialogBuilder.create();
    }

    public final void showLoader() {
        // Both the loader and its processing view become VISIBLE together; fadeOutContent hides
        // only the loader.
        getLoaderView().setVisibility(0);
        KProperty property = viewProperties[2];
        ((View) this.loaderProcessingView.getValue(this, property)).setVisibility(0);
    }

    @Override
    public final MvpPresenter createPresenter() {
        // ARG_TYPE is optional and may be null. ARG_PRODUCT_ID and ARG_SCENARIO are required and
        // throw NullPointerException if missing.
        String stringExtra = getIntent().getStringExtra("ARG_TYPE");
        String stringExtra2 = Objects.requireNonNull(getIntent().getStringExtra("ARG_PRODUCT_ID"));
        String stringExtra3 = Objects.requireNonNull(getIntent().getStringExtra("ARG_SCENARIO"));
        AppComponent appComponent = MiscUtils.getAppComponent(this);
        DirectPayPopupScreenState screenState = new DirectPayPopupScreenState(stringExtra, stringExtra2, stringExtra3);
        ServiceProvider serviceProvider = new ServiceProvider(appComponent, 24);
        ServiceProvider serviceProvider2 = new ServiceProvider(appComponent, 23);
        ServiceProvider serviceProvider3 = new ServiceProvider(appComponent, 18);
        ServiceProvider serviceProvider4 = new ServiceProvider(appComponent, 22);
        ServiceProvider serviceProvider5 = new ServiceProvider(appComponent, 19);
        ServiceProvider serviceProvider6 = new ServiceProvider(appComponent, 20);
        ServiceProvider serviceProvider7 = new ServiceProvider(appComponent, 21);
        // The factory takes its providers by position, so swapping any two passes the wrong
        // dependency.
        return (DirectPayPopupPresenter) ((ScopedProvider) ScopedProvider.of(new ExtendedPresenterFactory(screenState, serviceProvider,
                serviceProvider2, serviceProvider3, serviceProvider4, serviceProvider5, serviceProvider6, serviceProvider7, 3))).get();
    }

    @Override
    public final Object getPresenterKey() {
        return this;
    }

    @Override
    public final void onApplyInsets(WindowInsetsCompat re, Float density) {
        WindowInsetsCompat windowInsets = re;
        // Unlike the list screens, the top inset also becomes padding, replacing the layout's top
        // padding.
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
        // super is never called, so back never closes the popup directly; closing is left to the
        // presenter. Before a presenter is attached, back does nothing.
        DirectPayPopupPresenter directPayPopupPresenter = (DirectPayPopupPresenter) getPresenterHolder().presenter;
        if (directPayPopupPresenter != null) {
            directPayPopupPresenter.onCloseRequested();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the contentView read below, which resolves a view from this layout.
        setContentView(com.brirelor.android.R.layout.activity_direct_pay_popup);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        KProperty property = viewProperties[0];
        ViewGroup contentView = (ViewGroup) this.contentView.getValue(this, property);
        // Same rule as fadeOutContent: cancel any running fade before starting a new one.
        Animator objectAnimator = this.animator;
        if (objectAnimator != null) {
            this.animator = null;
            objectAnimator.cancel();
        }
        // Fades in to fully opaque over 150 ms, starting from the content's current alpha.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(contentView, "alpha", new float[]{1.0F});
        ofFloat.setDuration(150L);
        ofFloat.setInterpolator(this.decelerateInterpolator);
        ofFloat.addListener(new ViewAnimatorListener(this, 2, contentView));
        ofFloat.start();
        this.animator = ofFloat;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still held, so it does not outlive the activity.
        DialogHandle dialog = this.dialog;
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
