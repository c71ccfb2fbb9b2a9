/*
 * Holds one class whose constructor accepts and ignores a nullable DefaultConstructorMarker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultArgsConstructorShim(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
