/*
 * Runs one of fifteen small tasks, chosen by the mode fixed at construction, and casts the stored
 * source to whatever type that mode expects. Modes 0 to 13 read the secure android_id, list
 * codecs, release a data channel, drop a pending file path, report fingerprint support, wrap a
 * supplier result, and read the GL ES version. They also query a services provider, list input
 * devices, release or close resources, allocate a pair array, check a preferences file name and
 * dispose a peer connection factory. Any other mode lists sensors. A source of the wrong type
 * fails with ClassCastException.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.fingerprint.FingerprintManager;
import android.hardware.input.InputManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.provider.Settings;
import android.view.InputDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import livekit.org.webrtc.DataChannel;
import livekit.org.webrtc.JniCommon;

public final class SwitchableCallable extends LambdaBase implements Function0
{
    public final int mode;
    public final Object source;
    public SwitchableCallable(int mode, Object source) { super(0); this.mode = mode; this.source = source; }

    @Override
    public final Object invoke()
    {
        final int mode = this.mode;
        Object temp;
        switch(mode)
        {
            case 0:
            {
                ContentResolver resolver = ((AndroidIdSource)this.source).resolver;
                // Returns the setting as a String, which is null when the setting is absent.
                return Settings.Secure.getString(resolver, "android_id");
            }
            case 1:
                // Builds one entry per codec, with its name and the string form of each supported
                // type; no codecs gives an empty list.
                temp = new ArrayList<CodecInfoEntry>();
                MediaCodecInfo[] codecs = ((MediaCodecList)((MultiDelegate)this.source).delegate).getCodecInfos();
                for(final MediaCodecInfo codecInfo : codecs)
                {
                    ArrayList<String> types = new ArrayList<String>();
                    for(String type : codecInfo.getSupportedTypes())
                    {
                        types.add(String.valueOf(type));
                    }
                    ((ArrayList<CodecInfoEntry>)temp).add(new CodecInfoEntry(codecInfo.getName(), types));
                }
                return temp;
            case 2:
                DataChannel dataChannel = ((DataChannelHolder)this.source).channel;
                // The i, c and b calls run while the native handle a is still set; after
                // nativeReleaseRef, the handle is set to 0L.
                dataChannel.i();
                dataChannel.c();
                dataChannel.b();
                JniCommon.nativeReleaseRef(dataChannel.a);
                dataChannel.a = 0L;
                return Unit.INSTANCE;
            case 3:
                temp = (File)this.source;
                // Removal by absolute path happens under the registry lock, so it is serialized
                // with any other code holding that lock.
                synchronized (ActiveFileRegistry.lock)
                {
                    ActiveFileRegistry.pending.remove(((File)temp).getAbsolutePath());
                }
                return Unit.INSTANCE;
            case 4:
                FingerprintContext context = ((FingerprintContext)((TypedHolder)this.source).value);
                FingerprintStatus status;
                FingerprintManager manager = FingerprintHelper.getManager(context.context);
                // Three outcomes: NOT_SUPPORTED when there is no manager or the support check
                // fails, ENABLED when fingerprints are enrolled, and SUPPORTED otherwise; the
                // manager is fetched again for the enrollment check.
                if (manager != null && FingerprintHelper.isSupported(manager))
                {
                    FingerprintManager enrolledManager = FingerprintHelper.getManager(context.context);
                    status = enrolledManager != null && FingerprintHelper.hasEnrolledFingerprints(enrolledManager) ? FingerprintStatus.ENABLED : FingerprintStatus.SUPPORTED;
                }
                else
                {
                    status = FingerprintStatus.NOT_SUPPORTED;
                }
                return status;
            case 5:
                temp = (TalkTimerController)this.source;
                // Any throwable from the supplier, errors included, is captured as a Failure, so
                // the caller always gets a Result instead of an exception.
                try
                {
                    temp = (ResultValue)((ResultSupplier)((TalkTimerController)temp).supplier).invoke();
                }
                catch(Throwable throwable)
                {
                    temp = new Failure(throwable);
                }
                return new Result(temp);
            case 6:
                ConfigurationInfo configurationInfo = ((ActivityManager)((Dispatcher3)this.source).target).getDeviceConfigurationInfo();
                // getGlEsVersion gives the version as a string, for example "3.2".
                return configurationInfo.getGlEsVersion();
            case 7:
                temp = (AndroidIdSource)this.source;
                Uri GSF_URI = Uri.parse("content://com.google.android.gsf.gservices");
                String gsfId = null;
                try
                {
                    // Asks the provider for the android_id key; a null cursor returns null at
                    // once.
                    Cursor cursor = ((AndroidIdSource)temp).resolver.query(GSF_URI, null, null, new String[]{ "android_id" }, null);
                    if(cursor == null)
                    {
                        return null;
                    }
                    String hex;
                    try
                    {
                        // Requires a first row with at least two columns; column 1 is parsed as a
                        // decimal long and rewritten in hex, so "255" becomes "ff".
                        if(!cursor.moveToFirst() || cursor.getColumnCount() < 2)
                        {
                            throw new IllegalStateException("Check failed.");
                        }
                        hex = Long.toHexString(Long.parseLong(cursor.getString(1)));
                    }
                    catch(Throwable throwable)
                    {
                        // On failure, the cursor is closed with the throwable attached and the
                        // throwable is rethrown; the outer catch turns any Exception into a null
                        // result, while an Error propagates.
                        AbstractDecoder.closeSafely(cursor, throwable);
                        throw throwable;
                    }
                    cursor.close();
                    gsfId = hex;
                }
                catch(Exception e){}
                return gsfId;
            case 8:
                InputManager mgr = (InputManager)((TaggedDelegate)this.source).target;
                temp = new ArrayList<InputDeviceData>();
                // Adds one entry per device id, holding its name and its vendor id as a decimal
                // string; a null device name throws from requireNonNull.
                for(int id : mgr.getInputDeviceIds())
                {
                    InputDevice device = mgr.getInputDevice(id);
                    ((ArrayList<InputDeviceData>)temp).add(new InputDeviceData(Objects.requireNonNull(device.getName()), String.valueOf(device.getVendorId())));
                }
                return temp;
            case 9:
                ((ResourceReleaser)this.source).release();
                return Unit.INSTANCE;
            case 10:
                // Allocates an array of nulls with one slot per flow source, so three sources give
                // a length-3 array.
                return new Pair[((FlowSource[])this.source).length];
            case 11:
                temp = ((PrefsRequest)this.source).invoke();
                String extension = "";
                String name = ((File)temp).getName();
                int lastDot;
                // When G does not return -1, the extension is the text after the returned
                // position; for example, 8 on "settings.preferences_pb" gives "preferences_pb".
                // Otherwise the extension stays empty and is rejected below.
                if((lastDot = StringsKt.G(name, '.', 0, 6)) != -1) extension = name.substring(lastDot + 1, name.length());
                // Only the preferences_pb extension yields the absolute file; any other extension
                // logs a warning and returns null.
                if(extension.equals("preferences_pb")) temp = ((File)temp).getAbsoluteFile();
                else
                {
                    DebugLog.warn("File extension for file: ", temp, " does not match required extension for Preferences file: preferences_pb");
                    temp = null;
                }
                return temp;
            case 12:
                ((StoreHolder)this.source).store.close();
                return Unit.INSTANCE;
            case 13:
                PeerFactoryHolder holder = ((PeerFactoryHolder)this.source);
                // A repeat call only logs a warning, and only when LogLevel.WARN compares at or
                // above LogConfig2.level.
                if (holder.disposed)
                {
                    if (LogLevel.WARN.compareTo(LogConfig2.level) >= 0)
                    {
                        Logger4.log(LogLevel.WARN, null, "Calling dispose multiple times on PeerConnectionFactory?");
                    }
                }
                else if (!kotlin.text.c.m(Thread.currentThread().getName(), "LK_RTC_THREAD", false))
                {
                    // When m gives false for the current thread name against LK_RTC_THREAD, the
                    // helper throws and disposed stays false.
                    ThrowingDispatcher.throwIllegalState("PeerConnectionFactory must be disposed on the RTC thread!");
                    return null;
                }
                else
                {
                    // disposed is set before the factory's i call, so a later call takes the
                    // warning path even if i throws.
                    holder.disposed = true;
                    holder.factory.i();
                }
                return Unit.INSTANCE;
            default:
                temp = new ArrayList<LanguagePair>();
                // Lists every sensor of any type as a name and vendor pair.
                List sensors = ((SensorManager)((SensorHolder)this.source).target).getSensorList(Sensor.TYPE_ALL);
                for(final Sensor sensor : (List<Sensor>)sensors)
                {
                    ((ArrayList<LanguagePair>)temp).add(new LanguagePair(sensor.getName(), sensor.getVendor()));
                }
                return temp;
        }
    }
}
