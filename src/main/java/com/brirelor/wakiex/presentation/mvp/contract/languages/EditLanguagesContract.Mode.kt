package com.brirelor.wakiex.presentation.mvp.contract.languages

/**
 * NATIVE and LEVEL pair with showNativeList and showLevelList; LOADING and ERROR with showLoader
 * and showLoadingError.
 */
enum class Mode {
    NATIVE,
    LEVEL,
    LOADING,
    ERROR
}
