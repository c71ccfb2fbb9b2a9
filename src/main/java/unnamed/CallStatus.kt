package unnamed

/**
 * The state of a private call, as its controller (TalkCallController, TalkEventHandler) moves it
 * and the regular dialer shows it (RegularDialerView.setCallState): Calling (idle, nothing set up
 * yet), Ringing, Connected, CallStarted with its timer and video, CallStopping, CallFinished,
 * CallClosed.
 */
abstract class CallStatus
