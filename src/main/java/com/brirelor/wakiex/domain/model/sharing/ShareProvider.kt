package com.brirelor.wakiex.domain.model.sharing

/**
 * Type of service we use to share content
 */
enum class ShareProvider {
    FACEBOOK,
    DEFAULT,
}
