/*
 * Binds onUserAirRemovedEvent of a ClubAirManagerImpl target into a one-argument function that
 * takes a String id.
 */
package com.brirelor.wakiex.presentation.clubair

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserAirRemovedEventReference(target: Any) :
    FunctionReferenceImpl(1, target, ClubAirManagerImpl::class.java, "onUserAirRemovedEvent", "onUserAirRemovedEvent(Ljava/lang/String;)V", 0),
    Function1<String, Any?> {

  /**
   * Passes the String id on unchanged to the bound receiver.
   */
  override fun invoke(id: String) {
    (receiver as ClubAirManagerImpl).onUserAirRemovedEvent(id)
  }
}
