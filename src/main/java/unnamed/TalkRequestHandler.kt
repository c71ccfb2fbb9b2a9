/*
 * Routes one callback argument to a TalkRequestNotificationPresenter, with caseIndex choosing how
 * the argument is cast and which presenter state it updates. Each branch casts arg to the type it
 * expects, so a mismatched argument ends in a ClassCastException. A new notification is announced
 * with sound and vibration according to the ringer mode, reusing a MediaPlayer kept on the
 * presenter. invoke always returns Unit.
 */
package unnamed

import com.brirelor.wakiex.presentation.foundation.Assets
import timber.log.Timber
import android.media.AudioManager
import android.media.MediaPlayer

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.talk.TalkRequestGiverUpdatedEvent
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification
import com.brirelor.wakiex.domain.model.users.profile.Profile

import java.io.IOException

class TalkRequestHandler(
    @JvmField val presenter: TalkRequestNotificationPresenter,
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        val presenter = presenter

        // Indexes 0 to 4 are fixed cases; any other value, including a negative one, is treated as
        // a giver-updated event.
        when (caseIndex) {
            0 -> {
                // The throwable itself is not used; the cast only checks its type before
                // handleFailure runs.
                arg as Throwable
                presenter.handleFailure()
            }
            1 -> {
                presenter.takeoffStatus = arg as TakeoffStatus
            }
            2 -> {
                // A null profile leaves the previous one in place.
                val meProfile = arg as Profile?
                if (meProfile != null) {
                    presenter.profile = meProfile
                }
            }
            3 -> {
                val notification = arg as TalkRequestNotification
                presenter.pendingNotification = notification
                val vibrator = presenter.vibrator
                // Any alert still running is stopped before the new one starts.
                presenter.stopAlert()
                val ringerMode = presenter.audioManager.ringerMode
                // Vibrate mode only vibrates; normal mode plays the sound and then vibrates for
                // 300 ms; silent or any other mode does neither.
                if (ringerMode != AudioManager.RINGER_MODE_VIBRATE) {
                    if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                        // The player is created once and kept on the presenter. If construction
                        // fails it stays null, and only the vibration follows.
                        if (presenter.mediaPlayer == null) {
                            try {
                                presenter.mediaPlayer = MediaPlayer()
                            } catch (e: IllegalArgumentException) {
                                Timber.w(e, "Failed to create MediaPlayer.")
                            } catch (e: SecurityException) {
                                Timber.w(e, "Failed to create MediaPlayer.")
                            }
                        }
                        val player = presenter.mediaPlayer
                        if (player != null) {
                            try {
                                // reset() returns a reused player to its idle state, which
                                // setDataSource requires after an earlier alert. prepare() is
                                // synchronous, so start() follows on the same thread. An
                                // IOException skips playback but not the vibration.
                                player.reset()
                                player.setDataSource(presenter.context, Assets.getUriFromRawResId(R.raw.incoming_request_short))
                                player.prepare()
                                player.start()
                            } catch (e: IOException) {
                                Timber.w(e, "Failed to prepare MediaPlayer.")
                            }
                        }
                        vibrator.vibrate(300L)
                    }
                } else {
                    vibrator.vibrate(300L)
                }
            }
            4 -> {
                val clubEvent2 = arg as ClubEvent2
                // A null id ends the case. Otherwise the pending and the active notification are
                // checked separately, so both are updated when both hold the request.
                val requestId = EmojiUtils.getRequestId(clubEvent2)
                if (requestId != null) {
                    val takeoffRepository = presenter.takeoffRepository

                    presenter.pendingNotification?.request?.let { request ->
                        if (request.id == requestId) {
                            request.update(clubEvent2, takeoffRepository)
                        }
                    }

                    presenter.activeNotification?.request?.let { request ->
                        if (request.id == requestId) {
                            request.update(clubEvent2, takeoffRepository)
                        }
                    }
                }
            }
            else -> {
                val event = arg as TalkRequestGiverUpdatedEvent
                // Only the pending notification is checked, and only when its request's author
                // matches the event's user.
                presenter.pendingNotification?.request?.let { request ->
                    if (request.author.id == event.userId) {
                        request.status = event.status
                    }
                }
            }
        }

        return Unit
    }
}
