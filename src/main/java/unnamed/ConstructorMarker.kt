package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// Only constructible through the synthetic default-constructor marker.
/**
 * The marker is taken as a constructor parameter and not stored.
 */
class ConstructorMarker(marker: DefaultConstructorMarker?)
