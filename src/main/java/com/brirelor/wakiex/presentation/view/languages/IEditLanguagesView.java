/*
 * Contract for editing languages: whole native and level lists are shown, then single rows are
 * updated or inserted by position. Done-button, progress and loading states are driven alongside.
 */
package com.brirelor.wakiex.presentation.view.languages;

import com.brirelor.wakiex.domain.model.users.UserLanguage;

import java.util.List;

public interface IEditLanguagesView {

    void showNativeList(List<UserLanguage> native_languages);

    void showLevelList(List<UserLanguage> offers);

    void onLanguageChanged(int position);

    void onLanguageInserted(int position);

    void setDoneEnabled(boolean enabled);

    void setInProgress(boolean inProgress);

    void showLoadingError();

    void showLoader();

}
