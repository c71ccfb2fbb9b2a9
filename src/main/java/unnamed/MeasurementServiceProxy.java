/*
 * Client-side Binder proxy: each method takes a fresh Parcel from H(), writes its arguments in a
 * fixed order, and hands the parcel to I() with a code specific to that method. Strings and longs
 * use Parcel's own writers, and booleans become the ints 1 or 0. Bundles and info objects go
 * through qk7.b, while callbacks, listeners and wrappers go through qk7.c. Parcel data is read
 * back by position, so the order of writes and the paired code together define each call; changing
 * either changes what the receiving side decodes.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class MeasurementServiceProxy extends i67 implements im7 {
    /**
     * Passes the binder, string and int straight to i67; this class adds no state of its own.
     */
    public MeasurementServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final void beginAdUnitExposure(String str, long j) {
        // Writes the name and then the long; endAdUnitExposure uses the same layout under a
        // different code.
        Parcel H = H();
        H.writeString(str);
        H.writeLong(j);
        I(H, 23);
    }

    @Override
    public final void clearConditionalUserProperty(String str, String str2, Bundle bundle) {
        // Two strings come before the bundle here, the reverse of the bundle-first layout in
        // setConditionalUserProperty.
        Parcel H = H();
        H.writeString(str);
        H.writeString(str2);
        qk7.b(H, bundle);
        I(H, 9);
    }

    @Override
    public final void endAdUnitExposure(String str, long j) {
        Parcel H = H();
        H.writeString(str);
        H.writeLong(j);
        I(H, 24);
    }

    @Override
    public final void generateEventId(lm7 callback) {
        // These methods return void, so they only send the callback and produce no value
        // themselves.
        Parcel H = H();
        qk7.c(H, callback);
        I(H, 22);
    }

    @Override
    public final void getCachedAppInstanceId(lm7 callback) {
        Parcel H = H();
        qk7.c(H, callback);
        I(H, 19);
    }

    @Override
    public final void getConditionalUserProperties(String str, String str2, lm7 callback) {
        Parcel H = H();
        H.writeString(str);
        H.writeString(str2);
        qk7.c(H, callback);
        I(H, 10);
    }

    @Override
    public final void getCurrentScreenClass(lm7 callback) {
        Parcel H = H();
        qk7.c(H, callback);
        I(H, 17);
    }

    @Override
    public final void getCurrentScreenName(lm7 callback) {
        Parcel H = H();
        qk7.c(H, callback);
        I(H, 16);
    }

    @Override
    public final void getGmpAppId(lm7 callback) {
        Parcel H = H();
        qk7.c(H, callback);
        I(H, 21);
    }

    @Override
    public final void getMaxUserProperties(String str, lm7 callback) {
        Parcel H = H();
        H.writeString(str);
        qk7.c(H, callback);
        I(H, 6);
    }

    @Override
    public final void getUserProperties(String str, String str2, boolean z, lm7 callback) {
        Parcel H = H();
        H.writeString(str);
        H.writeString(str2);
        ClassLoader classLoader = qk7.a;
        // The boolean travels as an int, 1 for true and 0 for false, between the second string and
        // the callback.
        H.writeInt(z ? 1 : 0);
        qk7.c(H, callback);
        I(H, 5);
    }

    @Override
    public final void initialize(ms2 objectWrapper, kn7 initParams, long j) {
        // The wrapper comes before the init parameters, then the long; initializeWithElapsedTime
        // appends a second long to the same layout.
        Parcel H = H();
        qk7.c(H, objectWrapper);
        qk7.b(H, initParams);
        H.writeLong(j);
        I(H, 1);
    }

    @Override
    public final void initializeWithElapsedTime(ms2 objectWrapper, kn7 initParams, long j, long j2) {
        Parcel H = H();
        qk7.c(H, objectWrapper);
        qk7.b(H, initParams);
        H.writeLong(j);
        H.writeLong(j2);
        I(H, 60);
    }

    @Override
    public final void logEventWithElapsedTime(String str, String str2, Bundle bundle, boolean z, boolean z2, long j, long j2) {
        Parcel H = H();
        H.writeString(str);
        H.writeString(str2);
        qk7.b(H, bundle);
        H.writeInt(z ? 1 : 0);
        H.writeInt(1);
        H.writeLong(j);
        H.writeLong(j2);
        I(H, 59);
    }

    @Override
    public final void logHealthData(int i, String str, ms2 objectWrapper, ms2 objectWrapper2, ms2 objectWrapper3) {
        Parcel H = H();
        H.writeInt(5);
        H.writeString("Error with data collection. Data lost.");
        qk7.c(H, objectWrapper);
        qk7.c(H, objectWrapper2);
        qk7.c(H, objectWrapper3);
        I(H, 33);
    }

    @Override
    public final void onActivityCreatedByScionActivityInfo(mn7 activityInfo, Bundle bundle, long j) {
        // Every ByScionActivityInfo call writes the activity info first, then any extra arguments,
        // and ends with a long.
        Parcel H = H();
        qk7.b(H, activityInfo);
        qk7.b(H, bundle);
        H.writeLong(j);
        I(H, 53);
    }

    @Override
    public final void onActivityDestroyedByScionActivityInfo(mn7 activityInfo, long j) {
        Parcel H = H();
        qk7.b(H, activityInfo);
        H.writeLong(j);
        I(H, 54);
    }

    @Override
    public final void onActivityPausedByScionActivityInfo(mn7 activityInfo, long j) {
        Parcel H = H();
        qk7.b(H, activityInfo);
        H.writeLong(j);
        I(H, 55);
    }

    @Override
    public final void onActivityResumedByScionActivityInfo(mn7 activityInfo, long j) {
        Parcel H = H();
        qk7.b(H, activityInfo);
        H.writeLong(j);
        I(H, 56);
    }

    @Override
    public final void onActivitySaveInstanceStateByScionActivityInfo(mn7 activityInfo, lm7 callback, long j) {
        Parcel H = H();
        qk7.b(H, activityInfo);
        qk7.c(H, callback);
        H.writeLong(j);
        I(H, 57);
    }

    @Override
    public final void onActivityStartedByScionActivityInfo(mn7 activityInfo, long j) {
        Parcel H = H();
        qk7.b(H, activityInfo);
        H.writeLong(j);
        I(H, 51);
    }

    @Override
    public final void onActivityStoppedByScionActivityInfo(mn7 activityInfo, long j) {
        Parcel H = H();
        qk7.b(H, activityInfo);
        H.writeLong(j);
        I(H, 52);
    }

    @Override
    public final void registerOnMeasurementEventListener(tm7 listener) {
        // The listener goes through qk7.c, the same helper used for the callbacks above.
        Parcel H = H();
        qk7.c(H, listener);
        I(H, 35);
    }

    @Override
    public final void retrieveAndUploadBatches(pm7 uploadCallback) {
        // Only the upload callback is written, under its own code.
        Parcel H = H();
        qk7.c(H, uploadCallback);
        I(H, 58);
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle, long j) {
        Parcel H = H();
        qk7.b(H, bundle);
        H.writeLong(j);
        I(H, 8);
    }

    @Override
    public final void setCurrentScreenByScionActivityInfo(mn7 activityInfo, String str, String str2, long j) {
        Parcel H = H();
        qk7.b(H, activityInfo);
        H.writeString(str);
        H.writeString(str2);
        H.writeLong(j);
        I(H, 50);
    }

    @Override
    public final void setDataCollectionEnabled(boolean z) {
        throw null;
    }

    @Override
    public final void setUserId(String str, long j) {
        // The user id string is followed by a long, the same shape as the ad-unit exposure calls.
        Parcel H = H();
        H.writeString(str);
        H.writeLong(j);
        I(H, 7);
    }

    @Override
    public final void setUserProperty(String str, String str2, ms2 objectWrapper, boolean z, long j) {
        Parcel H = H();
        H.writeString("fcm");
        H.writeString("_ln");
        qk7.c(H, objectWrapper);
        H.writeInt(1);
        H.writeLong(j);
        I(H, 4);
    }
}
