/*
 * Singleton error callback whose empty body ignores any throwable passed in.
 */
package com.brirelor.wakiex.presentation.minigames

object NextRoundError : (kotlin.Throwable) -> Unit {
    override fun invoke(it: kotlin.Throwable) { }
}
