package com.brirelor.wakiex.presentation.mvp.contract.languages

import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter

/**
 * Adds nothing to IEntityListPresenter; all list behaviour comes from there.
 */
interface ILanguagesPresenter : IEntityListPresenter<Language, ILanguagesView>
