/*
 * Contract for the presenter of the logged-out screen: social join actions, teardown, and
 * forwarding of activity results.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.content.Intent;

public interface IBaseNoAuthPresenter {

    void onDestroy();

    /**
     * @return if result was handled here
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void joinViaFb();

    void joinViaGoogle();

    void joinViaTwitter();
}
