// Stand-in for Play Integrity's IntegrityManager (com.google.android.play:integrity, not served here): answers as
// a device without the Play Store would, every token request fails with API_NOT_AVAILABLE.
package com.google.android.play.core.integrity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class IntegrityManager {
    public Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request) {
        return Tasks.forException(new IllegalStateException("API_NOT_AVAILABLE"));
    }
}
