/*
 * Declares a class whose constructor takes only an unused marker argument.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class OutcomeCompanion(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
