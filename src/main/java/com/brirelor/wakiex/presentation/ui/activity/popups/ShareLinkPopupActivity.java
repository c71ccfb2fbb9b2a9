/*
 * Shows a popup for sharing a link. The content comes in the intent extra ARG_CONTENT and reaches
 * the presenter through the Dagger module. The presenter calls showPopup, which fades in the
 * background and slides the popup up. The share buttons lead the presenter to call shareLink,
 * which uses the system chooser, or shareViaFacebook, whose dialog result comes back through
 * onActivityResult into activityResultDelegate, so that a success reaches callbackHolder and then
 * the presenter. Cancel, a tap outside, and back all go to the presenter, which dismisses by
 * sliding the popup out, fading, and finishing. Views are bound lazily through KotterKnife
 * delegates, each read with its entry from viewProperties.
 */
package com.brirelor.wakiex.presentation.ui.activity.popups;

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

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import com.brirelor.wakiex.presentation.dagger.component.popups.DaggerShareLinkPopupComponent;
import com.brirelor.wakiex.presentation.dagger.module.popups.ShareLinkPopupModule;
import com.brirelor.wakiex.presentation.mvp.contract.popups.ShareLinkPopupContract.IShareLinkPopupPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.popups.ShareLinkPopupContract.IShareLinkPopupView;
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotterknife.KotterKnifeKt;

public final class ShareLinkPopupActivity extends BaseActivity<IShareLinkPopupView, IShareLinkPopupPresenter> implements IShareLinkPopupView {
   /**
    * The index order is content 0, popup 1, title 2, description 3, Facebook 4, share 5, cancel 6.
    * Every delegate read below passes the entry at its own view's index, so this order must stay
    * in step with those reads.
    */
   public static final KProperty[] viewProperties = {
         new PropertyReference1Impl(ShareLinkPopupActivity.class, "contentView", "getContentView()Landroid/view/View;", 0),
         new PropertyReference1Impl(ShareLinkPopupActivity.class, "popupView", "getPopupView()Landroid/view/View;", 0),
         new PropertyReference1Impl(ShareLinkPopupActivity.class, "titleView", "getTitleView()Landroid/widget/TextView;", 0),
         new PropertyReference1Impl(ShareLinkPopupActivity.class, "descriptionView", "getDescriptionView()Landroid/widget/TextView;", 0),
         new PropertyReference1Impl(ShareLinkPopupActivity.class, "shareViaFacebookBtn", "getShareViaFacebookBtn()Landroid/view/View;", 0),
         new PropertyReference1Impl(ShareLinkPopupActivity.class, "shareBtn", "getShareBtn()Landroid/view/View;", 0),
         new PropertyReference1Impl(ShareLinkPopupActivity.class, "cancelBtn", "getCancelBtn()Landroid/view/View;", 0)};
   /**
    * Set once by hidePopup and never reset, so a repeated dismiss is ignored.
    */
   public boolean isDismissing;
   /**
    * Holds the animation started most recently, whether entering or leaving; it is cancelled when
    * replaced and in onDestroy.
    */
   public AnimatorSet animatorSet;
   /**
    * These delegates are created in the constructor but look up their views when first read, so no
    * read may come before setContentView in onCreate.
    */
   public final ReadOnlyProperty contentView$delegate;
   public final ReadOnlyProperty popupView$delegate;
   public final ReadOnlyProperty titleView$delegate;
   public final ReadOnlyProperty descriptionView$delegate;
   public final ReadOnlyProperty shareViaFacebookBtn$delegate;
   public final ReadOnlyProperty shareBtn$delegate;
   public final ReadOnlyProperty cancelBtn$delegate;
   /**
    * The accelerate interpolator is used for leaving in hidePopup, and the decelerate one for
    * entering in showPopup.
    */
   public final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
   public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
   /**
    * The height is computed on first read and then cached, so the first measured value serves both
    * sliding in and sliding out. LazyThreadSafetyMode.NONE means there is no locking around that
    * first computation.
    */
   public final Lazy<Integer> popupHeight$delegate;
   /** Receives the Facebook share dialog's activity result. */
   public final CallbackManager activityResultDelegate;
   /** A completed Facebook share is reported to the presenter. */
   public final FacebookCallback<Sharer.Result> callbackHolder;

