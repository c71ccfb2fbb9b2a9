/*
 * Represents a full profile fetch as loading, failed, or loaded with its FullUser.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import com.brirelor.wakiex.domain.model.users.FullUser

sealed class FullProfileState {
    data object Loading : FullProfileState()
    data object Error : FullProfileState()
    data class Loaded(val fullUser: FullUser) : FullProfileState()
}
