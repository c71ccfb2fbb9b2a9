/*
 * Contract for a language-list screen: showing the lists, an unselected-choice error, a progress
 * flag and finishing.
 */
package com.brirelor.wakiex.presentation.view;

import com.brirelor.wakiex.domain.model.users.UserLanguage;

import java.util.List;

public interface IFeedSettingsView {

    void showList(List<UserLanguage> languagesUserWants,
                  List<String> allLanguagesCodes);

    void showUnselectedError();

    void setInProgress(boolean inProgress);

    void finish();

}
