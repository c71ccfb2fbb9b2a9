package com.brirelor.wakiex.domain.model.event

/**
 * Text the server asks the app to show as a toast.
 */
data class ShowToastEvent(val text: String)
