package com.brirelor.wakiex.presentation.minigames

/**
 * Ignores the completion value, so success has no effect here.
 */
object ShortGameManagerImplChooseAnswerButtonSelected1 : (Void?) -> Unit {
    override fun invoke(values: Void?) { }
}
