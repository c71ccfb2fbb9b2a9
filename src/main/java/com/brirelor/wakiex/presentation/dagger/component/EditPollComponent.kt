/*
 * Hands out the poll editing presenter, typed by its contract interface, through one getter.
 */
package com.brirelor.wakiex.presentation.dagger.component

import com.brirelor.wakiex.presentation.mvp.contract.attachments.EditPollContract.IEditPollPresenter

interface EditPollComponent {
    fun getPresenter(): IEditPollPresenter
}
