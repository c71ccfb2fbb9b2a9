/*
 * Immutable value holding a source string, an optional source id and an optional user.
 */
package unnamed

import com.brirelor.wakiex.domain.model.users.User

data class CarouselDeferredOpening(
        val source: String,
        val sourceId: String?,
        val user: User?
)
