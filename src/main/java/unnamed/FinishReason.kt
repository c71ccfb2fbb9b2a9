package unnamed

/**
 * Why a call ended (CallFinished.reason): the call's own outcomes (TalkEventHandler) and the
 * dialer's reasons for ending before or while starting it (TalkDialerPresenter).
 */
enum class FinishReason {
    SUCCESS, ERROR, LOSTCALL_TIMEOUT, GIVER_CANCELLED_REQUEST, TALK_TIMEOUT, UNKNOWN, LOG_OUT,
    SERVER_ERROR, NO_NETWORK, INSOLVENT, USER_CANNOT_HANDLE_CALL, START_CALL_REJECTED
}
