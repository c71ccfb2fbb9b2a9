/*
 * Shows a bottom popup that asks the user to rate the app, with the presenter choosing each step.
 * A step supplies the title and the texts of the two buttons. Button clicks and back presses go to
 * the presenter. The presenter then calls back to open the store page, open support, or dismiss.
 * Dismissing slides the popup down by its height, fades the background, and then finishes the
 * activity. The running animation is kept in animatorSet, so a later animation or onDestroy can
 * cancel it. Window insets set the popup's bottom padding.
 */
package com.brirelor.wakiex.presentation.ui.activity.popups;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.brirelor.wakiex.presentation.dagger.component.popups.DaggerAppRatePopupComponent;
import com.brirelor.wakiex.presentation.dagger.module.popups.AppRatePopupModule;
import com.brirelor.wakiex.presentation.helper.SupportHelper;
import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRatePopupContract.IAppRatePopupPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRatePopupContract.IAppRatePopupView;
import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRatePopupContract.Step;
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity;

public final class AppRatePopupActivity extends BaseActivity<IAppRatePopupView, IAppRatePopupPresenter>
        implements IAppRatePopupView {
   /**
    * Set once by hidePopup and never reset, so a second dismiss cannot start another exit
    * animation.
    */
   public boolean isDismissing;
   /**
    * Holds the animation started most recently; it is cancelled when replaced and in onDestroy.
    */
   public AnimatorSet animatorSet;
   /**
    * The distance in pixels that the popup slides down when it leaves. It is read from a dimension
    * resource in onCreate, so it stays 0 until then.
    */
   public float popupHeight;
   private View contentView;
   private View popupView;
   private TextView titleView;
   private Button positiveBtn;
   private Button negativeBtn;
   public final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
   public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

   // Fades the background out after sliding the popup down; runs only once.
   public final void hidePopup() {
      if(!this.isDismissing) {
         this.isDismissing = true;
         // The old set is cancelled first so that two sets never drive the same views at once.
         AnimatorSet previousSet = this.animatorSet;
         if(previousSet != null) {
            previousSet.cancel();
         }
         // Despite its name, growAnim fades the content's alpha from its current value to 0 over
         // 150 ms.
         ObjectAnimator growAnim = ObjectAnimator.ofFloat(contentView, "alpha", 0.0F);
         growAnim.setDuration(150L);
         growAnim.setInterpolator(this.accelerateInterpolator);
         // Moves the popup from its current translation down to popupHeight over 250 ms.
         ObjectAnimator translationAnim = ObjectAnimator.ofFloat(this.getPopupView(), "translationY", this.popupHeight);
         translationAnim.setDuration(250L);
         translationAnim.setInterpolator(this.accelerateInterpolator);
         AnimatorSet set = new AnimatorSet();
         // The slide plays first and the fade after it, about 400 ms in all.
         set.playSequentially(translationAnim, growAnim);
         set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               // Cancelling an Animator also reports its end, so cancelling this set, as onDestroy
               // does, reaches finish as well.
               finish();
            }
         });
         set.start();
         // Stored after start so that onDestroy can cancel it.
         this.animatorSet = set;
      }
   }

   public final View getPopupView() {
      return popupView;
   }

   @Override
   public IAppRatePopupPresenter initializePresenter() {
      return DaggerAppRatePopupComponent.builder()
              .appComponent(getAppComponent())
              .appRatePopupModule(new AppRatePopupModule())
              .build()
              .getPresenter();
   }

   @Override
   public IAppRatePopupView provideView() {
      return this;
   }

   /**
    * Bottom padding is the larger of the two bottoms. For example, 48 and 300 give 300 px, so the
    * popup clears whichever inset is taller. Left, top and right keep their current values.
    */
   private void applyInsets(WindowInsetsCompat windowInsets) {
      Insets systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
      Insets imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
      int bottom = Math.max(systemInsets.bottom, imeInsets.bottom);
      View popup = this.getPopupView();
      // The bottom padding is replaced, not added to, so repeated inset passes do not pile up.
      popup.setPadding(popup.getPaddingLeft(), popup.getPaddingTop(), popup.getPaddingRight(), bottom);
   }

   /**
    * super.onBackPressed is never called; the presenter decides between going a step back and
    * closing.
    */
   @Override
   public final void onBackPressed() {
      IAppRatePopupPresenter presenter = getPresenter();
      if(presenter != null) {
         presenter.onBackPressed();
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before any findViewById below, or the lookups return null.
      this.setContentView(com.brirelor.android.R.layout.activity_app_rate_popup);
      ActionBar actionBar = this.getSupportActionBar();
      if(actionBar != null) {
         actionBar.hide();
      }
      contentView = findViewById(com.brirelor.android.R.id.content);
      popupView = findViewById(com.brirelor.android.R.id.popup);
      titleView = findViewById(com.brirelor.android.R.id.title);
      positiveBtn = findViewById(com.brirelor.android.R.id.positive);
      negativeBtn = findViewById(com.brirelor.android.R.id.negative);
      // From here on, hidePopup slides by the real height instead of 0.
      this.popupHeight = (float)this.getResources().getDimensionPixelSize(com.brirelor.android.R.dimen.app_rate_popup_height);
      positiveBtn.setOnClickListener(v -> {
         IAppRatePopupPresenter presenter = getPresenter();
         // Like the negative button, a click is dropped while there is no presenter.
         if (presenter != null) presenter.onPositiveButtonClick();
      });
      negativeBtn.setOnClickListener(v -> {
         IAppRatePopupPresenter presenter = getPresenter();
         if (presenter != null) presenter.onNegativeButtonClick();
      });
      // The insets are handed back unconsumed, so other views still receive them.
      ViewCompat.setOnApplyWindowInsetsListener(popupView, (v, insets) -> {
         applyInsets(insets);
         return insets;
      });
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Stops an exit animation that is still running when the activity is destroyed.
      AnimatorSet set = this.animatorSet;
      if(set != null) {
         set.cancel();
      }
   }

   @Override
   public void showStep(Step step) {
      // Step supplies resource ids, not strings, for the title and both buttons.
      titleView.setText(step.getTitleRes());
      positiveBtn.setText(step.getPositiveButtonRes());
      negativeBtn.setText(step.getNegativeButtonRes());
   }

   /**
    * Opens the app's store page, in the browser when no store app answers.
    */
   @Override
   public void openBrirelorStoreScreen() {
      try {
         startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
      } catch (ActivityNotFoundException e) {
         startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
      }
   }

   @Override
   public void openSupportScreen() {
      // Opens support through the shared SupportHelper instance, with this activity as the
      // context.
      SupportHelper.INSTANCE.openTicketList(this);
   }

   @Override
   public void dismiss() {
      // The activity does not finish here; finish comes at the end of the hide animation.
      hidePopup();
   }
}
