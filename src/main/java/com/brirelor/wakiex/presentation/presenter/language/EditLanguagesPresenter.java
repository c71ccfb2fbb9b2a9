/*
 * Drives a two-step language screen: the user first picks one native language, then sets a level
 * for each language, and the result is saved to the profile. In registration, init loads priority
 * languages from the server into NATIVE mode. In edit mode it reads them from the local profile
 * straight into LEVEL mode. With a saved Bundle it restores the saved mode and list instead. The
 * mode field decides which list the view shows and which callbacks are honoured. Languages picked
 * on a separate screen come back through onActivityResult. onDestroy sets viewDestroyed so that
 * late save callbacks leave the view alone.
 */
package com.brirelor.wakiex.presentation.presenter.language;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.brirelor.wakiex.domain.foundation.StringGenerator;
import com.brirelor.wakiex.domain.interactor.languages.GetPriorityLanguagesUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.model.Language;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.domain.model.users.UserLanguageLevel;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields;
import com.brirelor.wakiex.presentation.activity.LanguagesActivity;
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;
import com.brirelor.wakiex.presentation.view.languages.IEditLanguagesView;

import java.util.ArrayList;
import java.util.List;

public class EditLanguagesPresenter implements IEditLanguagesPresenter {

    /**
     * Random 12-character key made once per presenter; it is used as both key and id in addScreen,
     * so the removeScreen call in onDestroy matches the same entry.
     */
    private final String screenKey = new StringGenerator(12).nextString();

    private final AppPreferences appPreferences;
    private final INavigationManager navigationManager;

    private final GetLocalProfileUseCase getLocalProfileUseCase;
    private final GetPriorityLanguagesUseCase getPriorityLanguagesUseCase;
    private final SaveProfileUseCase saveProfileUseCase;

    private Fragment fragment;
    private Context context;
    private IEditLanguagesView editLanguagesView;
    private IInputUserInfoView inputUserInfoView;

    private boolean isEdit;
    /**
     * Set only by onDestroy; the save callbacks check it because the save request is not
     * unsubscribed when the screen goes away.
     */
    private boolean viewDestroyed;
    private Profile profile;

    /**
     * NATIVE shows the list for choosing the single native language; LEVEL shows the list for
     * setting levels. onNativeLanguageClick, onLanguageChanged and changeNativeLanguage each act
     * only in one of these modes.
     */
    private enum Mode {
        NATIVE,
        LEVEL
    }

    /**
     * Starts as null, so the first changeMode call always differs from it and always renders a
     * list.
     */
    private Mode mode;
    /**
     * Working list shared by every step; it is handed by reference to the view and edited in place
     * by the click and result handlers.
     */
    private List<UserLanguage> userLanguages;

    public EditLanguagesPresenter(GetLocalProfileUseCase getLocalProfileUseCase,
                                  GetPriorityLanguagesUseCase getPriorityLanguagesUseCase,
                                  SaveProfileUseCase saveProfileUseCase,
                                  AppPreferences appPreferences,
                                  INavigationManager navigationManager) {
        this.getLocalProfileUseCase = getLocalProfileUseCase;
        this.getPriorityLanguagesUseCase = getPriorityLanguagesUseCase;
        this.saveProfileUseCase = saveProfileUseCase;
        this.appPreferences = appPreferences;
        this.navigationManager = navigationManager;
    }

    @Override
    public void init(Fragment fragment,
                     IEditLanguagesView editLanguagesView,
                     IInputUserInfoView inputUserInfoView,
                     boolean isEdit,
                     Bundle savedInstanceState) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.editLanguagesView = editLanguagesView;
        this.inputUserInfoView = inputUserInfoView;
        this.isEdit = isEdit;

        // Loader on and Done off until a list has been shown and checked by notifyDoneEnabled.
        editLanguagesView.showLoader();
        editLanguagesView.setDoneEnabled(false);

        // The profile arrives through setProfile; only edit mode reads it, in
        // initLanguagesFromProfile.
        getLocalProfileUseCase.execute(this::setProfile);

        logRegFunnelEvent("LanguagesShown");

