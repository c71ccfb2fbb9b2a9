/*
 * Binds the settings presenter interface to its concrete presenter for Dagger. The module holds no
 * state of its own: the component resolves all fifteen collaborators, from profile, logout and
 * payment use cases to socket, billing, clipboard and call-session helpers. So the module can be
 * created with no arguments, and the provider only forwards these collaborators to the presenter
 * constructor.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings

import android.content.ClipboardManager
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.LogoutUseCase
import com.brirelor.wakiex.domain.interactor.pay.RestorePaymentsUseCase
import com.brirelor.wakiex.domain.interactor.pay.TransferSubscriptionUseCase
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.settings.SettingsContract.ISettingsPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.settings.SettingsPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import dagger.Module
import dagger.Provides

@Module
open class SettingsModule {

    /**
     * Without a scope annotation, Dagger calls this for each request, so two injection sites
     * receive two separate presenters. Any component that installs this module must be able to
     * supply all fifteen parameter types, or building the graph fails.
     */
    @Provides
    fun provideSettingsPresenter(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            saveProfileUseCase: SaveProfileUseCase,
            logoutUseCase: LogoutUseCase,
            restorePaymentsUseCase: RestorePaymentsUseCase,
            transferSubscriptionUseCase: TransferSubscriptionUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            updateZendeskDataUseCase: UpdateZendeskDataUseCase,
            wsMessageHandler: WsMessageHandler,
            appPreferences: AppPreferences,
            navigationManger: INavigationManager,
            billingManager: IBillingManager,
            paidFeaturesManager: IPaidFeaturesManager,
            clipboardManager: ClipboardManager,
            talkSessionManager: TalkSessionManager
    ): ISettingsPresenter {
        // Arguments are positional and must follow the presenter constructor's order. The
        // parameter spelled navigationManger is the INavigationManager binding.
        return SettingsPresenter(
                getLocalProfileUseCase,
                saveProfileUseCase,
                logoutUseCase,
                restorePaymentsUseCase,
                transferSubscriptionUseCase,
                sendAnalyticsUseCase,
                getLocalTakeoffStatusUseCase,
                updateZendeskDataUseCase,
                wsMessageHandler,
                appPreferences,
                navigationManger,
                billingManager,
                paidFeaturesManager,
                clipboardManager,
                talkSessionManager
        )
    }
}
