/*
 * Debug screen for store billing. Four buttons pass their clicks to a presenter, which is built
 * from a Dagger component on top of the app component. The presenter sends back the purchased
 * subscriptions and in-app items, and this screen lists them by product. When it needs the store's
 * subscription page opened, it asks this screen to do so. Each resume is also passed on to the
 * presenter.
 */
package com.brirelor.wakiex.presentation.ui.activity.pay;

import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.brirelor.wakiex.presentation.dagger.component.pay.DaggerTestBillingComponent;
import com.brirelor.wakiex.presentation.dagger.module.pay.TestBillingModule;
import com.brirelor.wakiex.presentation.mvp.contract.pay.TestBillingContract.ITestBillingPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.pay.TestBillingContract.ITestBillingView;
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity;

import java.util.List;

public final class TestBillingActivity extends BaseActivity<ITestBillingView, ITestBillingPresenter>
        implements ITestBillingView {
    public static void start(Context context) {
        // A null context is ignored rather than failing.
        if (context == null) return;
        context.startActivity(new Intent(context, TestBillingActivity.class));
    }

   @Override
   public final ITestBillingPresenter initializePresenter() {
      // Each call builds a new component and returns its presenter, so the result is not cached
      // here.
      return DaggerTestBillingComponent.builder()
            .appComponent(getAppComponent())
            .testBillingModule(new TestBillingModule())
            .build()
            .getPresenter();
   }

   @Override
   public final ITestBillingView provideView() {
      return this;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(com.brirelor.android.R.layout.activity_test_billing);
      // Every listener checks for a null presenter, so a click that arrives before the presenter
      // exists is dropped. The two buying actions get this activity as their argument; the other
      // two take none.
      findViewById(com.brirelor.android.R.id.subscribe).setOnClickListener(v -> {
         if (getPresenter() != null) getPresenter().subscribeClicked(this);
      });
      findViewById(com.brirelor.android.R.id.purchase_inapp).setOnClickListener(v -> {
         if (getPresenter() != null) getPresenter().purchaseInappClicked(this);
      });
      findViewById(com.brirelor.android.R.id.unsubscribe).setOnClickListener(v -> {
         if (getPresenter() != null) getPresenter().unsubscribeClicked();
      });
      findViewById(com.brirelor.android.R.id.consume).setOnClickListener(v -> {
         if (getPresenter() != null) getPresenter().consumeInappClicked();
      });
   }

   @Override
   public final void onResume() {
      super.onResume();
      ITestBillingPresenter presenter = this.getPresenter();
      if (presenter != null) {
         // This runs after the base class's onResume.
         presenter.onResume();
      }

   }

   /**
    * Builds one line per purchase from the string form of its product list, putting separators
    * only between entries. For example, two purchases give two lines and no trailing newline, and
    * an empty list gives an empty string.
    */
   private static String describe(List<? extends Purchase> list) {
      StringBuilder text = new StringBuilder();
      for (Purchase purchase : list) {
         if (text.length() > 0) text.append('\n');
         text.append(purchase.getProducts());
      }
      return text.toString();
   }

   @Override
   public final void showPurchasedSubList(List<? extends Purchase> list) {
      TextView subscriptionsView = findViewById(com.brirelor.android.R.id.subscriptions);
      // An empty list shows a placeholder instead of a blank view.
      subscriptionsView.setText(list.isEmpty() ? "No subscription" : describe(list));
   }

   @Override
   public final void showPurchasedInappList(List<? extends Purchase> list) {
      TextView inappsView = findViewById(com.brirelor.android.R.id.inapps);
      View consumeInappBtn = findViewById(com.brirelor.android.R.id.consume);
      inappsView.setText(list.isEmpty() ? "No inapp" : describe(list));
      // The consume button is visible only while at least one in-app purchase is listed.
      consumeInappBtn.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
   }

   /**
    * Subscriptions are cancelled in the store's own subscriptions page.
    */
   @Override
   public final void openSubscriptionsScreen() {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
   }
}
