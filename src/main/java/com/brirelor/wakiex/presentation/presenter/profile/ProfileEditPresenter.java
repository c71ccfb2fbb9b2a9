/*
 * Drives the profile edit screen. init stores the context and view, loads the stored local profile
 * into the view, and registers the screen under a key generated for each instance. saveProfile
 * shows progress and runs the save use case with name, gender and birthdate. On success it closes
 * the view and re-reads the profile to refresh two user-tracking helpers. onDestroy unregisters
 * the screen, sets viewDestroyed and drops the view and context, and each shown callback checks
 * viewDestroyed before touching the view.
 */
package com.brirelor.wakiex.presentation.presenter.profile;

import android.content.Context;

import com.brirelor.wakiex.data.foundation.CrashlyticsUtils;
import com.brirelor.wakiex.domain.foundation.StringGenerator;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.model.datetime.WDate;
import com.brirelor.wakiex.domain.model.users.Gender;
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields;
import com.brirelor.wakiex.presentation.foundation.IntercomUtils;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.view.IProfileEditView;

public class ProfileEditPresenter implements IProfileEditPresenter {

    /**
     * Generated once per presenter instance; addScreen gets it as both of its first two arguments,
     * and removeScreen identifies the screen by it.
     */
    private final String screenKey = new StringGenerator(12).nextString();
    private IProfileEditView view;
    private Context context;
    /**
     * Set only in onDestroy; use-case callbacks that finish after that return early, since view is
     * then null.
     */
    private boolean viewDestroyed;

    private final GetLocalProfileUseCase getLocalProfileUseCase;
    private final SaveProfileUseCase saveProfileUseCase;
    private final INavigationManager navigationManager;
    private final AppPreferences appPreferences;

    public ProfileEditPresenter(GetLocalProfileUseCase getLocalProfileUseCase,
                                SaveProfileUseCase saveProfileUseCase,
                                INavigationManager navigationManager,
                                AppPreferences appPreferences) {

        this.getLocalProfileUseCase = getLocalProfileUseCase;
        this.saveProfileUseCase = saveProfileUseCase;
        this.navigationManager = navigationManager;
        this.appPreferences = appPreferences;
    }

    /**
     * The view must be assigned before getLocalProfile, because the load callback passes the
     * profile to the current view unless it has been destroyed.
     */
    @Override
    public void init(Context appContext, IProfileEditView view) {
        this.context = appContext;
        this.view = view;
        getLocalProfile();
        navigationManager.addScreen(screenKey, screenKey, "edit_profile");
    }

    @Override
    public void onDestroy() {
        navigationManager.removeScreen(screenKey);
        viewDestroyed = true;
        view = null;
        context = null;
    }

    @Override
    public void saveProfile(String name, WDate birthdate, Gender gender) {
        // Reads view without a null check, so saveProfile must be called between init and
        // onDestroy.
        view.setInProgress(true);

        // Only name, gender and birthdate are filled; the remaining three ProfileBaseFields values
        // are passed as null.
        saveProfileUseCase.init(new ProfileBaseFields(name, gender, birthdate, null, null, null));
        saveProfileUseCase.execute(new DefaultSubscriber<Void>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (viewDestroyed) return;
                view.setInProgress(false);
            }

            @Override
            public void onNext(Void none) {
                super.onNext(none);

                if (viewDestroyed) return;
                view.setInProgress(false);
                view.finish();

                // The profile is re-read after a successful save so the helpers below receive the
                // stored values; this is skipped if the view was destroyed first.
                getLocalProfileUseCase.execute(profile -> {
                    IntercomUtils.updateUser(profile, appPreferences);
                    CrashlyticsUtils.INSTANCE.updateUser(profile);
                });
            }
        });
    }

    private void getLocalProfile() {
        getLocalProfileUseCase.execute(profile -> {
            if (viewDestroyed) return;
            view.init(profile);
        });
    }
}
