package com.brirelor.wakiex.presentation.ui.activity.popups;

import kotterknife.KotterKnifeKt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.brirelor.wakiex.domain.model.sharing.ShareContent;

import androidx.appcompat.app.ActionBar;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import unnamed.BaseToolbarActivity;
import unnamed.CacheHolder;
import unnamed.CallbackHub;
import unnamed.CallbackHolder;
import unnamed.ComponentProvider2;
import unnamed.DependencyProvider3;
import unnamed.FunctionReference2;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.ScopedProvider;
import unnamed.ShareClickListener;
import unnamed.ShareLinkPresenter;
import unnamed.TalkAppHelper;
import kotlin.properties.ReadOnlyProperty;

public final class ShareLinkPopupActivity extends BaseToolbarActivity {
   /**
    * Order matters: views are resolved by index (0 contentView, 1 popupView, 4
    * shareViaFacebookBtn, 5 shareBtn, 6 cancelBtn), so reordering entries breaks those lookups.
    */
   public static final KProperty[] viewProperties = {
         new PropertyReference1Impl(ShareLinkPopupActivity.class, "contentView", "getContentView()Landroid/view/View;", 0),
         new PropertyReference1Impl(ShareLinkPopupActivity.class, "popupView", "getPopupView()Landroid/view/View;", 0),
         new PropertyReference1Impl(ShareLinkPopupActivity.class, "titleView", "getTitleView()Landroid/widget/TextView;", 0),
         new PropertyReference1Impl(ShareLinkPopupActivity.class, "descriptionView", "getDescriptionView()Landroid/widget/TextView;", 0),
         new PropertyReference1Impl(ShareLinkPopupActivity.class, "shareViaFacebookBtn", "getShareViaFacebookBtn()Landroid/view/View;", 0),
         new PropertyReference1Impl(ShareLinkPopupActivity.class, "shareBtn", "getShareBtn()Landroid/view/View;", 0),
         new PropertyReference1Impl(ShareLinkPopupActivity.class, "cancelBtn", "getCancelBtn()Landroid/view/View;", 0)};
   public static final TalkAppHelper companionFactory;
   public boolean isDismissing;
   public AnimatorSet animatorSet;
   public final ReadOnlyProperty contentView$delegate;
   public final ReadOnlyProperty popupView$delegate;
   public final ReadOnlyProperty titleView$delegate;
   public final ReadOnlyProperty descriptionView$delegate;
   public final ReadOnlyProperty shareViaFacebookBtn$delegate;
   public final ReadOnlyProperty shareBtn$delegate;
   public final ReadOnlyProperty cancelBtn$delegate;
   public final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
   public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
   public final Lazy popupHeight$delegate;
   public final CacheHolder activityResultDelegate;
   public final CallbackHolder callbackHolder;

   static {
      companionFactory = new TalkAppHelper(14);
   }

   public ShareLinkPopupActivity() {
      this.contentView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.content);
      this.popupView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.popup);
      this.titleView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.title);
      this.descriptionView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.descr);
      this.shareViaFacebookBtn$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.fb);
      this.shareBtn$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.share);
      this.cancelBtn$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.cancel);
      // The popup height comes from calculatePopupHeight through this reference and is read only
      // through popupHeight$delegate in hidePopup.
      FunctionReference2 heightCalculator = new FunctionReference2(0, this, ShareLinkPopupActivity.class, "calculatePopupHeight", "calculatePopupHeight()I", 0, 14);
      this.popupHeight$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, heightCalculator);
      // Receives every activity result before the base class does; see onActivityResult.
      this.activityResultDelegate = new CacheHolder();
      this.callbackHolder = new CallbackHolder(25, this);
   }

   @Override
   public final boolean isDialerAllowed() {
      return false;
   }

   // Fades the background out after sliding the popup down; runs only once.
   public final void hidePopup() {
      if(!this.isDismissing) {
         this.isDismissing = true;
         AnimatorSet previousSet = this.animatorSet;
         if(previousSet != null) {
            previousSet.cancel();
         }

         ObjectAnimator growAnim = ObjectAnimator.ofFloat((View)this.contentView$delegate.getValue(this, viewProperties[0]), "alpha", new float[]{0.0F});
         growAnim.setDuration(150L);
         growAnim.setInterpolator(this.accelerateInterpolator);
         // The lazily computed height is an int, so the slide distance is a whole number of
         // pixels.
         ObjectAnimator translationAnim = ObjectAnimator.ofFloat(this.getPopupView(), "translationY", new float[]{(float)((Number)this.popupHeight$delegate.getValue()).intValue()});
         translationAnim.setDuration(250L);
         translationAnim.setInterpolator(this.accelerateInterpolator);
         AnimatorSet set = new AnimatorSet();
         // Total run is 250 ms of sliding plus 150 ms of fading, 400 ms in all.
         set.playSequentially(translationAnim, growAnim);
         set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               finish();
            }
         });
         set.start();
         // Kept so onDestroy, or a later call, can cancel the set.
         this.animatorSet = set;
      }

   }

   public final View getPopupView() {
      return (View)this.popupView$delegate.getValue(this, viewProperties[1]);
   }

   @Override
   public final MvpPresenter createPresenter() {
      // Callers must put a ShareContent under ARG_CONTENT. Without it, presenter creation fails
      // with NullPointerException.
      Parcelable parcelableExtra = this.getIntent().getParcelableExtra("ARG_CONTENT");
      if(parcelableExtra == null) {
         throw new NullPointerException();
      }

      // A Parcelable of any other type fails here with ClassCastException.
      ShareContent content = (ShareContent)parcelableExtra;
      AppComponent component = MiscUtils.getAppComponent(this);
      // The content read from the intent is handed to the presenter's dependencies here.
      return (ShareLinkPresenter)((ScopedProvider)ScopedProvider.lazy(new DependencyProvider3(new CallbackHub(28, content), new ComponentProvider2(component, 8), new ComponentProvider2(component, 7), 18))).get();
   }

   @Override
   public final Object getMvpView() {
      return this;
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The delegate sees the result first, then the base class handles it too.
      this.activityResultDelegate.handle(requestCode, resultCode, data);
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public final void onBackPressed() {
      ShareLinkPresenter presenter = (ShareLinkPresenter)this.getPresenterHolder().presenter;
      if(presenter != null) {
         // A back press is reported as click_outside before the popup hides.
         presenter.sendClick("click_outside");
         ShareLinkPopupActivity view = (ShareLinkPopupActivity)presenter.view;
         // When the presenter has no view attached, nothing hides. super.onBackPressed is never
         // called, so back only starts hidePopup, and a second press during the animation is
         // ignored.
         if(view != null) {
            view.hidePopup();
         }
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(com.brirelor.android.R.layout.activity_share_link_popup);
      ActionBar actionBar = this.getSupportActionBar();
      if(actionBar != null) {
         actionBar.hide();
      }

      ((View)this.shareViaFacebookBtn$delegate.getValue(this, viewProperties[4])).setOnClickListener(new ShareClickListener(this, 0));
      ((View)this.shareBtn$delegate.getValue(this, viewProperties[5])).setOnClickListener(new ShareClickListener(this, 1));
      ((View)this.cancelBtn$delegate.getValue(this, viewProperties[6])).setOnClickListener(new ShareClickListener(this, 2));
      ((View)this.contentView$delegate.getValue(this, viewProperties[0])).setOnClickListener(new ShareClickListener(this, 3));
      // Keeps taps on the popup from reaching the content view behind it.
      this.getPopupView().setClickable(true);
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
