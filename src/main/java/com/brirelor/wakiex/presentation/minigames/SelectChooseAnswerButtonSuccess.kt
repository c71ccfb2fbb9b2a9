/*
 * Singleton success callback taking a nullable Void; its empty body does nothing.
 */
package com.brirelor.wakiex.presentation.minigames

object SelectChooseAnswerButtonSuccess : (Void?) -> Unit {
    override fun invoke(values: Void?) { }
}
