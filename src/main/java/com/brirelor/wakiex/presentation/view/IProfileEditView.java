/*
 * Contract for a screen filled from a Profile, with a progress flag and a finish call.
 */
package com.brirelor.wakiex.presentation.view;

import com.brirelor.wakiex.domain.model.users.profile.Profile;

public interface IProfileEditView {

    void init(Profile profile);

    void setInProgress(boolean inProgress);

    void finish();

}
