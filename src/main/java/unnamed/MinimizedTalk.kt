package unnamed

/**
 * The talk a minimized-talk slot holds (AiBotTalk, PrivateTalkState).
 */
abstract class MinimizedTalk
