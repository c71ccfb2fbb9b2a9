package unnamed

/**
 * The state of an AI talk, as its presenter moves it and AiDialerView.showCallState shows it:
 * ConnectingTalkState (nothing set up yet), CallingTalkState, ConnectedTalkState,
 * PaidFeaturesState (talking, with its timer and price), LoadingTalkState (hanging up),
 * ErrorTalkState (ended), EmptyTalkState (closed).
 */
abstract class TalkState
