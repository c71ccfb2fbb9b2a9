/*
 * Contract for a component that listens for game invitations between start and stop, streams them
 * to a view, and handles its accept and decline actions.
 */
package com.brirelor.wakiex.presentation.bytesun

import com.brirelor.wakiex.domain.model.bytesun.BytesunGameInvitation
import com.brirelor.wakiex.presentation.ui.widget.bytesun.BytesunGameInvitationView
import rx.Observable

interface BytesunGameInvitationManager : BytesunGameInvitationView.BytesunGameInvitationActionListener {

    fun start()

    fun stop()

    fun observeNewInvitations(): Observable<BytesunGameInvitation>

}
