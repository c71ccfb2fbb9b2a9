/*
 * Shows whether a club is public or private and forwards the user's choice to the presenter. The
 * views are looked up once in onCreate. Taps on either row go through onPrivacyTypeClick to
 * privacySettingClicked. The presenter then drives the screen through setClubType, setCanEdit and
 * the two dialogs. Only the switch-to-private dialog calls back into the presenter.
 */
package com.brirelor.wakiex.presentation.ui.activity.clubs;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.domain.model.club.ClubType;
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubPrivacyComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubPrivacyModule;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubPrivacyContract.IClubPrivacyPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubPrivacyContract.IClubPrivacyView;
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity;
import com.brirelor.wakiex.presentation.ui.widget.CheckableRelativeLayout;

public final class ClubPrivacyActivity extends BaseActivity<IClubPrivacyView, IClubPrivacyPresenter>
        implements IClubPrivacyView {
    public static final String ARG_CLUB = "ARG_CLUB";
    public AlertDialog alertDialog;

    /**
     * These views are null until onCreate has called setContentView and looked them up, so the
     * view methods must not run before that.
     */
    private View contentLayoutView;
    private View publicTypeView;
    /**
     * The public row takes the click, but its checked state is drawn by this inner view. The
     * private row uses the same view for both.
     */
    private CheckableRelativeLayout publicTypeInnerView;
    private CheckableRelativeLayout privateTypeView;

    public final CheckableRelativeLayout getPublicTypeInnerView() {
        return publicTypeInnerView;
    }

    /**
     * Uses the larger of the two bottom insets. For example, bottoms of 48 and 600 give 600, so the
     * content stays above the taller one. Only the bottom padding is replaced.
     */
    private void applyInsets(WindowInsetsCompat windowInsets) {
        Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
        int bottomInset = Math.max(systemBarsInsets.bottom, imeInsets.bottom);
        contentLayoutView.setPadding(contentLayoutView.getPaddingLeft(), contentLayoutView.getPaddingTop(), contentLayoutView.getPaddingRight(), bottomInset);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_privacy);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.club_privacy_screen_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        contentLayoutView = findViewById(R.id.contentLayout);
        publicTypeView = findViewById(R.id.privacy_public);
        publicTypeInnerView = findViewById(R.id.privacy_public_inner);
        privateTypeView = findViewById(R.id.privacy_private);

        // Both rows share one handler, which tells them apart by view id.
        publicTypeView.setOnClickListener(v -> onPrivacyTypeClick(this, v));
        privateTypeView.setOnClickListener(v -> onPrivacyTypeClick(this, v));

        // The insets are returned rather than consumed, so child views still get them.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayoutView, (v, insets) -> {
            applyInsets(insets);
            return insets;
        });
    }

    /**
     * Maps the clicked view to a club type for the presenter; any other id is ignored.
     */
    public static void onPrivacyTypeClick(ClubPrivacyActivity activity, View view) {
        final ClubType clickedClubType;
        if (view.getId() == R.id.privacy_public) {
            clickedClubType = ClubType.PUBLIC;
        } else if (view.getId() == R.id.privacy_private) {
            clickedClubType = ClubType.PRIVATE;
        } else {
            return;
        }
        // A null presenter drops the click.
        final IClubPrivacyPresenter presenter = activity.getPresenter();
        if (presenter != null) {
            presenter.privacySettingClicked(clickedClubType);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts like back and is marked handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismisses whichever dialog was shown last, so it does not outlive the window.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public IClubPrivacyView provideView() {
        return this;
    }

    @Override
    public IClubPrivacyPresenter initializePresenter() {
        // The club comes from the ARG_CLUB extra.
        ClubItem clubItem = getIntent().getParcelableExtra(ARG_CLUB);
        // The presenter comes from a component built with the app-wide component and a module that
        // holds this club.
        return DaggerClubPrivacyComponent.builder()
                .appComponent(getAppComponent())
                .clubPrivacyModule(new ClubPrivacyModule(clubItem))
                .build()
                .getPresenter();
    }

    @Override
    public void showSwitchToPrivateDialog() {
        // Only the positive button calls switchToPrivate. Cancel, or dismissing the dialog by
        // back, closes it without telling the presenter.
        alertDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_message_club_privacy_make_private)
                .setPositiveButton(R.string.dialog_button_club_privacy_make_private, (dialog, which) -> {
                    IClubPrivacyPresenter presenter = getPresenter();
                    if (presenter != null) presenter.switchToPrivate();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * This dialog's only button has no listener: it shows a message and never changes the type.
     */
    @Override
    public void showSwitchToPublicDialog() {
        alertDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_message_club_privacy_make_public)
                .setNegativeButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void setCanEdit(boolean canEdit) {
        // Both rows are enabled or disabled together.
        publicTypeView.setEnabled(canEdit);
        privateTypeView.setEnabled(canEdit);
    }

    @Override
    public void setClubType(ClubType clubType) {
        // Exactly one row is checked for PUBLIC or PRIVATE. Any other value leaves both unchecked.
        publicTypeInnerView.setChecked(clubType == ClubType.PUBLIC);
        privateTypeView.setChecked(clubType == ClubType.PRIVATE);
    }
}
