/*
 * Binds onUserClubCreatedEvent of a ClubAirManagerImpl target into a one-argument function that
 * takes a UserClub.
 */
package com.brirelor.wakiex.presentation.clubair

import com.brirelor.wakiex.domain.model.club.UserClub
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserClubCreatedEventReference(target: Any) :
    FunctionReferenceImpl(1, target, ClubAirManagerImpl::class.java, "onUserClubCreatedEvent", "onUserClubCreatedEvent(Lcom/brirelor/wakiex/domain/model/club/UserClub;)V", 0),
    Function1<UserClub, Any?> {

  /**
   * Any target other than a ClubAirManagerImpl fails here with a ClassCastException before the
   * handler runs.
   */
  override fun invoke(userClub: UserClub) {
    (receiver as ClubAirManagerImpl).onUserClubCreatedEvent(userClub)
  }
}
