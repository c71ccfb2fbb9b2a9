/*
 * Backs a screen for editing the profile's about text. The first view attach loads the stored
 * profile, which seeds both the original and the edited text. Every attach then pushes the length
 * limit, both texts and the progress state to the view. Typed text is only recorded until
 * saveAbout trims it and sends it, and the view is finished once the save succeeds.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.profile

import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileAboutEditContract.IProfileAboutEditPresenter
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileAboutEditContract.IProfileAboutEditView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class ProfileAboutEditPresenter(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val saveProfileUseCase: SaveProfileUseCase
) : MvpPresenter<IProfileAboutEditView>(), IProfileAboutEditPresenter {

    private lateinit var currentAbout: String
    private lateinit var inputText: String
    /**
     * The setter mirrors every change to the view's progress indicator, so the start and end of a
     * save need no separate show or hide calls.
     */
    private var updating = false
        set(updating) {
            field = updating
            showOrHideProgress()
        }

    private var firstStart = true

    override fun onDestroy() {
    }

    override fun onViewAttached() {
        // Only the first attach loads the profile. Later attaches keep the edited text and just
        // restore the progress state.
        if (firstStart) {
            firstStart = false
            loadLocalProfile()
        } else {
            showOrHideProgress()
        }

        initView()
    }

    override fun saveAbout() {
        // Repeated taps are ignored while a save is running, so only one save request is in flight
        // at a time.
        if (updating) return

        updating = true
        saveProfileUseCase.init(
            ProfileBaseFields(
                about = inputText.trim()
            )
        )
        // The error callback only resets the flag, which leaves the screen open with the user's
        // text so they can retry.
        saveProfileUseCase.executeBy({ _ ->
            updating = false
            view?.finish()
        }, { _ -> updating = false })
    }

    override fun inputTextChanged(text: String) {
        inputText = text
    }

    private fun loadLocalProfile() {
        getLocalProfileUseCase.executeBy({ profile ->
            currentAbout = profile?.about ?: ""
            inputText = currentAbout
        })
    }

    private fun initView() {
        view?.init(MAX_LENGTH, currentAbout, inputText)
    }

    private fun showOrHideProgress() {
        view?.showProgress(updating)
    }

    companion object {
        private const val MAX_LENGTH = 8000
    }
}
