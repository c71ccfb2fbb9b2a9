/*
 * Supplies the onboarding fake-dialer presenter to Dagger. It combines preferences, Android system
 * services, audio and analytics collaborators from the graph with a Topic held by the module
 * instance. Because the module takes a constructor argument, Dagger cannot create it by itself, so
 * whoever builds the component must pass an instance in. Every presenter that instance provides
 * shares its one Topic.
 */
package com.brirelor.wakiex.presentation.dagger.module.onboarding

import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.media.AudioManager

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.audio.IFakeCallRecordManager
import com.brirelor.wakiex.presentation.helper.ProximityManager
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeDialerContract
import com.brirelor.wakiex.presentation.mvp.presenter.onboarding.FakeDialerPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import dagger.Module
import dagger.Provides

@Module
class FakeDialerModule (private val topic: Topic) {

    /**
     * The method is unscoped, so each injection request builds a new presenter. Returning the
     * contract interface keeps callers off the concrete class.
     */
    @Provides
    fun provideFakeDialerPresenter(
            appPreferences: AppPreferences,
            audioManager: AudioManager,
            sensorManager: SensorManager,
            packageManager: PackageManager,
            proximityManager: ProximityManager,
            fakeCallRecordManager: IFakeCallRecordManager,
            analyticsUseCase: SendAnalyticsUseCase
    ): FakeDialerContract.IFakeDialerPresenter {
        return FakeDialerPresenter(appPreferences, audioManager, sensorManager,
                packageManager, proximityManager, fakeCallRecordManager, analyticsUseCase, topic)
    }
}
