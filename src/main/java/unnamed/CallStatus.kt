package unnamed

/**
 * The state of a private call as the regular dialer shows it (RegularDialerView.setCallState):
 * calling, ringing, connected, started with its timer and video, reconnecting, disconnecting,
 * disconnected.
 */
abstract class CallStatus
