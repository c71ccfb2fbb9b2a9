/*
 * Builds the likers presenter for a Dagger graph. The content id and content type are fixed when
 * the module is created, and the two use cases come from the graph.
 */
package com.brirelor.wakiex.presentation.dagger.module.mark

import com.brirelor.wakiex.domain.interactor.like.GetLikersUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.presentation.mvp.contract.mark.LikersContract.ILikersPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.mark.LikersPresenter
import dagger.Module
import dagger.Provides

@Module
class LikersModule(
        private val contentId: String,
        private val contentType: MarkContentType
) {

    /**
     * This binding is unscoped, so each injection yields a new presenter bound to this module's
     * content id and content type.
     */
    @Provides
    fun provideLikersPresenter(
            getLikersUseCase: GetLikersUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase
    ): ILikersPresenter {
        return LikersPresenter(
                getLikersUseCase,
                getLocalProfileUseCase,
                contentId,
                contentType
        )
    }

}
