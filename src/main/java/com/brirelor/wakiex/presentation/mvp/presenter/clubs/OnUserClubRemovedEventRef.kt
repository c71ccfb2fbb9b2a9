/*
 * Invoking an instance passes the String to the presenter's onUserClubRemovedEvent.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private class OnUserClubRemovedEventRef(presenter: ClubPresenter) :
    (String) -> Unit by (presenter::onUserClubRemovedEvent)