        if (savedInstanceState == null) {
            init();
        } else {
            // A null mode means saveState ran before any list was shown, so there is nothing to
            // restore and loading starts over.
            final Mode restoredMode = (Mode) savedInstanceState.getSerializable("STATE_MODE");
            if (restoredMode == null) {
                init();
            } else {
                userLanguages = savedInstanceState.getParcelableArrayList("STATE_LANGUAGES");
                restore(restoredMode);
            }
        }

        if (isEdit) {
            navigationManager.addScreen(screenKey, screenKey, "edit_languages");
        }
    }

    private void init() {
        if (isEdit) {
            initLanguagesFromProfile();
            notifyDoneEnabled();
        } else {
            initLanguagesFromServer();
        }
    }

    /**
     * mode is still null here, so changeMode always shows the restored list before Done is
     * re-evaluated.
     */
    private void restore(Mode mode) {
        changeMode(mode);
        notifyDoneEnabled();
    }

    @Override
    public void onDestroy() {
        // Set before the references are cleared so that a save finishing later returns early
        // instead of using the null view.
        viewDestroyed = true;

        if (isEdit) {
            navigationManager.removeScreen(screenKey);
        }

        // Only the language load is cancelled; the pending save relies on viewDestroyed instead.
        getPriorityLanguagesUseCase.unsubscribe();

        context = null;
        editLanguagesView = null;
        inputUserInfoView = null;
        fragment = null;
    }

    @Override
    public void retryLoadLanguages() {
        // Used after showLoadingError, re-showing the loader before repeating the server request.
        editLanguagesView.showLoader();
        initLanguagesFromServer();
    }

    @Override
    public void onAddLanguageClicked() {
        // Codes already in the list are passed to the picker so it can leave them out; the choice
        // comes back in onActivityResult under request code 234.
        final List<String> excludeLanguages = new ArrayList<>();
        for (UserLanguage userLanguage : userLanguages) {
            excludeLanguages.add(userLanguage.getCode());
        }
        LanguagesActivity.startForResult(fragment, 234, excludeLanguages, isEdit);
    }

    @Override
    public void onDoneClicked() {
        editLanguagesView.setInProgress(true);
        // Languages still at UNKNOWN level are dropped before saving; the list itself keeps them.
        final List<UserLanguage> languages = new ArrayList<>();
        for (UserLanguage userLanguage : userLanguages) {
            if (userLanguage.getLevel() != UserLanguageLevel.UNKNOWN) {
                languages.add(userLanguage);
            }
        }
        // Only the languages argument is filled; the other five fields are passed as null.
        saveProfileUseCase.init(new ProfileBaseFields(null, null, null, languages, null, null));
        saveProfileUseCase.execute(new DefaultSubscriber<Void>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (viewDestroyed) return;
                editLanguagesView.setInProgress(false);
            }

            @Override
            public void onNext(Void result) {
                super.onNext(result);
                if (viewDestroyed) return;
                editLanguagesView.setInProgress(false);

                // A local broadcast lets in-app receivers listening for this action refresh; after
                // that the input flow moves on.
                Intent intent = new Intent("INTENT_REFRESH_FEED");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

                inputUserInfoView.nextOrFinish();

                logRegFunnelEvent("LanguagesCompleted");
            }
        });
    }

    @Override
    public void saveState(Bundle outState) {
        // mode may be null if the screen is saved before the load finishes; init treats that as a
        // fresh start.
        outState.putSerializable("STATE_MODE", mode);
        outState.putParcelableArrayList("STATE_LANGUAGES", (ArrayList) userLanguages);
    }

    @Override
    public void changeNativeLanguage() {
        // Ignored while already in NATIVE, so the list is not redrawn.
        if (mode != Mode.LEVEL) return;
        changeMode(Mode.NATIVE);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked language is appended at the end. Done is switched off outright, and is
        // re-evaluated by notifyDoneEnabled on the next level change.
        if (resultCode == Activity.RESULT_OK && requestCode == 234) {
            final Language language = data.getParcelableExtra("RESULT_LANGUAGE");
            userLanguages.add(new UserLanguage(language));
            editLanguagesView.onLanguageInserted(userLanguages.size() - 1);
            editLanguagesView.setDoneEnabled(false);
            return true;
        }
        // false tells the caller the result belongs to some other request.
        return false;
    }

    @Override
    public void onLanguageChanged(UserLanguage userLanguage) {
        if (mode != Mode.LEVEL) return;

        // Example with three languages: a change at index 2, the last one, notifies position 3. A
        // change at index 0 while index 1 has a null level notifies position 1. A change at index
        // 0 while index 1 already has a level notifies nothing.
        final int languagePosition = getLanguagePositionByCode(userLanguage.getCode());

        // if last item or next has no level, notify the position after the changed one
        if (languagePosition == userLanguages.size() - 1 ||
                userLanguages.get(languagePosition + 1).getLevel() == null) {
            editLanguagesView.onLanguageChanged(languagePosition + 1);
        }

        notifyDoneEnabled();
    }

    private void setProfile(Profile profile) {
        this.profile = profile;
    }

    private void initLanguagesFromProfile() {
        // Edit mode skips the NATIVE step and opens on the level list for the profile's languages.
        userLanguages = profile.getLanguages();
        changeMode(Mode.LEVEL);
    }

    private void initLanguagesFromServer() {
        getPriorityLanguagesUseCase.execute(new DefaultSubscriber<List<Language>>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Leaves the error state shown until retryLoadLanguages is called.
                editLanguagesView.showLoadingError();
            }

            @Override
            public void onNext(List<Language> languages) {
                super.onNext(languages);
                // Each server language is wrapped as a UserLanguage, and the native choice is
                // asked for first.
                userLanguages = new ArrayList<>();
                for (Language language : languages) {
                    userLanguages.add(new UserLanguage(language));
                }
                changeMode(Mode.NATIVE);
            }
        });
    }

    @Override
    public void onNativeLanguageClick(int position) {
        // Keeps the native language at index 0 as the only NATIVE entry. Example: clicking index 2
        // in [A, B, C], where A is NATIVE, demotes A to SPEAK, removes C, marks it NATIVE and
        // inserts it first, giving [C, A, B].
        if (mode != Mode.NATIVE) return;

        if (position != 0) {
            // set first SPEAK because must be only one NATIVE
            if (userLanguages.get(0).getLevel() != null) {
                userLanguages.get(0).setLevel(UserLanguageLevel.SPEAK);
            }

            // set selected NATIVE and put to first
            final UserLanguage userLanguage = userLanguages.remove(position);
            userLanguage.setLevel(UserLanguageLevel.NATIVE);
            userLanguages.add(0, userLanguage);
        } else {
            userLanguages.get(0).setLevel(UserLanguageLevel.NATIVE);
        }

        changeMode(Mode.LEVEL);
        notifyDoneEnabled();
    }

    private void notifyDoneEnabled() {
        // Done is enabled only when the last language has a non-null level. [C NATIVE, A SPEAK, B
        // null] gives false. The list must not be empty, or the index becomes -1.
        editLanguagesView.setDoneEnabled(userLanguages.get(userLanguages.size() - 1).getLevel() != null);
    }

    private void changeMode(Mode mode) {
        // Re-entering the current mode does not redraw the list.
        if (this.mode == mode) return;

        this.mode = mode;

        switch (this.mode) {
            case NATIVE:
                editLanguagesView.showNativeList(userLanguages);
                break;
            case LEVEL:
                editLanguagesView.showLevelList(userLanguages);
                break;
        }
    }

    private int getLanguagePositionByCode(String code) {
        // Linear search that returns the first matching code, or -1 when none matches.
        for (int i = 0; i < userLanguages.size(); i++) {
            if (userLanguages.get(i).getCode().equals(code)) {
                return i;
            }
        }
        return -1;
    }

    private void logRegFunnelEvent(String event) {
        // Funnel events are sent only while the preferences say registration is being tracked.
        if (appPreferences.needToTrackRegistration()) {
            BrirelorAnalytics.logEvent("RegistrationFunnel", event);
        }
    }
}
