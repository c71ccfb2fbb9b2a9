/*
 * Kinds of content an air can belong to; only CLUB exists, and it is parcelled by name.
 */
package com.brirelor.wakiex.domain.model.air

enum class AirContentType {
    CLUB
}
