/*
 * Invoking an instance forwards the counter to the presenter's onClubFeedCounterUpdatedEvent,
 * bound when constructed.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.club.ClubTabCounter

private class OnClubFeedCounterUpdatedEventRef(presenter: ClubPresenter) :
    (ClubTabCounter) -> Unit by (presenter::onClubFeedCounterUpdatedEvent)
