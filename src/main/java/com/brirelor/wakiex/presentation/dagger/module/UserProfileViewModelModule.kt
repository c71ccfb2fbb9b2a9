/*
 * Provides the user profile view model to Dagger. The provider method takes twenty-four
 * dependencies from the graph and hands them, unchanged, to one UserProfileViewModelImpl
 * constructor call. These are twenty use cases, the Android ClipboardManager, AppPreferences, Gson
 * and IPaidFeaturesManager. The result is exposed only as the UserProfileViewModel interface, so
 * injection sites never depend on the implementation class. The module keeps no state and adds no
 * logic. The order in which the use cases are invoked is decided entirely inside the view model.
 */
package com.brirelor.wakiex.presentation.dagger.module

import android.content.ClipboardManager
import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.RemoveFavUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.UnmuteUserUseCase
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftsInfoUseCase
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase
import com.brirelor.wakiex.domain.interactor.users.ComplaintToUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetUserUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SendGeolocationUseCase
import com.brirelor.wakiex.domain.interactor.users.UnblockUserUseCase
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.profile.UserProfileViewModel
import com.brirelor.wakiex.presentation.profile.UserProfileViewModelImpl
import dagger.Module
import dagger.Provides

/**
 * Has no constructor arguments or fields, so Dagger can create it by itself. A component must
 * still include it for UserProfileViewModel to be injectable.
 */
@Module
class UserProfileViewModelModule {

    /**
     * No scope annotation is present, so each injection of UserProfileViewModel runs this method
     * and creates a fresh view model. Two screens injecting it therefore do not share state.
     * Unlike the other providers shown, this method is public, not internal. Each of the
     * twenty-four parameter types must be bound somewhere in the same component graph. That
     * includes ClipboardManager and IPaidFeaturesManager. A missing binding is reported by Dagger
     * when it generates the component. Adding a constructor dependency to the view model means
     * adding a parameter here as well.
     */
    @Provides
    fun provideUserProfileViewModel(getLocalProfileUseCase: GetLocalProfileUseCase,
                                    getCloudProfileUseCase: GetCloudProfileUseCase,
                                    getUserUseCase: GetUserUseCase,
                                    banUserUseCase: BanUserUseCase,
                                    blockUserUseCase: BlockUserUseCase,
                                    unblockUserUseCase: UnblockUserUseCase,
                                    removeFavUseCase: RemoveFavUseCase,
                                    saveProfileUseCase: SaveProfileUseCase,
                                    complaintToUserUseCase: ComplaintToUserUseCase,
                                    getModerationReasonsUseCase: GetModerationReasonsUseCase,
                                    moderationReactUseCase: ModerationReactUseCase,
                                    getUserGiftsInfoUseCase: GetUserGiftsInfoUseCase,
                                    sendGeolocationUseCase: SendGeolocationUseCase,
                                    muteUserUseCase: MuteUserUseCase,
                                    unmuteUserUseCase: UnmuteUserUseCase,
                                    addFavUseCase: AddFavUseCase,
                                    getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
                                    getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,
                                    getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
                                    getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
                                    clipboardManager: ClipboardManager,
                                    appPreferences: AppPreferences,
                                    gson: Gson,
                                    paidFeaturesManager: IPaidFeaturesManager): UserProfileViewModel {

        // Every argument is passed by name, so the list order does not have to match
        // UserProfileViewModelImpl's constructor order. The build fails if a constructor parameter
        // is renamed or a new parameter without a default value is added without a matching entry
        // here. Each parameter is forwarded unchanged, with no wrapping or defaulting.
        return UserProfileViewModelImpl(getLocalProfileUseCase = getLocalProfileUseCase,
                getCloudProfileUseCase = getCloudProfileUseCase,
                getUserUseCase = getUserUseCase,
                banUserUseCase = banUserUseCase,
                blockUserUseCase = blockUserUseCase,
                unblockUserUseCase = unblockUserUseCase,
                removeFavUseCase = removeFavUseCase,
                saveProfileUseCase = saveProfileUseCase,
                complaintToUserUseCase = complaintToUserUseCase,
                getModerationReasonsUseCase = getModerationReasonsUseCase,
                moderationReactUseCase = moderationReactUseCase,
                getUserGiftsInfoUseCase = getUserGiftsInfoUseCase,
                sendGeolocationUseCase = sendGeolocationUseCase,
                muteUserUseCase = muteUserUseCase,
                unmuteUserUseCase = unmuteUserUseCase,
                addFavUseCase = addFavUseCase,
                getLocalTakeoffStatusUseCase = getLocalTakeoffStatusUseCase,
                getGiftUpdatedEventsUseCase = getGiftUpdatedEventsUseCase,
                getProfileUpdatedEventsUseCase = getProfileUpdatedEventsUseCase,
                getAuthorUpdatedEventsUseCase = getAuthorUpdatedEventsUseCase,
                clipboardManager = clipboardManager,
                appPreferences = appPreferences,
                gson = gson,
                paidFeaturesManager = paidFeaturesManager)
    }
}
