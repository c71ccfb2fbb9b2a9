package com.brirelor.wakiex.presentation.ui.activity.clubs;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.domain.model.club.ClubType;
import com.brirelor.wakiex.presentation.ui.widget.CheckableRelativeLayout;

import unnamed.AlertDialogBuilder;
import unnamed.AppComponent;
import unnamed.BaseToolbarActivity;
import unnamed.Checks;
import unnamed.ComponentProvider;
import unnamed.DialogClickListener2;
import unnamed.DialogHandle;
import unnamed.EdgeInsets;
import unnamed.InsetsEvent;
import unnamed.InsetsHelper;
import unnamed.MediaEventUtils;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import unnamed.PresenterFactory;
import unnamed.PrivacyPresenter;
import unnamed.PrivacyScreenCompanion;
import unnamed.ReflectedProperty;
import unnamed.ReflectedPropertyImpl;
import unnamed.ScopedProvider;
import unnamed.SupportActionBar;
import unnamed.SystemInsets;
import unnamed.ValueProvider;
import unnamed.WeakScopedLazy;

/**
 * Screen for choosing whether the club passed in the ARG_CLUB extra is public or private.
 */
public final class ClubPrivacyActivity extends BaseToolbarActivity {
    /**
     * getValue calls look entries up by index (0 content layout, 2 public inner view). Reordering
     * this array breaks those lookups.
     */
    public static final ReflectedProperty[] PROPERTIES = {new ReflectedPropertyImpl(ClubPrivacyActivity.class, "contentLayoutView",
            "getContentLayoutView()Landroid/view/View;"),
            new ReflectedPropertyImpl(ClubPrivacyActivity.class, "publicTypeView", "getPublicTypeView()Landroid/view/View;"),
            new ReflectedPropertyImpl(ClubPrivacyActivity.class, "publicTypeInnerView",
            "getPublicTypeInnerView()Lcom/brirelor/wakiex/presentation/ui/widget/CheckableRelativeLayout;"),
            new ReflectedPropertyImpl(ClubPrivacyActivity.class, "privateTypeView",
            "getPrivateTypeView()Lcom/brirelor/wakiex/presentation/ui/widget/CheckableRelativeLayout;"),
            new ReflectedPropertyImpl(ClubPrivacyActivity.class, "privacyHintView", "getPrivacyHintView()Landroid/widget/TextView;")};
    public static final PrivacyScreenCompanion COMPANION = new PrivacyScreenCompanion(6);
    public static final String ARG_CLUB = "ARG_CLUB";

    public DialogHandle alertDialog;

    public final WeakScopedLazy contentLayoutViewDelegate = MediaEventUtils.bindView(this, R.id.contentLayout);
    public final WeakScopedLazy publicTypeViewDelegate = MediaEventUtils.bindView(this, R.id.privacy_public);
    public final WeakScopedLazy publicTypeInnerViewDelegate = MediaEventUtils.bindView(this, R.id.privacy_public_inner);
    public final WeakScopedLazy privateTypeViewDelegate = MediaEventUtils.bindView(this, R.id.privacy_private);
    public final WeakScopedLazy privacyHintViewDelegate = MediaEventUtils.bindView(this, R.id.privacy_hint);

    @Override
    public final boolean hasPrice() {
        return false;
    }

    public final CheckableRelativeLayout getPublicTypeInnerView() {
        return (CheckableRelativeLayout) publicTypeInnerViewDelegate.getValue(PROPERTIES[2], this);
    }

    @Override
    public final void applyWindowInsets(InsetsEvent event, Float defaultBottomInset) {
        SystemInsets windowInsets = event.windowInsets;
        EdgeInsets systemBarsInsets = windowInsets.getInsets(519);
        EdgeInsets imeInsets = InsetsHelper.getInsets(systemBarsInsets, windowInsets, 8);
        // Uses the larger of the two bottom insets. For example, bottoms of 48 and 600 give 600,
        // so the content stays above the taller one.
        int bottomInset = Math.max(systemBarsInsets.bottom, imeInsets.bottom);
        final View contentLayout = (View) contentLayoutViewDelegate.getValue(PROPERTIES[0], this);
        // Only the bottom padding is replaced, so repeated inset events overwrite it rather than
        // add to it.
        contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop(), contentLayout.getPaddingRight(), bottomInset);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_club_privacy);

        final SupportActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.club_privacy_screen_title);
        }

        final SupportActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Maps the clicked view to a club type. Clicking the type the presenter already holds does
     * nothing, and any other id is reported and ignored.
     */
    public static void onPrivacyTypeClick(ClubPrivacyActivity activity, View view) {
        final ClubType clickedClubType;
        if (view.getId() == R.id.privacy_public) {
            clickedClubType = ClubType.PUBLIC;
        } else if (view.getId() == R.id.privacy_private) {
            clickedClubType = ClubType.PRIVATE;
        } else {
            Checks.unexpected();
            return;
        }

        final PrivacyPresenter presenter = (PrivacyPresenter) activity.getPresenterHolder().presenter;
        if (presenter != null) {
            // Making the club private needs confirmation, and only the positive button carries an
            // action.
            if (clickedClubType == ClubType.PRIVATE && presenter.clubType != ClubType.PRIVATE) {
                final ClubPrivacyActivity privacyActivity = (ClubPrivacyActivity) presenter.view;
                if (privacyActivity != null) {
                    final AlertDialogBuilder builder = new AlertDialogBuilder(privacyActivity);
                    builder.setMessage(R.string.dialog_message_club_privacy_make_private);
                    builder.setPositiveButton(R.string.dialog_button_club_privacy_make_private,
                            new DialogClickListener2(0, privacyActivity));
                    // A null listener means cancel just closes the dialog.
                    builder.setNegativeButton(android.R.string.cancel, null);
                    // Kept so onDestroy can dismiss it.
                    privacyActivity.alertDialog = builder.show();
                }
            } else if (clickedClubType == ClubType.PUBLIC && presenter.clubType != ClubType.PUBLIC) {
                final ClubPrivacyActivity privacyActivity = (ClubPrivacyActivity) presenter.view;
                if (privacyActivity != null) {
                    final AlertDialogBuilder builder = new AlertDialogBuilder(privacyActivity);
                    builder.setMessage(R.string.dialog_message_club_privacy_make_public);
                    // This dialog's only button has no listener, so this path shows a message and
                    // never changes the type.
                    builder.setNegativeButton(android.R.string.ok, null);
                    privacyActivity.alertDialog = builder.show();
                }
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // Dismisses the last dialog shown so it does not outlive this activity's window.
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public final Object getPresenterView() {
        return this;
    }

    @Override
    public final MvpPresenter createPresenter() {
        // The club comes from the ARG_CLUB extra. If the extra is absent, null is passed to the
        // presenter.
        ClubItem clubItem = getIntent().getParcelableExtra(ARG_CLUB);
        AppComponent appComponent = MiscUtils.getAppComponent(this);
        ValueProvider clubProvider = new ValueProvider(10, clubItem);
        ComponentProvider componentProvider = new ComponentProvider(appComponent, 3);
        return (PrivacyPresenter) ((ScopedProvider) ScopedProvider.of(new PresenterFactory(clubProvider, componentProvider, 6))).get();
    }
}
