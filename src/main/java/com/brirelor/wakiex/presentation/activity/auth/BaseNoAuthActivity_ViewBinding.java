/*
 * Binds the progress view and the buttons panel of a no-auth screen to their fields after the
 * parent binding has run. A missing view id throws instead of leaving a null field.
 */
package com.brirelor.wakiex.presentation.activity.auth;

import android.view.View;

import butterknife.internal.Utils;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.activity.base.BaseSplashActivity_ViewBinding;

public class BaseNoAuthActivity_ViewBinding extends BaseSplashActivity_ViewBinding {

    private BaseNoAuthActivity target;

    public BaseNoAuthActivity_ViewBinding(BaseNoAuthActivity target, View view) {
        super(target, view);

        this.target = target;

        target.progressView = Utils.findRequiredView(view, R.id.progress_view, "field 'progressView'");
        target.buttonsPanel = Utils.findRequiredView(view, R.id.login_buttons_panel, "field 'buttonsPanel'");
    }
}
