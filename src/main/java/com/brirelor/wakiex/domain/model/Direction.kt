package com.brirelor.wakiex.domain.model

/**
 * Paging direction of list requests; sent lowercase ("asc", "desc").
 */
enum class Direction {
    ASC,
    DESC
}
