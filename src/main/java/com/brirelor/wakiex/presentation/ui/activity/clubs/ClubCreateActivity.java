package com.brirelor.wakiex.presentation.ui.activity.clubs;

import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brirelor.android.R;
import com.brirelor.wakiex.data.datastore.ClubsDataStoreImpl$createClub$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.model.CreateClubParams;

import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.ApiRequestType;
import unnamed.AppComponent;
import unnamed.AppComponentProvider;
import unnamed.BaseToolbarActivity;
import unnamed.ClubCreateDescriptionFragment;
import unnamed.ClubCreateFields;
import unnamed.ClubCreateListener;
import unnamed.ClubCreateModule;
import unnamed.ClubCreateNameFragment;
import unnamed.ClubCreatePresenter;
import unnamed.ClubCreatePresenterFactory;
import unnamed.ClubsRemoteDataSource;
import unnamed.ClubsRepositoryImpl;
import unnamed.Injector;
import unnamed.ListUtils;
import unnamed.MvpPresenter;
import unnamed.RxUtils;
import unnamed.ScopedProvider;
import unnamed.ToolbarHost;

/**
 * Two-step club creation wizard. currentStep indexes fragmentClasses, and the last step submits
 * instead of advancing.
 */
public final class ClubCreateActivity extends BaseToolbarActivity {
    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, ClubCreateActivity.class));
    }


    public static final int FIRST_INDEX = 0;

    /**
     * The order of this list is the order of the steps. The subtitle counter and the ARG_IS_LAST
     * flag both come from its size, so adding a class here adds a step with no other change.
     */
    public final List fragmentClasses = ListUtils.listOf(new Class[]{
            ClubCreateNameFragment.class,
            ClubCreateDescriptionFragment.class});

    /**
     * Zero-based. It is shown to the user as currentStep + 1.
     */
    public int currentStep;
    /**
     * While true, goNext returns at once and back presses are not forwarded to the step fragment.
     */
    public boolean submitting;

    @Override
    public MvpPresenter createPresenter() {
        final AppComponent component = Injector.getAppComponent(this);
        final ClubCreateModule module = new ClubCreateModule(6);
        final AppComponentProvider firstProvider = new AppComponentProvider(component, 20);
        final AppComponentProvider secondProvider = new AppComponentProvider(component, 19);
        return (ClubCreatePresenter) ((ScopedProvider) ScopedProvider.create(
                new ClubCreatePresenterFactory(module, firstProvider, secondProvider, 3))).get();
    }

    @Override
    public Object getHost() {
        return this;
    }

    @Override
    public boolean isToolbarTransparent() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().v(R.string.club_create_screen_title);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed has already run by this point, so while submitting only the
        // forwarding to the step fragment is skipped.
        if (submitting) return;

        // Only the fragment under the tag that showStep uses receives goBack. A fragment that is
        // not a ToolbarHost is ignored.
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG");
        if (fragment != null) {
            final ToolbarHost fragmentHost = fragment instanceof ToolbarHost ? (ToolbarHost) fragment : null;
            if (fragmentHost != null) {
                fragmentHost.goBack();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void showStep(ClubCreateFields clubFields) {
        if (getSupportActionBar() != null) {
            // Counts from one. With two steps, index 0 passes 1 and 2 to the format, and index 1
            // passes 2 and 2.
            getSupportActionBar().u(getString(R.string.club_create_screen_subtitle,
                    currentStep + 1,
                    fragmentClasses.size()));
        }

        final Bundle args = new Bundle();
        args.putParcelable("ARG_CLUB_CREATE_FIELDS", clubFields);
        // With two steps this is true only when currentStep is 1.
        args.putBoolean("ARG_IS_LAST", currentStep == ListUtils.lastIndex(fragmentClasses));

        // Each step is created by class name and gets the shared fields, so it starts from the
        // values gathered so far.
        final Fragment fragment = Fragment.instantiate(this, ((Class) fragmentClasses.get(currentStep)).getName(), args);
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        final BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
        // It is registered under the same tag that onBackPressed looks up.
        transaction.i(R.id.content, fragment, "FRAGMENT_TAG");
        transaction.d(false);
    }

    public void goNext(ClubCreateFields clubFields) {
        if (submitting) return;
        // Before the last index the wizard advances and shows the next step. On the last index it
        // submits.
        if (currentStep != ListUtils.lastIndex(fragmentClasses)) {
            currentStep++;
            showStep(clubFields);
        } else {
            // last step: submit the new club
            final ClubCreatePresenter presenter = (ClubCreatePresenter) getPresenterHolder().presenter;
            if (presenter == null) return;
            if (presenter.creating) return;

            // Set before the request is issued, so a repeated tap while the request is in flight
            // returns at the check above.
            presenter.creating = true;
            final ClubsRepositoryImpl repository = (ClubsRepositoryImpl) presenter.clubsRepository;
            final ClubsRemoteDataSource dataSource = (ClubsRemoteDataSource) repository.dataSource;
            final String languageCode = clubFields.language.getCode();
            // Only name, description, type and language code are sent; the remaining params are
            // null.
            RxUtils.subscribe(dataSource.apiClient.request(
                            ApiRequestType.CREATE_CLUB,
                            new CreateClubParams(
                                    clubFields.name,
                                    clubFields.description,
                                    clubFields.type,
                                    languageCode,
                                    null, null,
                                    null),
                            true,
                            new ClubsDataStoreImpl$createClub$$inlined$executeRequest$default$1()),
                    new ClubCreateListener(presenter, 1),
                    new ClubCreateListener(presenter, 2),
                    null, false, false, false, 124);
        }
    }
}
