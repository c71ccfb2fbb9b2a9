/*
 * Provides IGiftSenderPresenter as a GiftSenderPresenter. It mixes four graph-resolved
 * dependencies (the takeoff-status use case, AppPreferences, the paid-features manager and the
 * navigation manager) with eight values captured when the module is built. The gift and its target
 * each arrive both as an id and as an object. All of these are nullable, and the module passes
 * them on without checking which one is set.
 */
package com.brirelor.wakiex.presentation.dagger.module.gifts

import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftSenderContract.IGiftSenderPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.gifts.GiftSenderPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

/**
 * Only isGiftFromWishlist, isStartingChat and analyticsScenario are non-null; the other five
 * values may be null.
 */
@Module
class GiftSenderModule(private val giftId: String?,
                       private val gift: Gift?,
                       private val isGiftFromWishlist: Boolean,
                       private val targetUserId: String?,
                       private val targetUser: User?,
                       private val isStartingChat: Boolean,
                       private val icebreakerId: String?,
                       private val analyticsScenario: String) {

    @Provides
    fun provideGiftSenderPresenter(getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
                                   appPreferences: AppPreferences,
                                   paidFeaturesManager: IPaidFeaturesManager,
                                   navigationManager: INavigationManager)
            : IGiftSenderPresenter {
        // giftId, targetUserId and icebreakerId all have the type String?, so swapping any two of
        // them would still compile. Keep them in the presenter's constructor order.
        return GiftSenderPresenter(getLocalTakeoffStatusUseCase, appPreferences, paidFeaturesManager,
                                   navigationManager, giftId, gift, isGiftFromWishlist, targetUserId, targetUser,
                                   isStartingChat, icebreakerId, analyticsScenario)
    }
}
