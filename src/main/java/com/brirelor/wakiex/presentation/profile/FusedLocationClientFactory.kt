/*
 * Supplies a fused location client built with App.get() as context; nothing is kept in this
 * object.
 */
package com.brirelor.wakiex.presentation.profile

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.brirelor.wakiex.presentation.App

internal object FusedLocationClientFactory : (() -> FusedLocationProviderClient) {
    override fun invoke(): FusedLocationProviderClient {
        // Each call asks LocationServices again.
        return LocationServices.getFusedLocationProviderClient(App.get())
    }

}
