/*
 * An empty class whose constructor accepts and ignores one nullable marker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class EmptyDefaults(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
