package com.brirelor.wakiex.presentation.ui.activity.auth

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.model.ScreenName
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity
import unnamed.ActivityLifecycleHolder
import unnamed.AuthByOneTimeTokenPresenter
import unnamed.AuthPresenterFactory
import unnamed.BasePresenter
import unnamed.BundleFactory
import unnamed.CachedProvider
import unnamed.ComponentIndexProvider
import unnamed.ComponentProvider
import unnamed.ConnectionCallbackDispatcher
import unnamed.GoogleApiClientBuilder
import unnamed.GoogleSignInApis
import unnamed.Injector
import unnamed.InsetsEvent
import unnamed.PromocodeRequest
import unnamed.RequestHolder2

class AuthByOneTimeTokenActivity : SplashBaseActivity() {

    lateinit var googleApiClient: RequestHolder2
    var signInStarted = false
    val connectionListener = ConnectionCallbackDispatcher(0, this)

    override fun getLayoutId() = R.layout.activity_auth_by_onetime_token

    fun startRouterActivity() {
        // The screen name travels nested: a bundle holding ARG_SCREEN_NAME is itself stored under
        // the same key.
        val screenArgs = BundleFactory.create("ARG_SCREEN_NAME", ScreenName.CURRENT_SCREEN)
        // The current time as the action gives every launch a distinct action, so
        // Intent.filterEquals never treats two launches as the same intent.
        startActivity(
            Intent(this, RouterActivity::class.java)
                .putExtra("ARG_SCREEN_NAME", screenArgs)
                .putExtra("PUSH_ID", null as String?)
                .setAction(System.currentTimeMillis().toString())
        )
    }

    override fun createPresenter(): BasePresenter {
        val component = Injector.getComponent(this)
        // With no data URI this passes the string "null", not a null value.
        val promocode = PromocodeRequest(intent.data.toString())
        val provider = ComponentProvider(component, 4)
        val provider2 = ComponentProvider(component, 0)
        val indexProvider = ComponentIndexProvider(component, 29)
        val provider3 = ComponentProvider(component, 2)
        val provider4 = ComponentProvider(component, 1)
        val provider5 = ComponentProvider(component, 6)
        val provider6 = ComponentProvider(component, 3)
        val indexProvider2 = ComponentIndexProvider(component, 28)
        val provider7 = ComponentProvider(component, 5)
        return (CachedProvider.of(
            AuthPresenterFactory(
                promocode, provider, provider2, indexProvider, provider3, provider4,
                provider5, provider6, indexProvider2, provider7, 0
            )
        ) as CachedProvider).get() as AuthByOneTimeTokenPresenter
    }

    override fun getPresenterView(): Any = this

    override fun onApplyInsets(insets: InsetsEvent, fraction: Float?) {
        super.onApplyInsets(insets, fraction)
        // Only the top of these insets is used. It becomes the root's top margin so content starts
        // below it.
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

        // Asks Google sign-in for an ID token issued for server_client_id, plus the profile and
        // email.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestProfile()
            .requestEmail()
            .build()

        val builder = GoogleApiClientBuilder(this)
        val lifecycleHolder = ActivityLifecycleHolder(this)
        builder.clientId = 0
        builder.connectionFailedListener = connectionListener
        builder.lifecycleHolder = lifecycleHolder
        builder.addApi(GoogleSignInApis.SIGN_IN_API, gso)
        googleApiClient = builder.build()
        googleApiClient.addConnectionFailedListener(connectionListener)
        // Connection failures are reported to connectionListener, which is registered both on the
        // builder and on the built client.
        googleApiClient.connect()
    }
}
