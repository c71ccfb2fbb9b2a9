package com.brirelor.wakiex.domain.model.survey

import unnamed.kq5

/**
 * buttons, finalMessage and hideCloseButton are nullable, so each may be absent.
 */
data class SurveyPopupData(
        val id: String,
        val text: String,
        @kq5("options") val buttons: List<SurveyPopupButton>?,
        val finalMessage: String?,
        val hideCloseButton: Boolean?
)
