/*
 * Declares a class whose only constructor takes an unused nullable marker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultArgsHolder2(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
