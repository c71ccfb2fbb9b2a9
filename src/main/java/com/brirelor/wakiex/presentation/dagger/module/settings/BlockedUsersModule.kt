/*
 * Supplies the blocked users presenter, wiring in use cases to read the blocked list, the local
 * and remote profile, block and unblock events, author update events and the block and unblock
 * actions, plus a Gson instance. The module carries no state, so each call builds a fresh
 * presenter from the arguments it is given.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetBlockedUsersUseCase
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetUserBlockedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetUserUnblockedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.UnblockUserUseCase
import com.brirelor.wakiex.presentation.mvp.contract.settings.BlockedUsersContract.IBlockedUsersPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.settings.BlockedUsersPresenter

/**
 * No constructor arguments: unlike the profile modules, nothing screen-specific is captured here.
 */
class BlockedUsersModule {

    //region Providers

    fun provideBlockedUsersPresenter(
            getBlockedUsersUseCase: GetBlockedUsersUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getCloudProfileUseCase: GetCloudProfileUseCase,
            getUserBlockedEventsUseCase: GetUserBlockedEventsUseCase,
            getUserUnblockedEventsUseCase: GetUserUnblockedEventsUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
            blockUserUseCase: BlockUserUseCase,
            unblockUserUseCase: UnblockUserUseCase,
            gson: Gson
    ) : IBlockedUsersPresenter {
        // Gson comes last here, while the faves module passes it first; each order follows its own
        // presenter's constructor.
        return BlockedUsersPresenter(getBlockedUsersUseCase, getLocalProfileUseCase, getCloudProfileUseCase,
                getUserBlockedEventsUseCase, getUserUnblockedEventsUseCase, getAuthorUpdatedEventsUseCase,
                blockUserUseCase, unblockUserUseCase, gson)
    }

    //endregion
}
