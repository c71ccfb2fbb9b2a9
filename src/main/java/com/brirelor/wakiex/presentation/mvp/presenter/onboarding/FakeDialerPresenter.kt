/*
 * Runs a simulated phone call that plays a recorded message, switching between headset and
 * earpiece and pausing or resuming on headset and proximity sensor events. The first attach
 * subscribes to the record manager's status stream, registers for proximity events and requests
 * transient audio focus. Later attaches only replay the cached status. applyRecordStatus renders
 * each status and then stores it in recordStatus, which canPlaying, showOrHideDialog and
 * hangupClicked read. onPause and onResume use inBg to release and reacquire focus, the wake lock
 * and playback, and onDestroy releases all of them.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.onboarding

import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.model.analytics.AnalyticsCategory
import com.brirelor.wakiex.domain.model.analytics.AnalyticsEvent
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.audio.FakeCallRecordManager.RecordStatus
import com.brirelor.wakiex.presentation.audio.IFakeCallRecordManager
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.ProximityManager
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeDialerContract.IFakeDialerPresenter
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeDialerContract.IFakeDialerView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

class FakeDialerPresenter(
    private val appPreferences: AppPreferences,
    private val audioManager: AudioManager,
    private val sensorManager: SensorManager,
    packageManager: PackageManager,
    private val proximityManager: ProximityManager,
    private val fakeCallRecordManager: IFakeCallRecordManager,
    private val analyticsUseCase: SendAnalyticsUseCase,
    private val topic: Topic)
    : MvpPresenter<IFakeDialerView>(), SensorEventListener, IFakeDialerPresenter {

    /**
     * Set in onPause and cleared in onResume; while true, canPlaying returns false, which blocks
     * play, the dialog and hang-up.
     */
    private var inBg: Boolean = false
    private var isHeadsetPlugged = false
    private var isNear = false
    /**
     * While true, proximityChanged only switches the stream and returns early; it is cleared on
     * the first attach.
     */
    private var firstStart = true

    private val hasProximity = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY)

    private var recordStatus: RecordStatus = RecordStatus.NotLoaded
    private var recordStatusSubscription: Subscription = Subscriptions.empty()
    /**
     * Does nothing, but the same instance must be passed to abandonAudioFocus to release the focus
     * requested with it.
     */
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {  }

    /**
     * Cleared after the dialog is shown once while skipping is allowed, so it is never shown
     * again.
     */
    private var needToShowDialog: Boolean = true
    /**
     * Cleared once playback starts while skipping is allowed, so later proximity changes no longer
     * play or pause.
     */
    private var needToChangeStateOnProximityChanged: Boolean = true

    override fun onViewAttached() {
        // A topic without an author throws NullPointerException here.
        view?.showTalkInfo(topic.title, topic.presetTopic?.darkIcon, topic.author ?: throw NullPointerException())
        changeVolumeControl()
        if (firstStart) {
            firstStart = false
            observeRecordStatus()
            proximityManager.handleWakeLock(isHeadsetPlugged)
            subscribeToProximityUpdates()
            requestAudioFocus()

            if (appPreferences.canSkipOnboardingCall) {
                sendAnalyticsEvent(AnalyticsEvent.RECORD_SKIP_BUTTON_SHOWED)
            }
        } else {
            // On reattach, restores the dialog and call time from the cached status instead of
            // resubscribing.
            showOrHideDialog()
            applyRecordStatus(recordStatus)
        }
    }

    override fun onDestroy() {
        recordStatusSubscription.unsubscribe()
        proximityManager.release()
        fakeCallRecordManager.release()
        unsubscribeFromProximityUpdates()
        releaseAudioFocus()
    }

    override fun onAccuracyChanged(sensor: Sensor, i: Int) {}

    override fun onResume() {
        if (inBg) {
            inBg = false
            requestAudioFocus()
            applyRecordStatus(recordStatus)
            proximityChanged()
            proximityManager.handleWakeLock(isHeadsetPlugged)
            // Without a headset, the proximityChanged call above decides whether to play.
            if (canPlaying() && isHeadsetPlugged) {
                fakeCallRecordManager.play()
            }
        }
    }

    override fun onPause() {
        // Reduces to (plugged or not near) and not ended. Holding the phone to the ear with no
        // headset (isNear true, plugged false) leaves inBg false, so playback keeps going.
        inBg = (!isNear && !isHeadsetPlugged || isHeadsetPlugged) && recordStatus !is RecordStatus.Ended
        if (inBg) {
           fakeCallRecordManager.pause()
            releaseAudioFocus()
            proximityManager.release()
        }
    }

    override fun headsetPlugged(plugged: Boolean) {
        // Without a proximity sensor the call is always treated as played through a headset
        if (isHeadsetPlugged == (!hasProximity || plugged)) {
            // Repeated broadcasts with the same state are ignored, so play and pause are not
            // triggered twice.
            return
        }
        isHeadsetPlugged = !hasProximity || plugged

        (isHeadsetPlugged || isNear).let { streamChanged ->
            changeStreamType(streamChanged)
        }

        // With the phone at the ear, proximityChanged owns play and pause, so only the far case is
        // handled here.
        if (!isNear && canPlaying()) {
            if (isHeadsetPlugged) {
                fakeCallRecordManager.play()
                if (appPreferences.canSkipOnboardingCall) {
                    needToChangeStateOnProximityChanged = false
                }
            } else {
                fakeCallRecordManager.pause()
            }
        }

        proximityManager.handleWakeLock(isHeadsetPlugged)

        // On the first attach the dialog is only updated once the record is playable.
        if (!firstStart || canPlaying()) {
            showOrHideDialog()
        }

    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (sensorEvent.sensor.type == Sensor.TYPE_PROXIMITY) {
            // A reading strictly inside (-maximumRange, maximumRange) counts as near. With a
            // maximum of 5, a value of 0 is near and a value of 5 is far.
            if (sensorEvent.values[0] > -sensorEvent.sensor.maximumRange
                    && sensorEvent.values[0] < sensorEvent.sensor.maximumRange) {
                // Handlers run only on a change between near and far, not on every sensor event.
                if (!isNear) {
                    isNear = true
                    proximityChanged()
                }
            } else if (isNear) {
                isNear = false
                proximityChanged()
            }
        }
    }

    override fun hangupClicked() {
        // Hang-up works only with a headset or when skipping is allowed, and only while playing or
        // paused.
        if ((isHeadsetPlugged || appPreferences.canSkipOnboardingCall) && canPlaying()) {
            view?.callFinished()
            // Converts milliseconds to whole seconds: a Playing progress of 45300 gives 45.
            val currSecs: Int = when (recordStatus) {
                is RecordStatus.Playing -> (recordStatus as RecordStatus.Playing).progress / 1000
                is RecordStatus.Paused -> (recordStatus as RecordStatus.Paused).progress / 1000
                is RecordStatus.Ended -> (recordStatus as RecordStatus.Ended).recordLength / 1000
                else -> 0
            }

            sendAnalyticsEvent(AnalyticsEvent.RECORD_SKIPPED, currSecs.toString())
        }
    }

    private fun proximityChanged() {
        // Always passes false here, unlike headsetPlugged, which passes headset or near.
        changeStreamType(false)

        if (firstStart) {
            return
        }

        showOrHideDialog()
        // Earpiece play and pause follow proximity: near plays and far pauses.
        if (!isHeadsetPlugged && canPlaying() && needToChangeStateOnProximityChanged) {
            if (isNear) {
                fakeCallRecordManager.play()
                if (appPreferences.canSkipOnboardingCall) {
                    needToChangeStateOnProximityChanged = false
                }
            } else {
                fakeCallRecordManager.pause()
            }
        }
    }

    private fun changeStreamType(isNear: Boolean) {
        // A headset plays on the music stream; otherwise the voice call stream drives the
        // earpiece.
        val streamType =  if (isHeadsetPlugged) {
            AudioManager.STREAM_MUSIC
        } else {
            AudioManager.STREAM_VOICE_CALL
        }

        fakeCallRecordManager.changeStreamType(streamType, isNear)
        changeVolumeControl()
    }

    private fun changeVolumeControl() {
        view?.changeVolumeControl(!isHeadsetPlugged)
    }

    /**
     * True only in the foreground with a loaded record that is playing or paused; NotLoaded, Ended
     * and DownloadError all give false.
     */
    private fun canPlaying() = !inBg && (recordStatus is RecordStatus.Playing || recordStatus is RecordStatus.Paused)

    private fun showOrHideDialog() {
        // The dialog appears only when the record is playable and the phone is neither at the ear
        // nor on a headset.
        var showDialog = canPlaying() && !isHeadsetPlugged && !isNear && needToShowDialog

        if (showDialog && needToShowDialog && appPreferences.canSkipOnboardingCall) {
            needToShowDialog = false
        }

        view?.showDialog(showDialog);
    }

    private fun observeRecordStatus() {
        recordStatusSubscription.unsubscribe()
        // Drops any earlier subscription before subscribing, so each status is applied once.
        recordStatusSubscription = fakeCallRecordManager.observeRecordStatus().subscribe { recordStatus ->
            applyRecordStatus(recordStatus)
        }
    }

    private fun applyRecordStatus(recordStatus: RecordStatus) {
        when (recordStatus) {
            is RecordStatus.DownloadError -> {
                view?.callFailed()
            }

            is RecordStatus.Ended -> {
                view?.callFinished()
                sendAnalyticsEvent(AnalyticsEvent.FULL_RECORD_PLAYED)
            }

            is RecordStatus.Playing -> {
                // Shows remaining whole seconds: a length of 60000 and progress of 15500 give 44.
                view?.updateCallTime(((recordStatus.recordLength - recordStatus.progress) / 1000))
            }

            is RecordStatus.Paused -> {
                view?.updateCallTime(((recordStatus.recordLength - recordStatus.progress) / 1000))
                // A Paused status right after NotLoaded means the record has just loaded. It
                // starts at once if a headset is plugged or the phone is near.
                if (this.recordStatus is RecordStatus.NotLoaded && (isHeadsetPlugged || isNear)) {
                    fakeCallRecordManager.play()
                    if (appPreferences.canSkipOnboardingCall) {
                        needToChangeStateOnProximityChanged = false
                    }
                } else {
                    // Otherwise it re-checks the dialog once, one second later, on the main
                    // thread.
                    Observable.interval(1, TimeUnit.SECONDS, Schedulers.computation())
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                showOrHideDialog()
                            }
                }
            }

            else -> {
                // Any other status, such as NotLoaded, clears the call time.
                view?.updateCallTime(null)
            }
        }

        // Stored after rendering, so the Paused branch above can compare against the previous
        // status.
        this.recordStatus = recordStatus
    }

    private fun subscribeToProximityUpdates() {
        // Devices without a proximity sensor never register, so isNear stays false.
        if (hasProximity) {
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                    SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    private fun unsubscribeFromProximityUpdates() {
        if (hasProximity) {
            sensorManager.unregisterListener(this)
        }
    }

    private fun requestAudioFocus() {
        // Requests transient focus on the music stream, whichever stream playback then uses.
        audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    private fun releaseAudioFocus() {
        audioManager.abandonAudioFocus(audioFocusChangeListener)
    }

    /**
     * The label defaults to "1". init must run before executeSilently, because the use case is
     * configured first and then run.
     */
    private fun sendAnalyticsEvent(event: String, label: String = "1") {
        analyticsUseCase.init(AnalyticsCategory.GIVER_ONBOARD, event, label, null)
        analyticsUseCase.executeSilently()
    }
}
