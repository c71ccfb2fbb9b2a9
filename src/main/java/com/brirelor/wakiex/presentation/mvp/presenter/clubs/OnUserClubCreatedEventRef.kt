/*
 * Invoking an instance passes the created club to the presenter's onUserClubCreatedEvent.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.club.UserClub

private class OnUserClubCreatedEventRef(presenter: ClubPresenter) :
    (UserClub) -> Unit by (presenter::onUserClubCreatedEvent)
