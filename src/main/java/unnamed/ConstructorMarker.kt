package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// Only constructible through the synthetic default-constructor marker.
class ConstructorMarker(marker: DefaultConstructorMarker?)
