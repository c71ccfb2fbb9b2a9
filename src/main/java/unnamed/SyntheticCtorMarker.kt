/*
 * Declares a class whose only constructor takes an ignored, nullable DefaultConstructorMarker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticCtorMarker(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
