// Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (play-services-gcm, not served): the members the
// old app calls. There is no GCM server here: tokens are made locally and no message arrives.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.iid.InstanceID;
import java.io.IOException;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static GoogleCloudMessaging instance;

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context);
        }
        return instance;
    }

    /** The registration token for the senders (made locally: there is no GCM server). */
    public String register(String... senderIds) throws IOException {
        return InstanceID.getInstance(context).getToken(String.join(",", senderIds), "GCM");
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
