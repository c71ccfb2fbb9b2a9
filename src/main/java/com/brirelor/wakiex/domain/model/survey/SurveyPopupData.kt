/*
 * Survey popup contents. The JSON key "options" fills buttons, and buttons, finalMessage and
 * hideCloseButton may be null.
 */
package com.brirelor.wakiex.domain.model.survey

import com.google.gson.annotations.SerializedName

data class SurveyPopupData(
        val id: String,
        val text: String,
        @SerializedName("options") val buttons: List<SurveyPopupButton>?,
        val finalMessage: String?,
        val hideCloseButton: Boolean?
)
