/*
 * Pairs the text shown for a choice with the value it selects.
 */
package com.brirelor.wakiex.presentation.ui.dialog

data class DialogOption<out T>(
    val text: String,
    val value: T
)
