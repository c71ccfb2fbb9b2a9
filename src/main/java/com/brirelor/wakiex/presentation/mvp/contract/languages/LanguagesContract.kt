/*
 * A plain list of languages. The view returns the one that was picked through returnResult.
 */
package com.brirelor.wakiex.presentation.mvp.contract.languages

import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView

interface LanguagesContract {

    interface ILanguagesPresenter : IEntityListPresenter<Language, ILanguagesView>

    interface ILanguagesView : IEntityListView<Language> {
        fun returnResult(language: Language)
    }
}
