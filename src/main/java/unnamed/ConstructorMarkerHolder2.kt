package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// Holds no state; the marker only fixes the constructor signature.
class ConstructorMarkerHolder2(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
