package unnamed

/**
 * State of a VoIP call connection as its listeners see it (calling, connected, ended, failed).
 */
abstract class CallSignal
