/*
 * Survey popup payload in which the JSON options map to buttons; buttons and finalMessage may be
 * absent.
 */
package com.brirelor.wakiex.domain.model.talk

import com.brirelor.wakiex.domain.model.survey.SurveyPopupButton
import com.google.gson.annotations.SerializedName

class SurveyPopupData(
        val id: String,
        val text: String,
        @SerializedName("options")
        val buttons: List<SurveyPopupButton>?,
        val finalMessage: String?
)
