/*
 * Single-method callback through which the listener receives a changed UserLanguage.
 */
package com.brirelor.wakiex.presentation.ui.widget.language

import com.brirelor.wakiex.domain.model.users.UserLanguage

interface OnLanguageLevelChangedListener {
    /**
     * Passes the whole UserLanguage object, not a separate level value.
     */
    fun onLanguageChanged(userLanguage: UserLanguage)
}
