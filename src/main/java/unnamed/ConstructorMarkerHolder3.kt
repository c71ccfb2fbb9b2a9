/*
 * Holds nothing; the constructor takes a DefaultConstructorMarker and discards it.
 */
package unnamed

class ConstructorMarkerHolder3(
    marker: kotlin.jvm.internal.DefaultConstructorMarker?
)
