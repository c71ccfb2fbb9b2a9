/*
 * Hosts the feedback boards in a tabbed pager and switches between loading, error and content
 * views as the presenter reports state. The presenter is built through Dagger from the tab passed
 * in the launching intent. The presenter and page changes move the adapter's selected tab. The
 * pager's page selection reports the tab back to the presenter. When a board page asks for a file,
 * the adapter's callback is stored in a field and the image picker is opened. The picker's result
 * answers that stored callback and then clears it.
 */
package com.brirelor.wakiex.presentation.ui.activity.settings;

import com.brirelor.wakiex.presentation.dagger.component.settings.DaggerLeaveFeedbackComponent;
import com.brirelor.wakiex.presentation.dagger.module.settings.LeaveFeedbackModule;
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract;
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract.ILeaveFeedbackPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract.ILeaveFeedbackView;
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract.State;
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity;
import com.brirelor.wakiex.presentation.ui.adapter.settings.CannyBoardsAdapter;
import android.content.Intent;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotterknife.KotterKnifeKt;
import androidx.appcompat.app.ActionBar;

public final class LeaveFeedbackActivity extends BaseActivity<ILeaveFeedbackView, ILeaveFeedbackPresenter> implements ILeaveFeedbackView {
    /**
     * A null context is ignored. The tab travels as a serializable "ARG_TAB" extra, which
     * initializePresenter reads back.
     */
    public static void start(Context context, LeaveFeedBackContract.Tab tab) {
        if (context == null) return;
        context.startActivity(new Intent(context, LeaveFeedbackActivity.class).putExtra("ARG_TAB", tab));
    }

