package com.brirelor.wakiex.domain.model.topic

import unnamed.kq5

/**
 * Topic parcels this enum by name, so renaming a constant breaks reading.
 */
enum class TopicAllowEdit {

    @kq5("allow")
    ALLOWED,

    COMPLAINT,

    COMPLAINT_OK,

}
