/*
 * Lists the three subscription actions: subscribe, resubscribe or change plan.
 */
package com.brirelor.wakiex.presentation.model

enum class SubscriptionAction {

    SUBSCRIBE,
    RESUBSCRIBE,
    CHANGE_PLAN,

}
