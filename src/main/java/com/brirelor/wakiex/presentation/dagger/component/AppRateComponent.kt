/*
 * Declares one entry point that takes an AppRateActivity for member injection.
 */
package com.brirelor.wakiex.presentation.dagger.component

import com.brirelor.wakiex.presentation.activity.AppRateActivity

interface AppRateComponent {

    fun inject(activity: AppRateActivity)
}
