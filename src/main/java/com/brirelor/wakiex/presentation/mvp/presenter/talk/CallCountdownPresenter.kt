/*
 * Drives the countdown screen for an incoming private-talk request. On first attach it starts
 * loading the local profile, shows the talk info and alerts by sound and vibration according to
 * the ringer mode. The view reports the microphone permission result. Granting starts the
 * countdown and a private talk session, and the session's Finished or Destroyed state closes the
 * screen. Accepting confirms the call after a short delay and opens the dialer, while declining,
 * or a denied permission, cancels the request. The MediaPlayer and the talk state subscription are
 * released in onDestroy.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.talk

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import com.brirelor.android.R
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.ConfirmGiverCallUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.Assets
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.talk.CallCountdownContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession.TalkState
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.TimeUnit

class CallCountdownPresenter (
        private val confirmGiverCallUseCase: ConfirmGiverCallUseCase,
        private val cancelGiverRequestUseCase: CancelGiverRequestUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val talkSessionManager: TalkSessionManager,
        private val vibrator: Vibrator,
        private val audioManager: AudioManager,
        private val privateTalkData: PrivateTalkData,
        private val startTalkResponse: StartTalkResponse
) : MvpPresenter<CallCountdownContract.ICallCountdownView>(), CallCountdownContract.ICallCountdownPresenter {

    /**
     * Keeps the profile load and the alert to the first attach, so a reattached view does not ring
     * again.
     */
    private var firstStart = true
    /**
     * Set only once startPrivateTalk has returned a session, and read by onPause.
     */
    private var isCallStarted: Boolean = false
    /**
     * Set before the dialer opens, so the onPause that comes from leaving for the dialer does not
     * hang up the session.
     */
    private var accepted: Boolean = false

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Assigned only in the profile use case callback. startCall reads it, so that callback must
     * have run before onMicPermissionsGranted, or Kotlin throws on the uninitialized lateinit.
     */
    private lateinit var profile: Profile
    private var voipCallStateSubscription: Subscription? = null

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            getLocalProfileUseCase.executeBy({ profile = it })
            view?.showTalkInfo(privateTalkData.title!!, privateTalkData.icon, privateTalkData.partner)
            // The comparison with true treats a missing view as no permission.
            notifyAboutIncomingRequest(view?.checkMicPermissions() == true)
        }
    }

    override fun onDestroy() {
        stopMediaPlayerIfNeeded()
        voipCallStateSubscription?.unsubscribe()
    }

    override fun onPause() {
        // A pause after the session has started but before acceptance hangs it up and closes the
        // screen.
        if (isCallStarted && !accepted) {
            val talkSession = talkSessionManager.getPrivateTalkSession(privateTalkData)
            talkSession?.hangUp()
            view?.stopCountdown()
            view?.finish()
        }
    }

    override fun onMicPermissionsGranted() {
        view?.startCountdown()
        startCall()
    }

    override fun onMicPermissionsDenied() {
        declineCall()
    }

    override fun acceptCall() {
        // Repeated taps confirm the call only once.
        if (accepted) return

        accepted = true

        // The confirm request is sent on the main thread 150 ms later, while the dialer opens and
        // the screen finishes right away.
        Observable.just(Unit)
                .delay(150, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    confirmGiverCallUseCase.init(privateTalkData.contentId)
                    confirmGiverCallUseCase.executeSilently()
                }

        view?.openDialerScreen(privateTalkData)
        view?.stopCountdown()
        view?.finish()
    }

    override fun declineCall() {
        cancelGiverRequestUseCase.init(privateTalkData.contentId)
        cancelGiverRequestUseCase.executeSilently()
        view?.showDeclineToast(privateTalkData.partner)
        view?.stopCountdown()
        view?.finish()
    }

    private fun startCall() {
        // A null session means nothing started, so the countdown stops and the screen closes.
        val privateTalkSession = talkSessionManager.startPrivateTalk(profile, privateTalkData, startTalkResponse.voipHost, startTalkResponse.callstring, startTalkResponse.lostcallTimeout)
        if (privateTalkSession != null) {
            isCallStarted = true

            // The subscription is kept so onDestroy can unsubscribe it.
            voipCallStateSubscription = privateTalkSession.talkState.subscribe { talkState ->
                if (talkState is TalkState.Finished || talkState is TalkState.Destroyed) {
                    view?.stopCountdown()
                    view?.finish()
                }
            }
        } else {
            view?.stopCountdown()
            view?.finish()
        }
    }

    private fun notifyAboutIncomingRequest(micPermissionsGranted: Boolean) {
        // Any other ringer mode, such as silent, gives no alert.
        when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_VIBRATE -> vibrate()
            AudioManager.RINGER_MODE_NORMAL -> {
                playIncomingRequestSound(micPermissionsGranted)
                vibrate()
            }
        }
    }

    /**
     * Creation failures are logged and leave mediaPlayer null, so playSound then skips playback.
     */
    private fun createMediaPlayerIfNeeded() {
        if (mediaPlayer == null) {
            try {
                mediaPlayer = MediaPlayer()
            } catch (e: IllegalArgumentException) {
                Timber.w(e, "Failed to create MediaPlayer.")
            } catch (e: SecurityException) {
                Timber.w(e, "Failed to create MediaPlayer.")
            }
        }
    }

    private fun playIncomingRequestSound(micPermissionsGranted: Boolean) {
        playSound(R.raw.talk_requested_request)
    }

    private fun vibrate() {
        vibrator.vibrate(300L)
    }

    private fun playSound(rawResId: Int) {
        createMediaPlayerIfNeeded()
        mediaPlayer?.let { mediaPlayer ->
            try {
                // The player is reset before a new data source is set, so one instance can be
                // reused for each sound.
                mediaPlayer.reset()
                mediaPlayer.setDataSource(App.get(), Assets.getUriFromRawResId(rawResId))
                // prepare is synchronous. An IOException from setDataSource or prepare is logged
                // and no sound plays.
                mediaPlayer.prepare()
                mediaPlayer.start()
            } catch (e: IOException) {
                Timber.w(e, "Failed to prepare MediaPlayer.")
            }
        }
    }

    private fun stopMediaPlayerIfNeeded() {
        // Nulling after release means a later playSound creates a fresh player.
        mediaPlayer?.release()
        mediaPlayer = null
    }

}
