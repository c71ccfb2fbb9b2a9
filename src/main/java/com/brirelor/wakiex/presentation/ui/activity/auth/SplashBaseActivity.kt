/*
 * Base for splash-style screens. It sets the subclass layout, hides the action bar and paints the
 * splash view with a SplashDrawable. The drawable runs only between onStart and onStop, and its
 * two bitmaps are recycled in onDestroy.
 */
package com.brirelor.wakiex.presentation.ui.activity.auth

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.drawable.SplashDrawable

import unnamed.BaseToolbarActivity
import androidx.core.view.WindowInsetsCompat
import kotterknife.bindView

abstract class SplashBaseActivity : BaseToolbarActivity() {

    private val splashBackgroundView by bindView<View>(R.id.splash_bg)

    abstract fun getLayoutId(): Int

    /**
     * Created on first use, then shared by onCreate, onStart, onStop and onDestroy.
     */
    private val splashProperties by lazy(LazyThreadSafetyMode.NONE) { SplashDrawable(this) }
    final override fun isSlideInEnabled(): Boolean {
        return true
    }

    override fun isDialerEnabled(): Boolean {
        return false
    }

    override fun isProfileAllowed(): Boolean {
        return false
    }

    override fun onApplyInsets(insets: WindowInsetsCompat, keyboardHeight: Float?) {
        // Only the top of these insets is used, as the toolbar wrapper's top margin. The other
        // sides and keyboardHeight are ignored.
        val edgeInsets = insets.getInsets(519)
        toolbarWrapper?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = edgeInsets.top
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before splashBackgroundView is read, since that view is looked up
        // in it.
        setContentView(getLayoutId())
        supportActionBar?.hide()
        setToolbarElevation(false)
        splashBackgroundView.background = splashProperties
    }

    override fun onDestroy() {
        super.onDestroy()
        splashProperties.apply {
            backgroundBitmap?.recycle()
            foregroundBitmap?.recycle()
        }
    }

    override fun onStart() {
        super.onStart()
        splashProperties.start()
    }

    override fun onStop() {
        super.onStop()
        splashProperties.stop()
    }
}
