package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The marker is taken as a constructor parameter and not stored.
 */
class ConstructorMarker(marker: DefaultConstructorMarker?)