    /**
     * Property references handed to the view delegates, indexed by getter: loaderView 0, errorView
     * 1, retryTextView 2, retryBtn 3, contentView 4, pagerView 5, tabLayoutView 6. Reordering
     * entries would pair a delegate with the wrong property.
     */
    public static final KProperty[] viewProperties = {new PropertyReference1Impl(LeaveFeedbackActivity.class, "loaderView", "getLoaderView()Landroid/view/View;", 0), new PropertyReference1Impl(LeaveFeedbackActivity.class, "errorView", "getErrorView()Landroid/view/View;", 0), new PropertyReference1Impl(LeaveFeedbackActivity.class, "retryTextView", "getRetryTextView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(LeaveFeedbackActivity.class, "retryBtn", "getRetryBtn()Landroid/view/View;", 0), new PropertyReference1Impl(LeaveFeedbackActivity.class, "contentView", "getContentView()Landroid/view/View;", 0), new PropertyReference1Impl(LeaveFeedbackActivity.class, "pagerView", "getPagerView()Landroidx/viewpager/widget/ViewPager;", 0), new PropertyReference1Impl(LeaveFeedbackActivity.class, "tabLayoutView", "getTabLayoutView()Lcom/google/android/material/tabs/TabLayout;", 0)};
    /**
     * Each delegate looks its view up by id in the activity layout, so the getters only work after
     * setContentView in onCreate.
     */
    public final ReadOnlyProperty loaderView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.progressContainer);
    public final ReadOnlyProperty errorView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.error_view);
    public final ReadOnlyProperty retryTextView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.retry_text);
    public final ReadOnlyProperty retryBtn$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.retry_btn);
    public final ReadOnlyProperty contentView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.content);
    public final ReadOnlyProperty pagerView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.pager);
    public final ReadOnlyProperty tabLayoutView$delegate = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.tab_layout);
    /** The board's file chooser waits on this callback until the picker returns. */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * A board page asking for an image keeps its callback and opens the image picker; true tells
     * the WebView the callback is answered later.
     */
    public final Lazy<CannyBoardsAdapter> adapterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new CannyBoardsAdapter(this, callback -> {
        // The stored callback is answered and cleared by the picker result registered in the
        // constructor.
        this.filePathCallback = callback;
        this.filePickerLauncher.launch("image/*");
        return true;
    }));
    public ActivityResultLauncher<String> filePickerLauncher;

    public LeaveFeedbackActivity() {
        // Result launchers are registered during construction because AndroidX requires
        // registration before the activity is started. Moving this into a later callback would
        // throw.
        // The picked image (or null when cancelled) answers the stored file chooser callback.
        this.filePickerLauncher = this.registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // The callback is read from the field because the page stored it before launching the
            // picker.
            ValueCallback<Uri[]> callback = this.filePathCallback;
            if (callback != null) {
                // A picked image becomes a one-element array, for example [uri]; a cancelled pick
                // sends null.
                callback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
            }
            // Clearing the field means each stored callback is answered at most once.
            this.filePathCallback = null;
        });
    }

    private final View getLoaderView() {
        return (View) this.loaderView$delegate.getValue(this, LeaveFeedbackActivity.viewProperties[0]);
    }

    private final View getErrorView() {
        return (View) this.errorView$delegate.getValue(this, LeaveFeedbackActivity.viewProperties[1]);
    }

    private final TextView getRetryTextView() {
        final KProperty p0 = LeaveFeedbackActivity.viewProperties[2];
        return (TextView)this.retryTextView$delegate.getValue(this, p0);
    }

    private final View getRetryBtn() {
        final KProperty p0 = LeaveFeedbackActivity.viewProperties[3];
        return (View)this.retryBtn$delegate.getValue(this, p0);
    }

    private final View getContentView() {
        return (View) this.contentView$delegate.getValue(this, LeaveFeedbackActivity.viewProperties[4]);
    }

    public final ViewPager getPager() {
        final KProperty p0 = LeaveFeedbackActivity.viewProperties[5];
        return (ViewPager)this.pagerView$delegate.getValue(this, p0);
    }

    private final TabLayout getTabLayout() {
        final KProperty p0 = LeaveFeedbackActivity.viewProperties[6];
        return (TabLayout)this.tabLayoutView$delegate.getValue(this, p0);
    }

    /**
     * The first call builds the adapter. Lazy mode NONE does no locking, so calls belong on the
     * main thread.
     */
    public final CannyBoardsAdapter getAdapter() {
        return this.adapterLazy.getValue();
    }

    @Override
    public ILeaveFeedbackPresenter initializePresenter() {
        // If the "ARG_TAB" extra is missing, the tab is null and is passed on unchanged into the
        // module.
        final LeaveFeedBackContract.Tab tab = (LeaveFeedBackContract.Tab) this.getIntent().getSerializableExtra("ARG_TAB");
        // The tab goes into the module, so the built presenter receives the tab the screen was
        // opened with.
        return DaggerLeaveFeedbackComponent.builder()
                .appComponent(getAppComponent())
                .leaveFeedbackModule(new LeaveFeedbackModule(tab))
                .build()
                .getPresenter();
    }

    @Override
    public ILeaveFeedbackView provideView() {
        return this;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any view getter below is used.
        this.setContentView(com.brirelor.android.R.layout.activity_leave_feedback);
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(com.brirelor.android.R.string.leave_feedback_screen_title);
        }
        this.showToolbarShadow(false);
        final TextView retryTextView = this.getRetryTextView();
        // U+1F634, sleeping face emoji
        final char[] chars = Character.toChars(128564);
        // The placeholder in the error string is filled with the emoji's string form.
        retryTextView.setText(this.getString(com.brirelor.android.R.string.placeholder_error_content, new Object[] { new String(chars) }));
        // Retry is forwarded to the presenter when one exists; otherwise the tap does nothing.
        this.getRetryBtn().setOnClickListener(v -> {
            ILeaveFeedbackPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.retryClicked();
            }
        });
        // A limit of 2 keeps up to two pages on each side of the current one alive, so nearby
        // board pages are not rebuilt while swiping.
        this.getPager().setOffscreenPageLimit(2);
        this.getPager().setAdapter(this.getAdapter());
        // The selected board page loads, and the presenter keeps the tab for a recreated screen.
        this.getPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The adapter maps the pager position to its tab, and that tab drives both the
                // page and the presenter.
                LeaveFeedBackContract.Tab tab = getAdapter().getTabForPosition(position);
                getAdapter().pageSelected(tab);
                ILeaveFeedbackPresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.tabChanged(tab);
                }
            }
        });
        // The tab layout takes its tabs from the pager's adapter and follows its selection.
        this.getTabLayout().setupWithViewPager(this.getPager());
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // The Up arrow closes this screen directly.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loading shows the loader, Error the retry view; Loaded shows the boards with the token and
     * selects the state's tab.
     */
    @Override
    public void changeState(State state) {
        // Each state makes one of the three containers visible and hides the others; a state of
        // none of these types hides all three.
        getLoaderView().setVisibility(state instanceof State.Loading ? View.VISIBLE : View.GONE);
        getErrorView().setVisibility(state instanceof State.Error ? View.VISIBLE : View.GONE);
        getContentView().setVisibility(state instanceof State.Loaded ? View.VISIBLE : View.GONE);
        if (state instanceof State.Loaded) {
            State.Loaded loaded = (State.Loaded) state;
            // The token reaches the adapter before the page is selected.
            getAdapter().setSsoToken(loaded.getSsoToken());
            int position = getAdapter().getPositionForTab(loaded.getCurrentTab());
            // The page is moved without animation. No page-change event fires when the position is
            // unchanged, so pageSelected is also called directly on the next line.
            getPager().setCurrentItem(position, false);
            getAdapter().pageSelected(loaded.getCurrentTab());
        }
    }
}
