/*
 * Creates club talk sessions that all share one VoIP call manager and one notification helper.
 * Each session either gets a fresh air manager built for its club or is given an existing manager.
 */
package com.brirelor.wakiex.presentation.talk.session

import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.clubair.ClubAirManager
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.voip.VoipCallManager

class ClubTalkSessionFactory(
    private val clubAirManagerFactory: ClubAirManager.Factory,
    private val voipCallManager: VoipCallManager,
    private val notificationHelper: NotificationHelper
) : ClubTalkSession.Factory {

    override fun create(club: ClubItem): ClubTalkSession {
        return ClubTalkSession(
                clubAirManagerFactory.create(club),
                voipCallManager,
                notificationHelper,
                club
        )
    }

    /**
     * The club is read from the manager, so the session and its manager always refer to the same
     * club.
     */
    override fun create(clubAirManager: ClubAirManager): ClubTalkSession {
        return ClubTalkSession(
                clubAirManager,
                voipCallManager,
                notificationHelper,
                clubAirManager.club
        )
    }
}
