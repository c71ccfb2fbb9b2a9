/*
 * Screen callbacks for user-info input: takeoff status updates, login completion and moving on.
 */
package com.brirelor.wakiex.presentation.view.auth;

import com.brirelor.wakiex.domain.model.TakeoffStatus;

public interface IInputUserInfoView {

    void onTakeoffUpdated(TakeoffStatus takeoffStatus);

    void onLoggedIn();

    void nextOrFinish();

}
