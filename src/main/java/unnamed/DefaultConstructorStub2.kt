/*
 * Empty class whose constructor ignores its DefaultConstructorMarker argument.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorStub2(
	@Suppress("UNUSED_PARAMETER")
	marker: DefaultConstructorMarker?
)
