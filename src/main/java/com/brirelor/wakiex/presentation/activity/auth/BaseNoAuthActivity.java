/*
 * Shared base for the signed-out screens, parameterised by presenter type. It links the
 * presenter's lifecycle, the loader, error toasts and activity results to the Android activity.
 * The presenter calls back through the view interface methods here, and onDestroy releases it.
 */
package com.brirelor.wakiex.presentation.activity.auth;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.activity.base.BaseSplashActivity;
import com.brirelor.wakiex.presentation.presenter.auth.IBaseNoAuthPresenter;
import com.brirelor.wakiex.presentation.view.auth.IBaseNoAuthView;

public abstract class BaseNoAuthActivity<PRESENTER extends IBaseNoAuthPresenter> extends BaseSplashActivity<PRESENTER> implements IBaseNoAuthView{

    @BindView(R.id.progress_view)
    View progressView;
    @BindView(R.id.login_buttons_panel)
    View buttonsPanel;

    private AlertDialog permissionsDeniedDialog;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told to clean up and is then dropped, so nothing in this class may
        // reach it after onDestroy.
        presenter.onDestroy();
        presenter = null;
        dismissPermissionsDeniedDialog();
    }

    @Override
    public void showLoader(boolean show) {
        // While loading, the buttons turn INVISIBLE and keep their layout space. The progress view
        // is GONE when idle and takes no space, so the buttons do not shift when the loader hides.
        buttonsPanel.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSocialError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void dismissPermissionsDeniedDialog() {
        if (permissionsDeniedDialog == null) return;
        permissionsDeniedDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(presenter.onActivityResult(requestCode, resultCode, data)){
            return;
        }
    }
}
