/*
 * Runs a two-step club creation wizard in which the list of step fragment classes defines the
 * order and `currentStep` indexes into it. `showStep` swaps the step fragment under
 * "FRAGMENT_TAG", passing it the shared `ClubCreateFields` and a flag marking the last step. Step
 * fragments move the wizard through `goNext` and `goBack`, and `goNext` on the last step hands the
 * fields to the presenter's `create`. While `showProgress(true)` has set `submitting`, back
 * presses and next requests are ignored. `currentStep` survives recreation through the saved-state
 * bundle.
 */
package com.brirelor.wakiex.presentation.ui.activity.clubs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubCreateComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubCreateModule;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.BackPressable;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateContract.IClubCreatePresenter;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateContract.IClubCreateView;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateFields;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.Navigatable;
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity;
import com.brirelor.wakiex.presentation.ui.fragment.clubs.ClubCreateDescriptionFragment;
import com.brirelor.wakiex.presentation.ui.fragment.clubs.ClubCreateNameAndTypeFragment;

import java.util.Arrays;
import java.util.List;

public final class ClubCreateActivity extends BaseActivity<IClubCreateView, IClubCreatePresenter>
        implements IClubCreateView, Navigatable {
    public static void start(Context context) {
        // A null context makes this a no-op instead of a crash.
        if (context == null) return;
        context.startActivity(new Intent(context, ClubCreateActivity.class));
    }

    /**
     * Lower bound of `currentStep`; reaching it makes `goBack` close the screen.
     */
    public static final int FIRST_INDEX = 0;
    /**
     * The list order is the step order, and its size gives both the total shown in the subtitle
     * and the last index: with two entries the last index is 1.
     */
    public final List<Class<? extends Fragment>> fragmentClasses = Arrays.asList(
            ClubCreateNameAndTypeFragment.class,
            ClubCreateDescriptionFragment.class);
    public int currentStep;
    public boolean submitting;

    @Override
    public IClubCreatePresenter initializePresenter() {
        return DaggerClubCreateComponent.builder()
                .appComponent(getAppComponent())
                .clubCreateModule(new ClubCreateModule())
                .build()
                .getPresenter();
    }

    @Override
    public IClubCreateView provideView() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This is read before `super.onCreate`, so `currentStep` already holds the restored value
        // while the base class sets up.
        if (savedInstanceState != null) {
            currentStep = savedInstanceState.getInt("STATE_CURRENT_STEP", FIRST_INDEX);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.club_create_screen_title);
        }
    }

    /**
     * While submitting, back is ignored; otherwise the step fragment under FRAGMENT_TAG decides,
     * and goes back through goBack.
     */
    @Override
    public void onBackPressed() {
        if (submitting) return;
        // The tag must match the one `showStep` uses, or back would skip the fragment's own
        // handling.
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG");
        if (fragment instanceof BackPressable) {
            ((BackPressable) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that `onCreate` reads back.
        outState.putInt("STATE_CURRENT_STEP", currentStep);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void showStep(ClubCreateFields clubFields) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The subtitle shows a one-based position: at `currentStep` 0 of 2 steps it is
            // formatted with 1 and 2.
            actionBar.setSubtitle(getString(R.string.club_create_screen_subtitle,
                    currentStep + 1,
                    fragmentClasses.size()));
        }
        final Bundle args = new Bundle();
        args.putParcelable("ARG_CLUB_CREATE_FIELDS", clubFields);
        // True only at index `size - 1`, which is 1 for the two steps here.
        args.putBoolean("ARG_IS_LAST", currentStep == fragmentClasses.size() - 1);
        // Each step gets a new fragment built from its class name and these arguments, and
        // `replace` under the fixed tag keeps exactly one step fragment in the container.
        final Fragment fragment = Fragment.instantiate(this, fragmentClasses.get(currentStep).getName(), args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment, "FRAGMENT_TAG")
                .commit();
    }

    @Override
    public void goNext(ClubCreateFields clubFields) {
        // Blocks a second `create` call or step change while a submission is in progress.
        if (submitting) return;
        // Before the last step this advances and shows the next fragment; on the last step it
        // submits instead, and a null presenter makes that a no-op.
        if (currentStep != fragmentClasses.size() - 1) {
            currentStep++;
            showStep(clubFields);
        } else {
            final IClubCreatePresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.create(clubFields);
            }
        }
    }

    /**
     * From the first step, going back closes the wizard.
     */
    @Override
    public void goBack(ClubCreateFields clubFields) {
        // From step 1, this drops to 0 and redraws; at 0 the activity finishes.
        if (currentStep > FIRST_INDEX) {
            currentStep--;
            showStep(clubFields);
        } else {
            finish();
        }
    }

    @Override
    public void init(ClubCreateFields fields) {
        // Only the first start shows a step; after a recreation the fragment manager restores it.
        if (getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG") == null) {
            showStep(fields);
        }
    }

    @Override
    public void showProgress(boolean show) {
        // Keeps `submitting` in step with the progress indicator, so the guards in `onBackPressed`
        // and `goNext` follow it.
        submitting = show;
        setActionBarProgressBarVisibility(show);
    }

    @Override
    public void openClubInfoScreen(String clubId) {
        // The club id goes under "ARG_CLUB_ID". This screen is not finished, so it stays in the
        // back stack.
        startActivity(new Intent(this, ClubInfoActivity.class).putExtra("ARG_CLUB_ID", clubId));
    }
}
