// Stand-in for play-services-location's FusedLocationProviderClient (not served here): answers as
// a device without Google Play services (the last-location task fails with API_NOT_CONNECTED).
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    FusedLocationProviderClient() {
    }

    public Task<Location> getLastLocation() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
