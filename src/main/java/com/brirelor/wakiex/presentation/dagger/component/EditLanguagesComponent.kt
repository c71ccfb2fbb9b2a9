/*
 * Hands out the edit-languages presenter as its contract interface through one getter.
 */
package com.brirelor.wakiex.presentation.dagger.component

import com.brirelor.wakiex.presentation.mvp.contract.languages.EditLanguagesContract.IEditLanguagesPresenter

interface EditLanguagesComponent {
    fun getPresenter(): IEditLanguagesPresenter
}
