/*
 * Adapts a no-argument task to a Long-taking callback, and each invocation runs the task once
 * while ignoring the Long.
 */
package com.brirelor.wakiex.presentation.minigames

class ScheduledTaskRunner(
    private val task: () -> Unit
) : (kotlin.Long) -> Unit {
    override fun invoke(it: kotlin.Long) {
        task()
    }
}
