package com.brirelor.wakiex.presentation.clubair

import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.talk.TalkSessionManager

/**
 * When no talk session exists for club.id, every call goes to the factory for the manager.
 */
class ClubAirManagerProvider(
    private val talkSessionManager: TalkSessionManager,
    private val clubAirManagerFactory: ClubAirManager.Factory
) {

  // Reuses the manager of an ongoing club talk session, if there is one
  fun get(club: ClubItem): ClubAirManager {
    return talkSessionManager.getClubTalkSession(club.id)?.clubAirManager
        ?: clubAirManagerFactory.create(club)
  }
}
