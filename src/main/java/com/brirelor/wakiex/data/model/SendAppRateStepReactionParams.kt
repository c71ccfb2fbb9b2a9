/*
 * Holds one app-rate step and the reaction given to it, neither nullable.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.apprate.AppRateReaction
import com.brirelor.wakiex.domain.model.apprate.AppRateStep

class SendAppRateStepReactionParams(
        private val step: AppRateStep,
        private val reaction: AppRateReaction
)
