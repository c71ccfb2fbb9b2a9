/*
 * Invoking an instance hands the JsonObject to the presenter's onUserClubUpdatedEvent.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.google.gson.JsonObject

private class OnUserClubUpdatedEventRef(presenter: ClubPresenter) :
    (JsonObject) -> Unit by (presenter::onUserClubUpdatedEvent)
