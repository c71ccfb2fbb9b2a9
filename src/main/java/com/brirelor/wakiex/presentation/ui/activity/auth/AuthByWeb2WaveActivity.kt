/*
 * Hosts the sign-in step for a user whose id arrives in the USER_ID extra; that id builds the
 * presenter's Dagger module. The presenter decides what comes next: the required-fields screen,
 * which is started for a result, the no-auth screen or the main screen. It can also ask this view
 * whether notifications may be posted. The result code from the required-fields screen comes back
 * through onActivityResult and goes to the presenter.
 */
package com.brirelor.wakiex.presentation.ui.activity.auth

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerAuthByWeb2WaveComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.AuthByWeb2WaveModule
import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByWeb2WaveContract.IAuthByWeb2WavePresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByWeb2WaveContract.IAuthByWeb2WaveView
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity
import java.io.Serializable

class AuthByWeb2WaveActivity : BaseSplashActivity<IAuthByWeb2WaveView, IAuthByWeb2WavePresenter>(), IAuthByWeb2WaveView {

    override fun initializePresenter(): IAuthByWeb2WavePresenter {
        // The !! throws NullPointerException when the activity is started without the USER_ID
        // extra.
        val userId = intent.getStringExtra(ARG_USER_ID)!!
        return DaggerAuthByWeb2WaveComponent.builder()
                .appComponent(appComponent)
                .authByWeb2WaveModule(AuthByWeb2WaveModule(userId))
                .build()
                .getPresenter()
    }

    override fun provideView(): IAuthByWeb2WaveView = this

    override val layoutResId = R.layout.activity_auth_by_web2wave

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the content view's background, as the one-time token screen does.
        findViewById<View>(android.R.id.content)?.background = null
    }

    /**
     * Below API 33 the POST_NOTIFICATIONS runtime permission does not exist, so the check passes;
     * from API 33 it passes only when the permission is granted.
     */
    override fun checkNotificationPermissions(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The presenter passes the notification request, the pay popup and the calls tutorial in the
     * three flags, in that order.
     */
    override fun openInputRequiredFieldsScreen(requiredFields: List<ProfileRequiredField>?, needGender: Boolean, needLanguages: Boolean, needPhoto: Boolean) {
        // A null list is replaced by an empty one because InputRequiredFieldsActivity reads this
        // extra with !!; request code 12312 must match the one checked in onActivityResult.
        startActivityForResult(
            Intent(this, InputRequiredFieldsActivity::class.java)
                .putExtra("ARG_REQUIRED_FIELDS", (requiredFields ?: emptyList()) as Serializable)
                .putExtra("ARG_REQUEST_NOTIFICATIONS", needGender)
                .putExtra("ARG_SHOW_PAY_POPUP", needLanguages)
                .putExtra("ARG_SHOW_TUTOR", needPhoto),
            12312
        )
    }

    override fun openNoAuthScreen() {
        NoAuthSignUpActivity.start(this)
    }

    override fun openMainScreen() {
        startActivity(MainActivity.createIntent(this, null))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 12312 is handled here: RESULT_OK opens the main screen, RESULT_FIRST_USER
        // finishes. Every result also goes to super.
        if (requestCode == 12312) {
            // Only the raw result code is passed on; the returned data intent is not read.
            presenter?.inputScreenResultReceived(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private companion object {
        /**
         * The constant is private to this class, so any other code that builds an intent for this
         * screen must use the same literal key.
         */
        const val ARG_USER_ID = "USER_ID"
    }
}
