package com.brirelor.wakiex.presentation.ui.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;

import java.util.ArrayList;

import androidx.core.view.WindowInsetsCompat;
import kotlin.reflect.KProperty;
import unnamed.ScopedProvider;
import unnamed.InsetsEvent;
import unnamed.ListAdapter2;
import unnamed.AppComponent;
import unnamed.EdgeInsets;
import unnamed.StringUtils;
import unnamed.CoroutineContextKey;
import unnamed.MvpPresenter;
import unnamed.BaseListFragment;
import unnamed.ComponentFactory;
import unnamed.ServiceFactory3;
import unnamed.WeakScopedLazy;
import unnamed.MiscUtils;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.MediaEventUtils;
import androidx.appcompat.app.ActionBar;
import unnamed.CountriesAdapter;
import unnamed.CountriesType;
import unnamed.CountriesSource;
import unnamed.ExceptedCountriesPresenter;
import unnamed.HashUtils2;

/**
 * Edits the list of excepted countries passed in ARG_COUNTRIES and returns it as RESULT_COUNTRIES
 * when Done is tapped.
 */
public final class ExceptedCountriesActivity extends BaseListFragment {
    public static final KProperty[] viewProperties;
    public static final CoroutineContextKey presenterFactory;
    /**
     * Integer.valueOf(...).intValue() yields the same id as using R.id.retry_text directly.
     */
    public final WeakScopedLazy retryText = MediaEventUtils.activityFactory(this, Integer.valueOf(R.id.retry_text).intValue());
    public final int layoutRes = R.layout.activity_excepted_countries;

    @Override
    public boolean isDefaultBehaviorEnabled() {
        return false;
    }

    @Override
    public ListAdapter2 createAdapter() {
        RecyclerView recyclerView2 = getRecyclerView2();
        CountriesType countriesType = CountriesType.EXCEPTED_COUNTRIES;
        return new CountriesAdapter(recyclerView2, countriesType);
    }

    @Override
    public LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public int getLayoutResId() {
        return this.layoutRes;
    }

    @Override
    public MvpPresenter createPresenter() {
        Intent intent = getIntent();
        ArrayList parcelableArrayList = intent.getParcelableArrayListExtra("ARG_COUNTRIES");
        // getClass() throws NullPointerException when ARG_COUNTRIES is absent, so the screen needs
        // the list in order to start.
        parcelableArrayList.getClass();
        AppComponent component = MiscUtils.getAppComponent(this);
        ComponentFactory provider = new ComponentFactory(component, 9);
        // The incoming list goes to CountriesSource. The Done handler later returns
        // presenter.countries.
        CountriesSource factory = new CountriesSource(parcelableArrayList);
        ServiceFactory3 serviceLocator = new ServiceFactory3(factory, provider, 10);
        ScopedProvider scopedProvider = (ScopedProvider) ScopedProvider.lazy(serviceLocator);
        return (ExceptedCountriesPresenter) scopedProvider.get();
    }

    @Override
    public Object getPresenterKey() {
        return this;
    }

    @Override
    public void onApplyInsets(InsetsEvent insets, Float alpha) {
        insets.getClass();
        WindowInsetsCompat windowInsets = insets.insets;
        EdgeInsets insetMargins = windowInsets.getInsets(519);
        EdgeInsets combinedMargins = HashUtils2.combineInsets(insetMargins, windowInsets, 8);
        // For example, bottoms of 0 and 32 give a padding of 32.
        int bottomInset = Math.max(insetMargins.bottom, combinedMargins.bottom);

        View recyclerView2 = getRecyclerView2();
        recyclerView2.setPadding(
                recyclerView2.getPaddingLeft(),
                recyclerView2.getPaddingTop(),
                recyclerView2.getPaddingRight(),
                bottomInset
        );

        View errorView4 = getErrorView4();
        errorView4.setPadding(
                errorView4.getPaddingLeft(),
                errorView4.getPaddingTop(),
                errorView4.getPaddingRight(),
                bottomInset
        );

        View emptyView2 = getEmptyView2();
        // Here too, the empty view alone may be null.
        if (emptyView2 != null) {
            emptyView2.setPadding(
                    emptyView2.getPaddingLeft(),
                    emptyView2.getPaddingTop(),
                    emptyView2.getPaddingRight(),
                    bottomInset
            );
        }

        View progressContainer2 = getProgressContainer2();
        progressContainer2.setPadding(
                progressContainer2.getPaddingLeft(),
                progressContainer2.getPaddingTop(),
                progressContainer2.getPaddingRight(),
                bottomInset
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.screen_title_excepted_countries);
        }

        ActionBar supportActionBarHome = getSupportActionBar();
        if (supportActionBarHome != null) {
            supportActionBarHome.setDisplayHomeAsUpEnabled(true);
        }

        KProperty retryTextProperty = viewProperties[0];
        TextView retryTextView = (TextView) this.retryText.resolveFor(retryTextProperty, this);
        Object[] formatArgs = new Object[1];
        // 128564 is above 0xFFFF, so toChars gives two chars.
        char[] emojiChars = Character.toChars(128564);
        Object emojiString = StringUtils.toEmojiString(emojiChars, emojiChars);
        formatArgs[0] = emojiString;

        String placeholderText = getString(R.string.placeholder_error_content, formatArgs);
        retryTextView.setText(placeholderText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_done, menu);
        // Adds the Done action; the superclass result decides the return value.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        int itemId = item.getItemId();

        // Home leaves without setResult, so the caller sees RESULT_CANCELED and the edits are
        // discarded.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (itemId != R.id.action_done) {
            return super.onOptionsItemSelected(item);
        }

        MvpPresenter holderComponent = getPresenterHolder().presenter;
        ExceptedCountriesPresenter presenter = (ExceptedCountriesPresenter) holderComponent;
        // Done is consumed even when there is no presenter or no attached view. In that case
        // nothing is returned and the screen stays open.
        if (presenter == null) {
            return true;
        }

        Object view = presenter.view;
        // The presenter's view must be this activity type; setResult and finish go through it
        // rather than through this.
        Activity targetActivity = (ExceptedCountriesActivity) view;
        if (targetActivity == null) {
            return true;
        }

        ArrayList countries = presenter.countries;
        // Throws if the presenter's list is null, before any result is set.
        countries.getClass();

        // Return the edited country list to the caller.
        Intent resultIntent = new Intent();
        // putParcelableArrayListExtra returns the same Intent, so updatedIntent is resultIntent.
        Intent updatedIntent = resultIntent.putParcelableArrayListExtra("RESULT_COUNTRIES", countries);
        updatedIntent.getClass();

        targetActivity.setResult(Activity.RESULT_OK, updatedIntent);
        targetActivity.finish();
        return true;
    }

    static {
        // This order gives retryText index 0, as read in onCreate.
        PropertyReference1Impl retryText = new PropertyReference1Impl(ExceptedCountriesActivity.class, "retryText", "getRetryText()Landroid/widget/TextView;", 0);
        viewProperties = new KProperty[] { retryText };
        presenterFactory = new CoroutineContextKey(7);
    }
}
