package com.brirelor.wakiex.presentation.ui.activity.popups;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import com.brirelor.wakiex.domain.model.apprate.AppRateReaction;

import androidx.appcompat.app.ActionBar;
import unnamed.AnimatorCallback;
import unnamed.AppComponent;
import unnamed.AppRatePresenter;
import unnamed.AppRateStep;
import unnamed.BaseToolbarActivity;
import unnamed.DebugLog;
import unnamed.DependencyProvider2;
import unnamed.EdgeInsets;
import unnamed.HashCombiner;
import unnamed.InsetsEvent;
import kotlin.reflect.KProperty;
import unnamed.MediaEventUtils;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import unnamed.PopupClickListener;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.ScopedProvider;
import unnamed.ServiceFactory3;
import unnamed.ShareUtils;
import unnamed.TalkAppHelper;
import unnamed.WeakScopedLazy;
import androidx.core.view.WindowInsetsCompat;

public final class AppRatePopupActivity extends BaseToolbarActivity {
   /**
    * Order matters: code resolves views by index (0 contentView, 1 popupView, 3 positiveBtn, 4
    * negativeBtn), so inserting or reordering entries breaks those lookups.
    */
   public static final KProperty[] viewProperties = {
         new PropertyReference1Impl(AppRatePopupActivity.class, "contentView", "getContentView()Landroid/view/View;", 0),
         new PropertyReference1Impl(AppRatePopupActivity.class, "popupView", "getPopupView()Landroid/view/View;", 0),
         new PropertyReference1Impl(AppRatePopupActivity.class, "titleView", "getTitleView()Landroid/widget/TextView;", 0),
         new PropertyReference1Impl(AppRatePopupActivity.class, "positiveBtn", "getPositiveBtn()Landroid/widget/Button;", 0),
         new PropertyReference1Impl(AppRatePopupActivity.class, "negativeBtn", "getNegativeBtn()Landroid/widget/Button;", 0)};
   public static final ShareUtils cancelHelper;
   public boolean isDismissing;
   public boolean isDismissed;
   public AnimatorSet animatorSet;
   /**
    * Distance in pixels the popup slides down when hiding. It is read in onCreate from
    * app_rate_popup_height and stays 0 until then.
    */
   public float popupHeight;
   public final WeakScopedLazy contentView$delegate;
   public final WeakScopedLazy popupView$delegate;
   public final WeakScopedLazy titleView$delegate;
   public final WeakScopedLazy positiveBtn$delegate;
   public final WeakScopedLazy negativeBtn$delegate;
   public final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
   public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

   static {
      cancelHelper = new ShareUtils(4);
   }

   public AppRatePopupActivity() {
      this.contentView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.content);
      this.popupView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.popup);
      this.titleView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.title);
      this.positiveBtn$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.positive);
      this.negativeBtn$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.negative);
   }

   @Override
   public final boolean isDialerAllowed() {
      return false;
   }

   // Fades the background out after sliding the popup down; runs only once.
   public final void hidePopup() {
      // A second call while dismissing does nothing, so repeated back presses or clicks cannot
      // restart the animation.
      if(!this.isDismissing) {
         this.isDismissing = true;
         // Cancels any set still running so two sets never animate the same views at once.
         AnimatorSet previousSet = this.animatorSet;
         if(previousSet != null) {
            previousSet.cancel();
         }

         // Takes contentView to alpha 0 over 150 ms.
         ObjectAnimator growAnim = ObjectAnimator.ofFloat((View)this.contentView$delegate.resolveFor(viewProperties[0], this), "alpha", new float[]{0.0F});
         growAnim.setDuration(150L);
         growAnim.setInterpolator(this.accelerateInterpolator);
         ObjectAnimator translationAnim = ObjectAnimator.ofFloat(this.getPopupView(), "translationY", new float[]{this.popupHeight});
         translationAnim.setDuration(250L);
         translationAnim.setInterpolator(this.accelerateInterpolator);
         AnimatorSet set = new AnimatorSet();
         // Total run is 250 ms of sliding plus 150 ms of fading, 400 ms in all.
         set.playSequentially(translationAnim, growAnim);
         set.addListener(new AnimatorCallback(3, this));
         set.start();
         // Kept so onDestroy, or a later call, can cancel the set.
         this.animatorSet = set;
      }

   }

   public final View getPopupView() {
      return (View)this.popupView$delegate.resolveFor(viewProperties[1], this);
   }

   @Override
   public final MvpPresenter createPresenter() {
      AppComponent component = MiscUtils.getAppComponent(this);
      return (AppRatePresenter)((ScopedProvider)ScopedProvider.lazy(new ServiceFactory3(new TalkAppHelper(4), new DependencyProvider2(component, 26), new DependencyProvider2(component, 27), 2))).get();
   }

   @Override
   public final Object getMvpView() {
      return this;
   }

   @Override
   public final void onApplyInsets(InsetsEvent insets, Float animated) {
      WindowInsetsCompat windowInsets = insets.windowInsets;
      EdgeInsets systemInsets = windowInsets.getInsets(519);
      EdgeInsets imeInsets = HashCombiner.insetsOfType(systemInsets, windowInsets, 8);
      // Bottom padding is the larger of the two bottoms. For example, 48 and 300 give 300 px, so
      // the popup clears whichever inset is taller.
      int bottom = Math.max(systemInsets.bottom, imeInsets.bottom);
      View popupView = this.getPopupView();
      // Only the bottom padding changes; left, top and right keep their current values.
      popupView.setPadding(popupView.getPaddingLeft(), popupView.getPaddingTop(), popupView.getPaddingRight(), bottom);
   }

   @Override
   public final void onBackPressed() {
      AppRatePresenter presenter = (AppRatePresenter)this.getPresenterHolder().presenter;
      if(presenter != null) {
         // A LATER reaction is sent for the current step before any navigation, including for an
         // unexpected step.
         presenter.sendStepReaction(presenter.selectedOption.value, AppRateReaction.LATER);
         // The switch is on ordinal, so reordering AppRateStep constants changes which branch
         // runs. super.onBackPressed is never called, so back never finishes the activity
         // directly.
         switch(presenter.selectedOption.ordinal()) {
         case 0:
         case 1:
            AppRatePopupActivity view = (AppRatePopupActivity)presenter.view;
            if(view != null) {
               view.hidePopup();
            }
            break;
         case 2:
            // Going back from the third step returns to the feedback step.
            presenter.selectedOption = AppRateStep.FEEDBACK;
            presenter.updateView();
            break;
         // An unexpected step is only logged; the popup stays open.
         default:
            DebugLog.logUnexpected();
         }
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(com.brirelor.android.R.layout.activity_app_rate_popup);
      ActionBar actionBar = this.getSupportActionBar();
      // getSupportActionBar can return null; there is nothing to hide then.
      if(actionBar != null) {
         actionBar.hide();
      }

      this.popupHeight = (float)this.getResources().getDimensionPixelSize(com.brirelor.android.R.dimen.app_rate_popup_height);
      ((Button)this.positiveBtn$delegate.resolveFor(viewProperties[3], this)).setOnClickListener(new PopupClickListener(this, 0));
      ((Button)this.negativeBtn$delegate.resolveFor(viewProperties[4], this)).setOnClickListener(new PopupClickListener(this, 1));
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Stops a hide animation still in progress when the activity is destroyed.
      AnimatorSet set = this.animatorSet;
      if(set != null) {
         set.cancel();
      }

   }

   @Override
   public final boolean isProfileAllowed() {
      return false;
   }
}
