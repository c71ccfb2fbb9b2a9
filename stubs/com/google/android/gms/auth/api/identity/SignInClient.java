// Stand-in for play-services-auth's SignInClient (not served here): no phone-number hint is available.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {
    SignInClient() {
    }

    public Task<PendingIntent> getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }

    /**
     * Throws for any intent, while the library reads the chosen number from it.
     */
    public String getPhoneNumberFromIntent(Intent data) throws ApiException {
        throw new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED));
    }
}
