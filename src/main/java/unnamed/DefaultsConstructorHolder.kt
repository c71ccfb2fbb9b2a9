/*
 * Declares a class whose only constructor takes a nullable DefaultConstructorMarker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultsConstructorHolder {
  constructor(marker: DefaultConstructorMarker?)
}
