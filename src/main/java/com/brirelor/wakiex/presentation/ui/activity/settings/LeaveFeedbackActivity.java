package com.brirelor.wakiex.presentation.ui.activity.settings;

import kotterknife.KotterKnifeKt;

import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract;
import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import unnamed.ActivityResultHandler;
import unnamed.BaseToolbarActivity;
import unnamed.CannyBoardPagerAdapter;
import unnamed.ClickListener;
import unnamed.FeedbackPageChangeListener;
import unnamed.FeedbackTab;
import unnamed.LeaveFeedbackPresenter;
import unnamed.LeaveFeedbackProvider;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import unnamed.PreviewLauncher;
import unnamed.ProviderFactory3;
import unnamed.ResultContract;
import unnamed.ServiceFactory3;
import unnamed.StringUtils;
import unnamed.TypedHolder;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import dagger.internal.DoubleCheck;
import unnamed.f6;
import unnamed.my6;
import unnamed.p93;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.s93;
import androidx.appcompat.app.ActionBar;
import unnamed.y93;

public final class LeaveFeedbackActivity extends BaseToolbarActivity {
    public static void start(Context context, LeaveFeedBackContract.Tab tab) {
        if (context == null) return;
        context.startActivity(new Intent(context, LeaveFeedbackActivity.class).putExtra("ARG_TAB", tab));
    }

    public static final PreviewLauncher retryPolicy = new PreviewLauncher(9);
    /**
     * Each getter reads its entry from this array by position, so the order here must match the
     * indices used below: loaderView is 0 and tabLayoutView is 6.
     */
    public static final KProperty[] viewProperties = {new PropertyReference1Impl(LeaveFeedbackActivity.class, "loaderView", "getLoaderView()Landroid/view/View;", 0), new PropertyReference1Impl(LeaveFeedbackActivity.class, "errorView", "getErrorView()Landroid/view/View;", 0), new PropertyReference1Impl(LeaveFeedbackActivity.class, "retryTextView", "getRetryTextView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(LeaveFeedbackActivity.class, "retryBtn", "getRetryBtn()Landroid/view/View;", 0), new PropertyReference1Impl(LeaveFeedbackActivity.class, "contentView", "getContentView()Landroid/view/View;", 0), new PropertyReference1Impl(LeaveFeedbackActivity.class, "pagerView", "getPagerView()Landroidx/viewpager/widget/ViewPager;", 0), new PropertyReference1Impl(LeaveFeedbackActivity.class, "tabLayoutView", "getTabLayoutView()Lcom/google/android/material/tabs/TabLayout;", 0)};
    public final ReadOnlyProperty loaderView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.progressContainer);
    public final ReadOnlyProperty errorView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.error_view);
    public final ReadOnlyProperty retryTextView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.retry_text);
    public final ReadOnlyProperty retryBtn$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.retry_btn);
    public final ReadOnlyProperty contentView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.content);
    public final ReadOnlyProperty pagerView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.pager);
    public final ReadOnlyProperty tabLayoutView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.tab_layout);
    public ValueCallback filePathCallback;
    public final p93 adapterLazy = s93.a(y93.NONE, new LeaveFeedbackProvider(this, 0));
    public final p93 viewModelLazy = s93.a(y93.NONE, new LeaveFeedbackProvider(this, 1));
    public final f6 documentPickerLauncher;
    public final f6 filePickerLauncher;

    public LeaveFeedbackActivity() {
        // Result launchers are registered during construction because AndroidX requires
        // registration before the activity is started. Moving this into a later callback would
        // throw.
        final f6 documentPicker = this.registerForActivityResult(new ResultContract(8), new ActivityResultHandler(this, 0));
        // getClass() is used as a null check, so construction fails at once if registration
        // returned null.
        documentPicker.getClass();
        this.documentPickerLauncher = documentPicker;
        final f6 filePicker = this.registerForActivityResult(new ResultContract(2), new ActivityResultHandler(this, 1));
        filePicker.getClass();
        this.filePickerLauncher = filePicker;
    }

    private final TextView getRetryTextView() {
        final KProperty p0 = LeaveFeedbackActivity.viewProperties[2];
        return (TextView)this.retryTextView$delegate.getValue(this, p0);
    }

    private final View getRetryBtn() {
        final KProperty p0 = LeaveFeedbackActivity.viewProperties[3];
        return (View)this.retryBtn$delegate.getValue(this, p0);
    }

    public final my6 getPager() {
        final KProperty p0 = LeaveFeedbackActivity.viewProperties[5];
        return (my6)this.pagerView$delegate.getValue(this, p0);
    }

    private final TabLayout getTabLayout() {
        final KProperty p0 = LeaveFeedbackActivity.viewProperties[6];
        return (TabLayout)this.tabLayoutView$delegate.getValue(this, p0);
    }

    public final CannyBoardPagerAdapter getAdapter() {
        return (CannyBoardPagerAdapter)this.adapterLazy.getValue();
    }

    @Override
    public final MvpPresenter createPresenter() {
        // If the "ARG_TAB" extra is missing, tabType is null and is passed on unchanged into the
        // presenter graph.
        final FeedbackTab tabType = (FeedbackTab)this.getIntent().getSerializableExtra("ARG_TAB");
        return (LeaveFeedbackPresenter)((DoubleCheck)DoubleCheck.provider(new ServiceFactory3(new TypedHolder(15, tabType), new ProviderFactory3(MiscUtils.getAppComponent(this), 10), 13))).get();
    }

    @Override
    public final Object getPresenterKey() {
        // Keying the presenter on this instance ties it to this activity object, not to the class.
        return this;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view getters below look their views up by id in this layout, so every one of them
        // must run after setContentView.
        this.setContentView(com.brirelor.android.R.layout.activity_leave_feedback);
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        final ActionBar supportActionBar2 = this.getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setTitle(com.brirelor.android.R.string.leave_feedback_screen_title);
        }
        this.setToolbarElevation(false);
        final TextView retryTextView = this.getRetryTextView();
        // U+1F634, sleeping face emoji
        final char[] chars = Character.toChars(128564);
        retryTextView.setText(this.getString(com.brirelor.android.R.string.placeholder_error_content, new Object[] { StringUtils.toEmojiString(chars, chars) }));
        this.getRetryBtn().setOnClickListener(new ClickListener(27, this));
        // Pages within two positions of the current one stay alive, so swiping between nearby tabs
        // does not recreate them.
        this.getPager().setOffscreenPageLimit(2);
        this.getPager().setAdapter(this.getAdapter());
        this.getPager().b(new FeedbackPageChangeListener(this));
        // TabLayout builds its tabs from the pager's adapter, so the adapter must already be set
        // on the pager.
        this.getTabLayout().setupWithViewPager(this.getPager());
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        item.getClass();
        // Up finishes this screen directly instead of going through back handling.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
