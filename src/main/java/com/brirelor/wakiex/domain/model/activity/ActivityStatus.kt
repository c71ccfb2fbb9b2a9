/*
 * Read state of an activity entry, parcelled by its constant name.
 */
package com.brirelor.wakiex.domain.model.activity

enum class ActivityStatus {
    NEW, READ
}
