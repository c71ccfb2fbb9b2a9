/*
 * Base for splash-style screens: a subclass supplies its layout through layoutResId, and onCreate
 * inflates it, hides the action bar and its shadow, and puts a SplashDrawable behind the splash_bg
 * view. The drawable's lifecycle follows the activity's: start in onStart, stop in onStop, and
 * recycleBitmaps in onDestroy. The flag overrides turn off authentication, talk requests and game
 * invitations for these screens.
 */
package com.brirelor.wakiex.presentation.ui.activity.auth

import android.os.Bundle
import android.view.View

import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.drawable.SplashDrawable

import kotterknife.bindView

abstract class BaseSplashActivity<VIEW, PRESENTER : IMvpPresenter<in VIEW>>
    : BaseActivity<VIEW, PRESENTER>() {

    private val splashBackgroundView: View by bindView(R.id.splash_bg)

    /**
     * Built on first access, which is the background assignment in onCreate.
     */
    private val splashDrawable by fastLazy { SplashDrawable(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before splashBackgroundView is read, because the bound view is looked up
        // in the inflated content.
        setContentView(layoutResId)

        supportActionBar?.hide()
        showToolbarShadow(false)
        splashBackgroundView.background = splashDrawable
    }

    override fun onStart() {
        super.onStart()
        splashDrawable.start()
    }

    override fun onStop() {
        super.onStop()
        splashDrawable.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs last, after the final stop, so the drawable's bitmaps are not used again.
        splashDrawable.recycleBitmaps()
    }

    override val isOverlayActionBar: Boolean = true

    override val isScreenAuthenticated: Boolean = false

    override val isShowTalkRequests: Boolean = false

    override val canShowBytesunGameInvitations: Boolean = false

    protected abstract val layoutResId: Int
}
