package com.brirelor.wakiex.presentation.mvp.contract.languages

import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView

interface ILanguagesView : IEntityListView<Language> {
    /**
     * The picked language is handed back through the view.
     */
    fun returnResult(language: Language)
}
