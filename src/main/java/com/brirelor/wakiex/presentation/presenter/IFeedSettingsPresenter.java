/*
 * Contract for the feed language filter presenter: lifecycle calls (init with an optional saved
 * Bundle, saveState, onDestroy), the user's actions, and activity results, which onActivityResult
 * reports as handled by returning true.
 */
package com.brirelor.wakiex.presentation.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brirelor.wakiex.domain.model.Language;
import com.brirelor.wakiex.presentation.view.IFeedSettingsView;

public interface IFeedSettingsPresenter {

    void init(Activity activity, IFeedSettingsView view, @Nullable Bundle savedState);

    void onDestroy();

    void onLanguageCheckedStateChanged(final Language language, final boolean checked);

    void onDoneClicked();

    void saveState(Bundle state);

    void onEditLanguagesClick();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

}
