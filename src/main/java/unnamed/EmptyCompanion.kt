/*
 * Class with one unused nullable constructor parameter and no members.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class EmptyCompanion(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
