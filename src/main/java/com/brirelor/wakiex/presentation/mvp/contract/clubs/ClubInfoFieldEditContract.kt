/*
 * Declares the single-field editor for club info. init gives the field type, title and starting
 * text, and the presenter takes edits and save, while finish hands back the resulting Club.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.domain.model.club.Club

object ClubInfoFieldEditContract {

    interface IClubInfoFieldEditView {
        fun finish(club: Club)
        fun init(fieldType: FieldType, title: String, text: String)
        fun showProgress(show: Boolean)
    }

    interface IClubInfoFieldEditPresenter : IMvpPresenter<IClubInfoFieldEditView> {
        fun inputTextChanged(text: String)
        fun save()
    }

    enum class FieldType(
            val isMultiline: Boolean,
            val canBeEmpty: Boolean,
            val lengthLimit: Int
    ) {
        /**
         * Each field has its own rules. For example, CLUB_NAME is single-line, required and
         * limited to 110; RULES is multiline, may be empty and is limited to 8000.
         */
        CLUB_NAME(false, false, 110),
        ABOUT(true, false, 8000),
        RULES(true, true, 8000),
        MEMBERS_NAME(false, true, 100),
        QUESTION(false, true, 250)
    }
}
