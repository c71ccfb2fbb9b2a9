package unnamed

/**
 * Suspends for the given number of milliseconds.
 */
val delayCoroutine: suspend (Long) -> Unit = { timeMillis -> DelayUtils.delay(timeMillis) }
