/*
 * Three stages of an on-air event, in declared order.
 */
package com.brirelor.wakiex.domain.model.activity

enum class OnAirStage {
    STARTED, UPDATED, FINISHED
}
