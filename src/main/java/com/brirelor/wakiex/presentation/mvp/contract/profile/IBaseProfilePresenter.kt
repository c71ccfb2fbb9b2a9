/*
 * Generic base for profile presenters, parameterized by the view type T handed to IMvpPresenter,
 * covering resume, section clicks, user id copying and gift taps.
 */
package com.brirelor.wakiex.presentation.mvp.contract.profile

import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface IBaseProfilePresenter<T> : IMvpPresenter<T> {
    fun onResume()
    fun onClubsClick()
    fun onFavedClick()
    fun onFavesClick()
    fun onCopyUserIdClick()
    fun onTopicsClick()
    fun onWishedGiftClick(gift: Gift)
    fun onUserGiftClick(userGift: UserGift)
}
