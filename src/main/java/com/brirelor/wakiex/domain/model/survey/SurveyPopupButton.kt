/*
 * Survey popup choice: an id paired with its displayed title.
 */
package com.brirelor.wakiex.domain.model.survey

data class SurveyPopupButton(
        val id: String,
        val title: String
)
