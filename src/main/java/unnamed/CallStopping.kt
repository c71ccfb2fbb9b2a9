package unnamed

import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession.HangUpReason

/**
 * The call is hanging up for the given reason (TalkCallController.handleStopAction); the audio
 * controls stay usable until the VoIP call has stopped.
 */
data class CallStopping(val reason: HangUpReason) : CallStatus()
