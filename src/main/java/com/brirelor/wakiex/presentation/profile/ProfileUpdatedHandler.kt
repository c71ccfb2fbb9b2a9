/*
 * Wraps the profile view model as a function that passes raw profile JsonObject to
 * onProfileUpdated.
 */
package com.brirelor.wakiex.presentation.profile

import com.google.gson.JsonObject

internal class ProfileUpdatedHandler(private val viewModel: UserProfileViewModelImpl) : ((JsonObject) -> Unit) {
    override fun invoke(json: JsonObject) = viewModel.onProfileUpdated(json)
}
