/*
 * Contract for a language picker: loading, success and error states for the list, and returning
 * the chosen Language.
 */
package com.brirelor.wakiex.presentation.view.languages;

import com.brirelor.wakiex.domain.model.Language;

import java.util.List;

public interface ILanguagesView {

    void onLanguagesLoadSuccess(List<Language> languages);

    void onLanguagesLoadError(Throwable throwable);

    void onLanguagesLoadInProgress();

    void returnResult(Language language);

}
