/*
 * Defines the contract between the edit-languages screen and its presenter: lifecycle, button
 * actions, state saving and activity results. It extends the level adapter's native-change click
 * listener and the level-changed listener, so one presenter can be set directly as the list's
 * callback.
 */
package com.brirelor.wakiex.presentation.presenter.language;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brirelor.wakiex.presentation.adapter.LanguagesLevelAdapter;
import com.brirelor.wakiex.presentation.ui.widget.language.OnLanguageLevelChangedListener;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;
import com.brirelor.wakiex.presentation.view.languages.IEditLanguagesView;

public interface IEditLanguagesPresenter extends
        LanguagesLevelAdapter.OnNativeLanguageChangeClickListener,
        OnLanguageLevelChangedListener {

    void init(Fragment fragment, IEditLanguagesView editLanguagesView,
              IInputUserInfoView inputUserInfoView, boolean isEdit,
              Bundle savedInstanceState);

    void onDestroy();

    void retryLoadLanguages();

    void onAddLanguageClicked();

    void onDoneClicked();

    void saveState(Bundle outState);

    void changeNativeLanguage();

    /**
     * Returns true only when the result was consumed here.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
