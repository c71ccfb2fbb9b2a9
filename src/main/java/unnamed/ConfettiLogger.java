/*
 * Implements several small interfaces, with the behaviour of some methods picked by the int kind
 * given at construction, and adds static helpers that build activity intents and map media kinds.
 * The shared singletons carry fixed kinds, and kinds 17 to 20 each select one configuration flag
 * in supply. encodeSegment moves an EncodingContext forward by one step, writing codewords and
 * changing its position or mode. accept sends a binder that wraps a callback to a remote service
 * inside a Parcel.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import com.brirelor.wakiex.domain.model.pay.PopupType;
import com.brirelor.wakiex.presentation.model.SubscriptionAction;
import com.brirelor.wakiex.presentation.ui.activity.links.LinkHandlerActivity;
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;

public class ConfettiLogger implements ProviderFactory, Fetcher, SymbolEncoder, KeyframeSource, ConsumerCallback, Interceptor2, ValueSource {
    public static final ConfettiLogger SINGLE = new ConfettiLogger(1);
    public static final ConfettiLogger PAIR = new ConfettiLogger(2);
    public static final ConfettiLogger FLAG_SUPPLIER = new ConfettiLogger(17);
    public static final ConfettiLogger LONG_SUPPLIER = new ConfettiLogger(18);
    public static final ConfettiLogger STRING_SUPPLIER = new ConfettiLogger(19);
    public static final ConfettiLogger INT_SUPPLIER = new ConfettiLogger(20);
    public static final ConfettiLogger DEFAULT_SUPPLIER = new ConfettiLogger(21);
    /**
     * Read by supply and transformError; the other instance methods shown do not read it.
     */
    public final int kind;


    /**
     * The second argument is not stored, so this behaves like the one-argument constructor.
     */
    public ConfettiLogger(int kind, Object ignored) {
        this.kind = kind;
    }



    public ConfettiLogger(int kind) {
        this.kind = kind;
    }



    public static MediaTrackKind toMediaType(MediaKind type) {
        Objects.requireNonNull(type);
        // Maps by ordinal: 0 gives AUDIO, 1 gives VIDEO, 2 and 3 give UNRECOGNIZED; any other
        // ordinal is reported to DebugLog and null is returned.
        switch (type.ordinal()) {
            case 0:
                return MediaTrackKind.AUDIO;
            case 1:
                return MediaTrackKind.VIDEO;
            case 2:
            case 3:
                return MediaTrackKind.UNRECOGNIZED;
            default:
                DebugLog.unexpectedValue();
                return null;
        }
    }

    public static Intent createPayPopupIntent(Context context, PopupType type, SubscriptionAction action, String scenario) {
        Intent intent = new Intent(context, (Class<?>) HtmlSubscriptionPayPopupActivity.class).putExtra("ARG_TYPE", type).putExtra("ARG_ACTION", action).putExtra("ARG_SCENARIO", scenario);
        Objects.requireNonNull(intent);
        return intent;
    }

    public static void openLink(Context context, String url) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(url);
        // The action is set to the current time in milliseconds, so each launch carries a
        // different action string; extras turn off analytics and one-time-token handling.
        context.startActivity(new Intent(context, (Class<?>) LinkHandlerActivity.class).setData(Uri.parse(url)).putExtra("ARG_SHOULD_SEND_ANALYTICS", false).putExtra("ARG_SHOULD_HANDLE_ONE_TIME_TOKEN", false).setAction(String.valueOf(System.currentTimeMillis())));
    }

    @Override
    public Object parseBoolean(Object obj) {
        // Reads the whole body as a string; Boolean.valueOf gives true only for "true" in any
        // letter case, so "1" or "yes" give false.
        return  Boolean.valueOf(((ResponseBody) obj).string());
    }

    @Override
    public boolean canHandle(float f) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public Keyframe createReport() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public Object transformError(Object t) {
        // Kind 11 drops the throwable and returns a new StrongModeObservable built with null.
        // Every other kind returns the argument unchanged, which must be a ResultItem or the cast
        // throws.
        switch (kind) {
            case 11:
                Throwable javaLangThrowable = (Throwable) t;
                return  new StrongModeObservable(null);
            default:
                ResultItem response = (ResultItem) t;
                RuntimeHolder.INSTANCE.current().getClass();


                return  response;

        }
    }

    @Override
    public boolean isNegative(float f) {
        return false;
    }

    @Override
    public Object provideExecutor(DependencyContainer container) {
        // Resolves the Executor bound under BackgroundQualifier; a null result throws
        // NullPointerException before any RtcDispatcher is built.
        Object resolved = container.resolve(new QualifiedKey(BackgroundQualifier.class, Executor.class));
        Objects.requireNonNull(resolved);

        return  new RtcDispatcher((Executor) resolved);
    }

    @Override
    public float getScaleFactor() {
        return 1.0f;
    }

    @Override
    public float getMinScale() {
        return 0.0f;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Object supply() {
        // Kinds 17 to 20 each read one flag; any other kind, including 21, 1 and 2, falls through
        // to ServiceFlags.ACTIVE.
        switch (this.kind) {
            case 17:
                MeasurementFlags flags = (MeasurementFlags) AhProvider.INSTANCE.provider.instance;
                return Boolean.valueOf(((Boolean) MeasurementFlags.ENABLED.get()).booleanValue());
            case 18:
                List list = FlagList.ENTRIES;
                ConfigProvider.INSTANCE.get();
                return Long.valueOf(((Long) FlagFactory.INSTANCE.longFlag(50, "measurement.sgtm.upload.min_delay_after_startup", 5000L).get()).longValue());
            case 19:
                List list2 = FlagList.ENTRIES;
                ConfigProvider.INSTANCE.get();
                return (String) FlagFactory.INSTANCE.stringFlag(7, "measurement.config.url_authority", "app-measurement.com").get();
            case 20:
                List list3 = FlagList.ENTRIES;
                ConfigProvider.INSTANCE.get();
                // The flag is stored as a long and narrowed to int here, so only its low 32 bits
                // are kept; the default of 1000 passes through unchanged.
                return Integer.valueOf((int) ((Long) FlagFactory.INSTANCE.longFlag(24, "measurement.rb.max_trigger_registrations_per_day", 1000L).get()).longValue());
            default:
                List list4 = FlagList.ENTRIES;
                ServiceFlags serviceFlags = (ServiceFlags) AiProvider.INSTANCE.provider.instance;
                return (Boolean) ServiceFlags.ACTIVE.get();
        }
    }

    @Override
    public void encodeSegment(EncodingContext context) {
        String message = context.message;
        int pos = context.pos;
        int length = message.length();
        // Counts the run of digits that starts at pos; the code below only checks whether the
        // count reaches two.
        int digitCount = 0;
        if (pos < length) {
            char current = message.charAt(pos);
            while (true) {
                // Ends on the first non-digit or at the end of the message. When the last
                // character is a digit, pos reaches length and the second test stops the loop.
                if (!EncodingRules.isDigit(current) || pos >= length) {
                    break;
                }
                digitCount++;
                pos++;
                if (pos < length) {
                    current = message.charAt(pos);
                }
            }
        }
        if (digitCount >= 2) {
            // Two consecutive digits are packed into a single codeword.
            char first = message.charAt(context.pos);
            char second = message.charAt(context.pos + 1);
            if (EncodingRules.isDigit(first) && EncodingRules.isDigit(second)) {
                // Each pair is written as its two-digit value plus 130, e.g. "47" gives 47 + 130 =
                // 177, and consumes two characters.
                context.writeCodeword((char) (((first - '0') * 10) + (second - '0') + 130));
                context.pos += 2;
                return;
            }
            throw new IllegalArgumentException("not digits: " + Character.valueOf(first) + Character.valueOf(second));
        }
        int currentChar = context.currentChar();
        // Latch to the mode chosen by the look-ahead test, if it is not the current one.
        int mode = EncodingRules.lookAheadTest(message, context.pos, 0);
        // Mode 0 keeps the current encoding and writes the character itself. Modes 1 to 5 write
        // one latch codeword each (230, 239, 238, 240 and 231 in that order) and consume no input.
        // Any other value goes to ThrowingDispatcher.
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        if (mode != 4) {
                            if (mode == 5) {
                                context.writeCodeword((char) 231);
                                context.mode = 5;
                                return;
                            } else {
                                ThrowingDispatcher.throwIllegalState("Illegal mode: ".concat(String.valueOf(mode)));
                                return;
                            }
                        }
                        context.writeCodeword((char) 240);
                        context.mode = 4;
                        return;
                    }
                    context.writeCodeword((char) 238);
                    context.mode = 3;
                    return;
                }
                context.writeCodeword((char) 239);
                context.mode = 2;
                return;
            }
            context.writeCodeword((char) 230);
            context.mode = 1;
            return;
        }
        if (EncodingRules.isExtendedAscii((char) currentChar)) {
            // Upper shift for extended ASCII characters.
            context.writeCodeword((char) 235);
            // The shift codeword is followed by the value minus 127, e.g. 200 is written as 235
            // and then 73.
            context.writeCodeword((char) (currentChar - 127));
            context.pos++;
            return;
        }
        // A plain character is written as its value plus one, e.g. 'A' (65) becomes 66.
        context.writeCodeword((char) (currentChar + 1));
        context.pos++;
    }

    @Override
    public void accept(Object o, Object listener) {
        // The casts throw ClassCastException unless o is a BlockstoreApiClient and listener is a
        // ResultCallback4.
        RemoteServiceClient client = (BlockstoreApiClient) o;
        ResultCallback4 callback = (ResultCallback4) listener;
        CallbackBinder binder = new CallbackBinder(1, callback);
        BlockstoreServiceProxy service = (BlockstoreServiceProxy) client.getRemoteService();
        Parcel parcelObtain =  Parcel.obtain();
        // The interface token is written first and the callback binder after it, the order the
        // remote side reads them in.
        parcelObtain.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
        int i = ParcelUtil.MARKER;
        parcelObtain.writeStrongBinder(binder);
        // Sends the parcel as transaction code 2; no reply is read here.
        service.transact(parcelObtain, 2);
    }



}
