/*
 * Declares the presenter contract for profile editing: bind to a context and view, release them on
 * destroy, and save the entered fields.
 */
package com.brirelor.wakiex.presentation.presenter.profile;

import android.content.Context;

import com.brirelor.wakiex.domain.model.datetime.WDate;
import com.brirelor.wakiex.domain.model.users.Gender;
import com.brirelor.wakiex.presentation.view.IProfileEditView;

public interface IProfileEditPresenter {
    void init(Context appContext, IProfileEditView view);
    void onDestroy();

    void saveProfile(String name, WDate birthdate, Gender gender);
}
