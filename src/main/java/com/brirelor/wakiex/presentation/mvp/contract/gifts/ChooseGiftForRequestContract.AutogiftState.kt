package com.brirelor.wakiex.presentation.mvp.contract.gifts

/**
 * Three values rather than a Boolean, so SAVED can be told apart from CHECKED.
 */
enum class AutogiftState {
    CHECKED, UNCHECKED, SAVED
}