   public ShareLinkPopupActivity() {
      this.contentView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.content);
      this.popupView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.popup);
      this.titleView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.title);
      this.descriptionView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.descr);
      this.shareViaFacebookBtn$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.fb);
      this.shareBtn$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.share);
      this.cancelBtn$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.cancel);
      // The popup height comes from calculatePopupHeight through this reference and is read
      // through popupHeight$delegate when the popup slides in and out.
      this.popupHeight$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, this::calculatePopupHeight);
      // Created at construction, so it exists before any activity result can arrive.
      this.activityResultDelegate = CallbackManager.Factory.create();
      this.callbackHolder = new FacebookCallback<Sharer.Result>() {
         @Override
         public void onSuccess(Sharer.Result result) {
            // Only a successful share reaches the presenter; onCancel and onError below do
            // nothing.
            IShareLinkPopupPresenter presenter = getPresenter();
            if (presenter != null) {
               presenter.sharedViaFacebook();
            }
         }

         @Override
         public void onCancel() {
         }

         @Override
         public void onError(FacebookException error) {
         }
      };
   }

   /**
    * This popup answers false to both of the base activity's queries, the one for the mini dialer
    * and the one for popups.
    */
   @Override
   protected final boolean getCanShowMiniDialer() {
      return false;
   }

   @Override
   public final boolean getCanShowPopups() {
      return false;
   }

   // Fades the background out after sliding the popup down; runs only once.
   public final void hidePopup() {
      if(!this.isDismissing) {
         this.isDismissing = true;
         // The previous set, such as a still-running entry animation, is cancelled so the two do
         // not fight over the same properties.
         AnimatorSet previousSet = this.animatorSet;
         if(previousSet != null) {
            previousSet.cancel();
         }

         // Despite its name, growAnim fades the content's alpha down to 0 over 150 ms.
         ObjectAnimator growAnim = ObjectAnimator.ofFloat((View)this.contentView$delegate.getValue(this, viewProperties[0]), "alpha", new float[]{0.0F});
         growAnim.setDuration(150L);
         growAnim.setInterpolator(this.accelerateInterpolator);
         // If showPopup never read the height, this read measures the popup now; otherwise it
         // reuses the cached value.
         ObjectAnimator translationAnim = ObjectAnimator.ofFloat(this.getPopupView(), "translationY", new float[]{(float)this.popupHeight$delegate.getValue().intValue()});
         translationAnim.setDuration(250L);
         translationAnim.setInterpolator(this.accelerateInterpolator);
         AnimatorSet set = new AnimatorSet();
         // Slide first, then fade, about 400 ms in total.
         set.playSequentially(translationAnim, growAnim);
         set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               // Cancelling an Animator also reports its end, so a cancel in onDestroy reaches
               // this finish too.
               finish();
            }
         });
         set.start();
         this.animatorSet = set;
      }

   }

   public final View getPopupView() {
      // Reads the popup through its delegate, using entry 1 of viewProperties.
      return (View)this.popupView$delegate.getValue(this, viewProperties[1]);
   }

   /**
    * Width is exact: screen width minus horizontal margins. Height is capped by the content view.
    * Vertical margins are added so the popup slides fully out of view.
    */
   public final int calculatePopupHeight() {
      View popupView = this.getPopupView();
      // The popup's parent must give it margin layout params, or this cast throws
      // ClassCastException.
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) popupView.getLayoutParams();
      View contentView = (View)this.contentView$delegate.getValue(this, viewProperties[0]);
      // A content view that has not been laid out yet reports height 0, and that 0 becomes the
      // cap.
      int heightSpec = View.MeasureSpec.makeMeasureSpec(contentView.getHeight(), View.MeasureSpec.AT_MOST);
      int popupWidth = getResources().getDisplayMetrics().widthPixels - lp.leftMargin - lp.rightMargin;
      int widthSpec = View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY);
      popupView.measure(widthSpec, heightSpec);
      // Example: for a 1080 px wide screen with left and right margins of 16, the popup is
      // measured at exactly 1048 px wide. If it then measures 600 px high with top and bottom
      // margins of 16 and 24, the result is 640.
      return popupView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
   }

   @Override
   public final IShareLinkPopupPresenter initializePresenter() {
      // The launching intent must carry a Parcelable under ARG_CONTENT. A missing extra throws
      // NullPointerException, and an extra of another type fails the cast below.
      Parcelable parcelableExtra = this.getIntent().getParcelableExtra("ARG_CONTENT");
      if(parcelableExtra == null) {
         throw new NullPointerException();
      }

      ShareContent content = (ShareContent)parcelableExtra;
      // The share content enters the graph through the module's constructor.
      return DaggerShareLinkPopupComponent.builder()
              .appComponent(getAppComponent())
              .shareLinkPopupModule(new ShareLinkPopupModule(content))
              .build()
              .getPresenter();
   }

   @Override
   public final IShareLinkPopupView provideView() {
      return this;
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The Facebook callback manager sees the result before the base class, so the share dialog's
      // outcome reaches callbackHolder.
      this.activityResultDelegate.onActivityResult(requestCode, resultCode, data);
      super.onActivityResult(requestCode, resultCode, data);
   }

   /**
    * super.onBackPressed is never called: a back press is reported as a click outside, and the
    * presenter hides the popup.
    */
   @Override
   public final void onBackPressed() {
      IShareLinkPopupPresenter presenter = getPresenter();
      if(presenter != null) {
         presenter.outsideClicked();
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout is set before any delegate read below, because reading a delegate triggers its
      // view lookup.
      this.setContentView(com.brirelor.android.R.layout.activity_share_link_popup);
      ActionBar actionBar = this.getSupportActionBar();
      if(actionBar != null) {
         actionBar.hide();
      }

      ((View)this.shareViaFacebookBtn$delegate.getValue(this, viewProperties[4])).setOnClickListener(v -> {
         IShareLinkPopupPresenter presenter = getPresenter();
         if (presenter != null) presenter.shareViaFacebookClicked();
      });
      ((View)this.shareBtn$delegate.getValue(this, viewProperties[5])).setOnClickListener(v -> {
         IShareLinkPopupPresenter presenter = getPresenter();
         if (presenter != null) presenter.shareClicked();
      });
      ((View)this.cancelBtn$delegate.getValue(this, viewProperties[6])).setOnClickListener(v -> {
         IShareLinkPopupPresenter presenter = getPresenter();
         if (presenter != null) presenter.cancelClicked();
      });
      ((View)this.contentView$delegate.getValue(this, viewProperties[0])).setOnClickListener(v -> {
         // A tap on the background content view counts as a tap outside the popup.
         IShareLinkPopupPresenter presenter = getPresenter();
         if (presenter != null) presenter.outsideClicked();
      });
      // Keeps taps on the popup from reaching the content view behind it.
      this.getPopupView().setClickable(true);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Stops any entry or exit animation that is still running once the activity is destroyed.
      AnimatorSet set = this.animatorSet;
      if(set != null) {
         set.cancel();
      }

   }

   /**
    * The content fades in, then the popup slides up from below its own height.
    */
   @Override
   public final void showPopup(String title, String link) {
      ((TextView)this.titleView$delegate.getValue(this, viewProperties[2])).setText(title);
      ((TextView)this.descriptionView$delegate.getValue(this, viewProperties[3])).setText(link);
      // Because the texts are set before the height is first read below, a longer title or link
      // can change the measured height. The lazy value then keeps that first height even if
      // showPopup runs again with other text.
      AnimatorSet previousSet = this.animatorSet;
      if(previousSet != null) {
         previousSet.cancel();
      }
      View contentView = (View)this.contentView$delegate.getValue(this, viewProperties[0]);
      // Raises the content's alpha from its current value to 1 over 150 ms.
      ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(contentView, "alpha", new float[]{1.0F});
      fadeAnim.setDuration(150L);
      fadeAnim.setInterpolator(this.decelerateInterpolator);
      View popupView = this.getPopupView();
      // Starts the popup exactly its measured height below its resting place and brings it to 0
      // over 250 ms.
      ObjectAnimator translationAnim = ObjectAnimator.ofFloat(popupView, "translationY", new float[]{(float)this.popupHeight$delegate.getValue().intValue(), 0.0F});
      translationAnim.setDuration(250L);
      translationAnim.setInterpolator(this.decelerateInterpolator);
      AnimatorSet set = new AnimatorSet();
      // Fade first, then slide. No end listener is added, so entering never finishes the activity.
      set.playSequentially(fadeAnim, translationAnim);
      set.start();
      this.animatorSet = set;
   }

   /**
    * The link goes out as plain text through the system chooser, titled with the content title.
    */
   @Override
   public final void shareLink(String title, String link) {
      Intent intent = new Intent(Intent.ACTION_SEND)
              .setType("text/plain")
              .putExtra(Intent.EXTRA_TEXT, link);
      // The title serves only as the chooser's heading; the shared text is the link alone.
      startActivity(Intent.createChooser(intent, title));
   }

   /**
    * Facebook's share dialog under request code 23; its result reaches activityResultDelegate.
    */
   @Override
   public final void shareViaFacebook(String title, String link) {
      // A new dialog is made on each call, but it registers on the single shared callback manager
      // and callback.
      ShareDialog dialog = new ShareDialog(this);
      dialog.registerCallback(this.activityResultDelegate, this.callbackHolder, 23);
      // The title goes in as the quote, and the link is parsed into the content URL.
      ShareLinkContent content = new ShareLinkContent.Builder()
              .setQuote(title)
              .setContentUrl(Uri.parse(link))
              .build();
      dialog.show(content);
   }

   @Override
   public final void dismiss() {
      // The activity finishes only when the hide animation ends.
      hidePopup();
   }
}
