/*
 * Contract for the splash presenter: init starts its work with a context and view, and onDestroy
 * stops it.
 */
package com.brirelor.wakiex.presentation.presenter;

import android.content.Context;

import com.brirelor.wakiex.presentation.view.ISplashView;

public interface ISplashPresenter {

    void init(final Context context, final ISplashView view);

    void onDestroy();

}
