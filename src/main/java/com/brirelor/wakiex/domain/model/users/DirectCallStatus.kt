/*
 * Four direct-call states; with no serialized names, Gson matches constant names.
 */
package com.brirelor.wakiex.domain.model.users

enum class DirectCallStatus {

    UNDEFINED,
    DENIED,
    ALLOWED_ONLINE,
    ALLOWED

}
