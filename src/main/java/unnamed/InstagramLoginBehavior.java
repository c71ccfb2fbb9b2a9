/*
 * Starts a native app login intent and reports whether it launched. tryAuthorize stamps an e2e
 * JSON with the start time, checks the request's permissions for a publish permission, resolves
 * the audience, and builds the intent through NativeIntentFactory. It then records e2e as a
 * logging extra and returns 1 if tryStartIntent succeeds, else 0. The Parcel constructor and
 * writeToParcel defer to the parent, so this class writes no parcel state of its own.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstagramLoginBehavior extends NativeLoginHandler
{
    public final String loginName;
    public final LoginTargetApp targetApp;

    public static final Parcelable.Creator<InstagramLoginBehavior> CREATOR;

    public InstagramLoginBehavior(LoginClient loginClient) {
        super(loginClient);
        this.loginName = "instagram_login";
        this.targetApp = LoginTargetApp.INSTAGRAM_APPLICATION_WEB;
    }

    public InstagramLoginBehavior(Parcel parcel) {
        super(parcel, 0);
        this.loginName = "instagram_login";
        this.targetApp = LoginTargetApp.INSTAGRAM_APPLICATION_WEB;
    }

    @Override
    public final String getLoginName() {
        return loginName;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int tryAuthorize(LoginRequest request)
    {
        JSONObject e2eJson = new JSONObject();
        try {
            // A JSONException here is ignored, which leaves e2e as the string of an empty object.
            e2eJson.put("init", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        String e2e = e2eJson.toString();
        Context context = getLoginClient().getContext();
        // Falls back to the application context when the login client has none.
        if (context == null) {
            context = SdkConfig.getApplicationContext();
        }
        String applicationId = request.applicationId;
        Set permissions = request.permissions;
        Iterator iterator = permissions.iterator();
        boolean hasPublishPermission;
        // Stops at the first publish permission; an empty set yields false.
        while (true) {
            if (!iterator.hasNext()) {
                hasPublishPermission = false;
                break;
            }
            String permission = (String) iterator.next();
            if (LoginPermissions.isPublishPermission(permission)) {
                hasPublishPermission = true;
                break;
            }
        }
        int audience = request.audience;
        // An unset audience (0) falls back to 1
        int resolvedAudience = audience == 0 ? 1 : audience;
        String clientState = getClientState(request.authId);
        String authType = request.authType;
        String messengerPageId = request.messengerPageId;
        boolean resetMessengerState = request.resetMessengerState;
        boolean familyLogin = request.familyLogin;
        boolean skipAccountDedupe = request.skipAccountDedupe;
        // If the factory class is already listed as crashed, it is skipped and intent stays null.
        // A throw during creation is passed to CrashShield.onCrash and also leaves intent null.
        boolean crashed = CrashShield.crashedClasses.contains(NativeIntentFactory.class);
        Intent intent = null;
        if (!crashed) {
            try {
                TargetAppInfo targetAppInfo = new TargetAppInfo(1);
                intent = NativeIntentFactory.resolveIntent(context, NativeIntentFactory.INSTANCE.createIntent(targetAppInfo, applicationId, permissions, e2e, hasPublishPermission, resolvedAudience, clientState, authType, false, messengerPageId, resetMessengerState, 2, familyLogin, skipAccountDedupe, ""));
            } catch (Throwable t) {
                CrashShield.onCrash(NativeIntentFactory.class, t);
            }
        }
        addLoggingExtra("e2e", e2e);
        StringUtils.resolveCode(1);
        return this.tryStartIntent(intent) ? 1 : 0;
    }

    @Override
    public final LoginTargetApp getTargetApp() {
        return targetApp;
    }

    static {
        CREATOR = new ParcelableCreator(3);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }
}
