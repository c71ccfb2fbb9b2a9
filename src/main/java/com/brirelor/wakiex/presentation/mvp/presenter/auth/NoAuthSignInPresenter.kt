/*
 * Presents the sign-in variant of the unauthenticated screens. It hands all eight dependencies,
 * unchanged and in the same order, to BaseNoAuthPresenter and adds only two overrides. The
 * first-start hook does nothing for this screen. The back-to-registration action simply finishes
 * the view.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetAuthAgreementUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaAppleUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaFacebookUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaGoogleUseCase
import com.brirelor.wakiex.domain.interactor.auth.UpdateAuthAgreementUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignInContract.INoAuthSignInPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignInContract.INoAuthSignInView
import com.brirelor.wakiex.presentation.preferences.AppPreferences

/**
 * The constructor parameters are not kept as properties here; they exist only to be forwarded to
 * the base constructor.
 */
class NoAuthSignInPresenter(
        appPreferences: AppPreferences,
        loginViaFacebookUseCase: LoginViaFacebookUseCase,
        loginViaGoogleUseCase: LoginViaGoogleUseCase,
        loginViaAppleUseCase: LoginViaAppleUseCase,
        getLocalProfileUseCase: GetLocalProfileUseCase,
        getAuthAgreementUseCase: GetAuthAgreementUseCase,
        updateAuthAgreementUseCase: UpdateAuthAgreementUseCase,
        sendAnalyticsUseCase: SendAnalyticsUseCase
) : BaseNoAuthPresenter<INoAuthSignInView>(
        appPreferences,
        loginViaFacebookUseCase,
        loginViaGoogleUseCase,
        loginViaAppleUseCase,
        getLocalProfileUseCase,
        getAuthAgreementUseCase,
        updateAuthAgreementUseCase,
        sendAnalyticsUseCase
), INoAuthSignInPresenter {

    override fun onFirstStarted() {}

    /**
     * Only closes the view; no navigation call or analytics event is made from this presenter.
     */
    override fun onBackToRegistrationClicked() {
        view?.finish()
    }
}
