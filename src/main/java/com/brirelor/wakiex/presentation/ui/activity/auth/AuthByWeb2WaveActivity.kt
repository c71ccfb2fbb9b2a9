package com.brirelor.wakiex.presentation.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity
import unnamed.BasePresenter
import unnamed.CachedProvider
import unnamed.ComponentProvider
import unnamed.Injector
import unnamed.InsetsEvent
import unnamed.StringArgModule
import unnamed.Web2WavePresenterFactory
import unnamed.WebTokenLoginHandler

class AuthByWeb2WaveActivity : SplashBaseActivity() {

    override fun createPresenter(): BasePresenter {
        // Starting this activity without a USER_ID extra throws here.
        val userId = intent.getStringExtra(ARG_USER_ID)!!
        val component = Injector.getComponent(this)
        val userIdModule = StringArgModule(userId, 1)
        val provider = ComponentProvider(component, 10)
        val provider2 = ComponentProvider(component, 9)
        val provider3 = ComponentProvider(component, 8)
        val provider4 = ComponentProvider(component, 7)
        return (CachedProvider.of(
            Web2WavePresenterFactory(userIdModule, provider, provider2, provider3, provider4, 0)
        ) as CachedProvider).get() as WebTokenLoginHandler
    }

    override fun getPresenterView(): Any = this

    override fun getLayoutId() = R.layout.activity_auth_by_web2wave

    override fun onApplyInsets(insets: InsetsEvent, fraction: Float?) {
        super.onApplyInsets(insets, fraction)
        val statusBar = insets.insets.getInsets(519)
        with(rootView) {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBar.top
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        windowContent?.background = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 12312 is handled here. Every other result goes straight to super.
        if (requestCode == 12312) {
            // With no presenter yet, the result is dropped.
            val presenter = presenterHolder.presenter as WebTokenLoginHandler?
            if (presenter != null) {
                when (resultCode) {
                    // RESULT_OK opens the main screen but does not finish this activity.
                    // RESULT_FIRST_USER only finishes it. RESULT_CANCELED and any other code do
                    // nothing.
                    Activity.RESULT_OK -> {
                        val activity = presenter.view as AuthByWeb2WaveActivity?
                        activity?.startActivity(MainActivity.createIntent(activity, null))
                    }
                    Activity.RESULT_FIRST_USER -> (presenter.view as AuthByWeb2WaveActivity?)?.finish()
                }
            }
        }
        // Reached for every request code, after any handling above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private companion object {
        const val ARG_USER_ID = "USER_ID"
    }
}
