/*
 * Same empty shape: constructor accepts and ignores a nullable DefaultConstructorMarker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultCtorHolderTwo(
    @Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?,
)
