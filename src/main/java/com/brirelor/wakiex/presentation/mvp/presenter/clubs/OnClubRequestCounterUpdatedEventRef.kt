/*
 * Invoking an instance forwards the counter event to the presenter's
 * onClubRequestCounterUpdatedEvent, bound at construction.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.club.ClubRequestCounterEvent

private class OnClubRequestCounterUpdatedEventRef(presenter: ClubPresenter) :
    (ClubRequestCounterEvent) -> Unit by (presenter::onClubRequestCounterUpdatedEvent)
