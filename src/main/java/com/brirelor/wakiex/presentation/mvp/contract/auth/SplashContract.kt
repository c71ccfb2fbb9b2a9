/*
 * Declares the splash view and presenter. The presenter reacts to onResume and to the result of a
 * notification permission request. The view routes to the main, no-auth or
 * openAuthByWeb2WaveScreen screen, shows a takeoff error or copies WAV assets.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface SplashContract {

    interface ISplashView {
        fun openMainScreen()
        fun openNoAuthScreen(requestPermissions: Boolean)
        fun openAuthByWeb2WaveScreen(url: String)
        fun showTakeoffError()
        fun requestNotificationPermissionsIfNotRequested()
        fun copyWavAssets()
    }

    interface ISplashPresenter : IMvpPresenter<ISplashView> {
        fun onResume()
        fun notificationPermissionRequested(allowed: Boolean, firstRequest: Boolean)
    }
}
