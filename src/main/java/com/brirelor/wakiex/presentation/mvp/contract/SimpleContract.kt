/*
 * Binds a presenter type to a view interface that declares no methods.
 */
package com.brirelor.wakiex.presentation.mvp.contract

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object SimpleContract {

    interface ISimpleView

    interface ISimplePresenter : IMvpPresenter<ISimpleView>

}
