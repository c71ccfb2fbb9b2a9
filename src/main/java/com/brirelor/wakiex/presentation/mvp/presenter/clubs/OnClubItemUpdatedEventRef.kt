/*
 * Invoking an instance hands the JsonObject to the presenter's onClubItemUpdatedEvent.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.google.gson.JsonObject

private class OnClubItemUpdatedEventRef(presenter: ClubPresenter) :
    (JsonObject) -> Unit by (presenter::onClubItemUpdatedEvent)
