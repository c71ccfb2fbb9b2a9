/*
 * Defines the picker presenter contract: setup with codes to exclude and the edit flag, loading or
 * retrying, selecting by position, and teardown.
 */
package com.brirelor.wakiex.presentation.presenter.language;

import android.content.Context;

import com.brirelor.wakiex.presentation.view.languages.ILanguagesView;

import java.util.List;

public interface ILanguagesPresenter {

    void init(Context context, ILanguagesView languagesView,
              List<String> excludeLanguages, Boolean isEdit);

    void onDestroy();

    void loadLanguages();

    void onLanguageClick(int position);
}
