package com.brirelor.wakiex.presentation.ui.activity.pay;

import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import unnamed.BillingClickListener;
import unnamed.BillingListUpdater;
import unnamed.BillingViewModel;
import unnamed.BaseToolbarActivity;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import unnamed.ClubInvitesHelper;
import unnamed.DependencyProvider3;
import kotlin.reflect.KProperty;
import unnamed.MediaEventUtils;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import unnamed.PlayBillingManager;
import unnamed.ProviderFactory;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.ScopedProvider;
import unnamed.SdkHelper;
import unnamed.WeakScopedLazy;

public final class TestBillingActivity extends BaseToolbarActivity {
    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, TestBillingActivity.class));
    }

   /**
    * Order matters: onCreate resolves views by index (0 subscribeBtn, 1 unsubscribeBtn, 3
    * purchaseInappBtn, 5 consumeInappBtn), so reordering entries binds listeners to the wrong
    * views.
    */
   public static final KProperty[] viewProperties = {
         new PropertyReference1Impl(TestBillingActivity.class, "subscribeBtn", "getSubscribeBtn()Landroid/view/View;", 0),
         new PropertyReference1Impl(TestBillingActivity.class, "unsubscribeBtn", "getUnsubscribeBtn()Landroid/view/View;", 0),
         new PropertyReference1Impl(TestBillingActivity.class, "subscriptionsView", "getSubscriptionsView()Landroid/widget/TextView;", 0),
         new PropertyReference1Impl(TestBillingActivity.class, "purchaseInappBtn", "getPurchaseInappBtn()Landroid/view/View;", 0),
         new PropertyReference1Impl(TestBillingActivity.class, "inappsView", "getInappsView()Landroid/widget/TextView;", 0),
         new PropertyReference1Impl(TestBillingActivity.class, "consumeInappBtn", "getConsumeInappBtn()Landroid/view/View;", 0)};
   public static final ClubInvitesHelper bindingFactory;
   public final WeakScopedLazy subscribeBtn$delegate;
   public final WeakScopedLazy unsubscribeBtn$delegate;
   public final WeakScopedLazy subscriptionsView$delegate;
   public final WeakScopedLazy purchaseInappBtn$delegate;
   public final WeakScopedLazy inappsView$delegate;
   public final WeakScopedLazy consumeInappBtn$delegate;

   static {
      bindingFactory = new ClubInvitesHelper(15);
   }

   public TestBillingActivity() {
      // Each delegate only holds an id. The view is looked up through resolveFor, which onCreate
      // calls after setContentView, so each id must exist in activity_test_billing.
      this.subscribeBtn$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.subscribe);
      this.unsubscribeBtn$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.unsubscribe);
      this.subscriptionsView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.subscriptions);
      this.purchaseInappBtn$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.purchase_inapp);
      this.inappsView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.inapps);
      this.consumeInappBtn$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.consume);
   }

   @Override
   public final MvpPresenter createPresenter() {
      AppComponent component = MiscUtils.getAppComponent(this);
      return (BillingViewModel)((ScopedProvider)ScopedProvider.lazy(new DependencyProvider3(new SdkHelper(15), new ProviderFactory(component, 3), new ProviderFactory(component, 2), new ProviderFactory(component, 1), 22))).get();
   }

   @Override
   public final Object getMvpView() {
      return this;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must come before the listener setup below, because those lookups search this layout.
      this.setContentView(com.brirelor.android.R.layout.activity_test_billing);
      ((View)this.subscribeBtn$delegate.resolveFor(viewProperties[0], this)).setOnClickListener(new BillingClickListener(this, 0));
      ((View)this.purchaseInappBtn$delegate.resolveFor(viewProperties[3], this)).setOnClickListener(new BillingClickListener(this, 1));
      ((View)this.unsubscribeBtn$delegate.resolveFor(viewProperties[1], this)).setOnClickListener(new BillingClickListener(this, 2));
      ((View)this.consumeInappBtn$delegate.resolveFor(viewProperties[5], this)).setOnClickListener(new BillingClickListener(this, 3));
   }

   @Override
   public final void onResume() {
      super.onResume();
      // The holder may not have a presenter yet; in that case this resume skips the refresh.
      BillingViewModel presenter = (BillingViewModel)this.getPresenterHolder().presenter;
      if (presenter != null) {
         PlayBillingManager billingManager = presenter.playBillingManager;
         // Runs on every resume, so both the subscription list and the in-app list are requested
         // again each time the activity returns to the foreground.
         billingManager.updateSubscriptions(presenter.toString(), new BillingListUpdater(presenter, 0));
         billingManager.updateInapps(presenter.toString(), new BillingListUpdater(presenter, 1));
      }

   }
}
