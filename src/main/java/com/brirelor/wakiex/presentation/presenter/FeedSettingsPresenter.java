/*
 * Lets the user choose which of their profile languages are enabled, keeping two lists:
 * allLanguages, the profile's UserLanguage objects, and checkedLanguages, the codes ticked on
 * screen. init fills them from the local profile or restores them from a saved Bundle, shows the
 * list and registers the screen with the navigation manager; onDestroy removes that registration
 * and drops the activity and view. Ticks change only checkedLanguages; onDoneClicked copies them
 * onto the enabled flags, saves the profile, broadcasts a feed refresh and finishes. Coming back
 * from the language editor merges the reloaded profile languages into the current ticks.
 */
package com.brirelor.wakiex.presentation.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.brirelor.wakiex.domain.foundation.StringGenerator;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.model.Language;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields;
import com.brirelor.wakiex.presentation.activity.auth.InputUserInfoActivity;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.view.IFeedSettingsView;

import java.util.ArrayList;
import java.util.List;

public class FeedSettingsPresenter implements IFeedSettingsPresenter {

    /**
     * Request code for the language editor; onActivityResult reloads only for a result that
     * carries this code.
     */
    private static final int REQUEST_CODE_EDIT_TALK_SCREEN = 444;

    /**
     * Made once per presenter; the same key is given to addScreen and later to removeScreen.
     */
    private final String screenKey = new StringGenerator(12).nextString();

    private final INavigationManager navigationManager;
    private final SaveProfileUseCase saveProfileUseCase;
    private final AppPreferences appPreferences;
    private final GetLocalProfileUseCase getLocalProfileUseCase;
    private IFeedSettingsView view;
    private Activity activity;
    private List<UserLanguage> allLanguages;
    private List<String> checkedLanguages;
    /**
     * Set in onDestroy; the save callbacks check it and return early, because by then view and
     * activity are null.
     */
    private boolean viewDestroyed;

    public FeedSettingsPresenter(GetLocalProfileUseCase getLocalProfileUseCase,
                                 SaveProfileUseCase saveProfileUseCase,
                                 AppPreferences appPreferences,
                                 INavigationManager navigationManager) {
        this.getLocalProfileUseCase = getLocalProfileUseCase;
        this.saveProfileUseCase = saveProfileUseCase;
        this.appPreferences = appPreferences;
        this.navigationManager = navigationManager;
    }

    @Override
    public void init(Activity activity, IFeedSettingsView view, @Nullable Bundle savedState) {
        this.activity = activity;
        this.view = view;

        // Runs on every init, including after recreation with saved state.
        appPreferences.setWasFilterOnboardingShown();

        if (savedState == null) {
            // A fresh start reads both lists from the local profile; after recreation they come
            // from the keys written by saveState, so unsaved ticks survive.
            loadProfile();

        } else {
            allLanguages = savedState.getParcelableArrayList("STATE_ALL_LANGUAGES");
            checkedLanguages = savedState.getStringArrayList("STATE_CHECKED_LANGUAGES");
        }

        showList();

        navigationManager.addScreen(screenKey, screenKey, "feed_filter");
    }

    @Override
    public void onDestroy() {
        viewDestroyed = true;

        navigationManager.removeScreen(screenKey);

        activity = null;
        view = null;
    }

    @Override
    public void onLanguageCheckedStateChanged(final Language language, final boolean checked) {
        if (checked) {
            // The contains check keeps each code at most once, so the single remove below clears
            // it fully.
            if (!checkedLanguages.contains(language.getCode())) {
                checkedLanguages.add(language.getCode());
            }
        } else {
            checkedLanguages.remove(language.getCode());
        }
    }

    @Override
    public void onDoneClicked() {
        // With nothing ticked an error is shown and nothing is saved; the screen stays open.
        if (checkedLanguages.isEmpty()) {
            this.view.showUnselectedError();
            return;
        }

        for (UserLanguage language : allLanguages) {
            // Enabled flags are overwritten on the objects in allLanguages: with ticks [en] and
            // languages en and fr, en becomes enabled and fr disabled.
            language.setEnabled(checkedLanguages.contains(language.getCode()));
        }

        view.setInProgress(true);

        // Only the fourth argument, the language list, is filled in; every other field is passed
        // as null.
        saveProfileUseCase.init(new ProfileBaseFields(null, null, null, allLanguages, null, null));
        saveProfileUseCase.execute(new DefaultSubscriber<Void>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The callback can arrive after onDestroy, so it returns before touching the
                // nulled view.
                if (viewDestroyed) return;

                view.setInProgress(false);
            }

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                if (viewDestroyed) return;

                view.setInProgress(false);
                // refresh feed when returning back
                final Intent chatListRefreshIntent = new Intent("INTENT_REFRESH_FEED");
                // Sent through LocalBroadcastManager, so only receivers registered inside this app
                // for that action get it.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(chatListRefreshIntent);
                view.finish();
            }
        });
    }

    @Override
    public void saveState(Bundle state) {
        // Both lists must be ArrayList instances for these casts; any other List type throws
        // ClassCastException here.
        state.putParcelableArrayList("STATE_ALL_LANGUAGES", (ArrayList<UserLanguage>) allLanguages);
        state.putStringArrayList("STATE_CHECKED_LANGUAGES", (ArrayList<String>) checkedLanguages);
    }

    @Override
    public void onEditLanguagesClick() {
        InputUserInfoActivity.startEditLanguages(activity, REQUEST_CODE_EDIT_TALK_SCREEN);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with this screen's request code is handled; returning true tells the
        // caller the result was consumed, and any other result returns false.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_EDIT_TALK_SCREEN) {
                loadProfile();
                showList();

                return true;
            }
        }

        return false;
    }

    private void loadProfile() {
        getLocalProfileUseCase.execute(this::setProfile);
    }

    /**
     * On first load the enabled flags decide the ticks; later loads keep the user's current ticks
     * and adjust them only for languages that were added or removed.
     */
    private void setProfile(Profile profile) {
        if (allLanguages == null) {
            allLanguages = profile.getLanguages();
            checkedLanguages = new ArrayList<>();
            for (UserLanguage language : allLanguages) {
                if (language.isEnabled()) {
                    checkedLanguages.add(language.getCode());
                }
            }
        } else {
            // Example: old list en and fr with ticks [en], new list en and de; fr is removed from
            // the ticks (a no-op here) and de is added, giving [en, de].
            final List<UserLanguage> newLanguages = profile.getLanguages();
            for (UserLanguage language : allLanguages) {
                if (!isLanguageListContainsLanguageWCode(newLanguages, language.getCode())) {
                    checkedLanguages.remove(language.getCode());
                }
            }
            for (UserLanguage language : newLanguages) {
                if (!isLanguageListContainsLanguageWCode(allLanguages, language.getCode())) {
                    // A language new to the list starts ticked, whatever its own enabled flag
                    // says.
                    checkedLanguages.add(language.getCode());
                }
            }

            allLanguages = newLanguages;
        }
    }

    private void showList() {
        view.showList(allLanguages, checkedLanguages);
    }

    /**
     * Linear scan that compares codes with equals; an empty list gives false.
     */
    private boolean isLanguageListContainsLanguageWCode(List<UserLanguage> languages, String code) {
        for (final UserLanguage language : languages) {
            if (language.getCode().equals(code)) {
                return true;
            }
        }
        return false;
    }
}
