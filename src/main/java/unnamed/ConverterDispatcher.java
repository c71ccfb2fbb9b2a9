/*
 * Bundles several unrelated callback roles behind one class, and picks its behaviour from the kind
 * code given at construction. The View constructor always sets that code to 14. getValue reads
 * configuration flags, convert turns a response body or an integer status number into a value, and
 * encode picks a barcode writer for the requested format. The other methods ignore kind: they
 * lazily create a shared broadcast registry, build an executor wrapper from a resolver, read a
 * message size, and log profile-install results. Instances that only differ by kind are kept as
 * shared constants, so callers reuse them instead of allocating new ones.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;

public final class ConverterDispatcher implements BodyConverter, Fetcher, ValueMapper, InstanceFactory, BarcodeWriter, ErrorListener, ConsumerCallback, kotlin.coroutines.f, ValueSupplier {

    /**
     * Shared instances; the number passed in is the kind that getValue and convert switch on.
     */
    public static final ConverterDispatcher CONVERTER_1 = new ConverterDispatcher(1);

    public static final ConverterDispatcher CONVERTER_2 = new ConverterDispatcher(2);

    public static final ConverterDispatcher CONVERTER_17 = new ConverterDispatcher(17);

    public static final ConverterDispatcher CONVERTER_18 = new ConverterDispatcher(18);

    public static final ConverterDispatcher CONVERTER_19 = new ConverterDispatcher(19);

    public static final ConverterDispatcher CONVERTER_20 = new ConverterDispatcher(20);

    public static final ConverterDispatcher CONVERTER_21 = new ConverterDispatcher(21);

    /**
     * Selects the branch in getValue and convert. Codes outside the cases those methods name fall
     * to their default branches.
     */
    public final int kind;

    public ConverterDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Sets kind to 14, which neither getValue nor convert names, so both of them take their
     * default branch for this instance.
     */
    public ConverterDispatcher(View view) {
        this.kind = 14;
        // the controllers are created only for their effect on the view
        if (Build.VERSION.SDK_INT >= 30) {
            new ViewControllerApi30(view);
        } else {
            new ViewControllerLegacy(view);
        }
    }

    @Override
    public Object getValue() {
        // Each flag branch first touches the flag list and the provider supplier, then creates the
        // flag and reads it. Kinds 17 to 20 have their own branch, and every other kind, including
        // 1, 2 and 14, takes the default.
        switch (this.kind) {
            case 17: {
                FlagValues flagValues = (FlagValues) FlagHolder.instance.supplier.value;
                // The result comes from the static FLAG getter and is boxed into a Boolean.
                boolean booleanValue = (Boolean) FlagValues.FLAG.get();
                return new Boolean(booleanValue);
            }
            case 18: {
                List flags = FlagList.FLAGS;
                ConfigProvider.SUPPLIER.get();
                return (Long) FlagFactory.FACTORY.createLongFlag(49, "measurement.sgtm.upload.min_delay_after_broadcast", 1000L).get();
            }
            case 19: {
                List flags = FlagList.FLAGS;
                TestConfigProvider.SUPPLIER.get();
                return (Long) TestFlagFactory.FACTORY.createLongFlag(1, "measurement.test.cached_long_flag", -1L).get();
            }
            case 20: {
                List flags = FlagList.FLAGS;
                ConfigProvider.SUPPLIER.get();
                return (Boolean) FlagFactory.FACTORY.createBooleanFlag("measurement.config.notify_trigger_uris_on_backgrounded", 31, true).get();
            }
            default: {
                List flags = FlagList.FLAGS;
                ConfigProvider.SUPPLIER.get();
                // The long flag is narrowed with an int cast, which keeps only the low 32 bits, so
                // a configured value above Integer.MAX_VALUE changes sign or wraps.
                return (int) ((Long) FlagFactory.FACTORY.createLongFlag(71, "measurement.upload.max_events_per_day", 100000L).get())
                        .longValue();
            }
        }
    }

    @Override
    public Object convert(Object object) throws IOException {
        // Kind 2 decodes a response body into a Character. Every other kind, including 1, treats
        // the input as an Integer status number.
        switch (kind) {
            case 2: {
                String string = ((ResponseBody) object).string();
                Character character;
                // Only a body of exactly one character converts: "x" gives 'x'. The bodies "" and
                // "xy" go to the error helper with lengths 0 and 2, and null is produced if that
                // helper returns.
                if (string.length() == 1) {
                    character = string.charAt(0);
                } else {
                    ConversionErrors.throwIOWithCode(string.length(), "Expected body of length 1 for Character conversion but was ");
                    character = null;
                }
                return character;
            }
            default: {
                ProtoStatus status = ProtoStatus.forNumber((Integer) object);
                // Numbers that forNumber does not know map to UNRECOGNIZED instead of null, so
                // this branch never returns null.
                return status == null ? ProtoStatus.UNRECOGNIZED : status;
            }
        }
    }

    /**
     * Double-checked lazy creation. The first read of BroadcastRegistry.instance takes no lock.
     * Only when it is null is the field read again inside the lock, and created once there, so a
     * second caller waiting on the lock gets the stored registry instead of building another.
     */
    public BroadcastRegistry getSharedInstance() {
        BroadcastRegistry instance = BroadcastRegistry.instance;
        if (instance == null) {
            BroadcastRegistry created;
            synchronized (this) {
                created = BroadcastRegistry.instance;
                if (created == null) {
                    LocalBroadcastHelper helper = LocalBroadcastHelper.getInstance(AppContexts.getContext());
                    helper.getClass();
                    BroadcastConfig config = new BroadcastConfig(2);
                    // The registry is assigned to the shared field and to the local in one step,
                    // so the value returned is the same one later callers will read.
                    created = BroadcastRegistry.instance = new BroadcastRegistry(helper, config);
                }
            }
            return created;
        }
        return instance;
    }

    @Override
    public Object validate(Object object) {
        // Returns the payload unchanged. If the RuntimeConfig instance is null, the getClass()
        // call throws NullPointerException before the payload is returned.
        RequestPayload payload = (RequestPayload) object;
        RuntimeConfig.Companion.getInstance().getClass();
        return payload;
    }

    @Override
    public Object create(ComponentResolver resolver) {
        // Resolves the Executor registered under the ExecutorQualifier key. A null result throws
        // NullPointerException at getClass() instead of producing a wrapper around null.
        Object object = resolver.get(new QualifiedKey(ExecutorQualifier.class, Executor.class));
        object.getClass();
        Executor executor = (Executor) object;
        return new ExecutorWrapper(executor);
    }

    @Override
    public BarcodeMatrix encode(String contents, int format, EnumMap hints) {
        BarcodeWriter writer;
        // The format is first turned into an ordinal, and that ordinal picks a fresh writer for
        // each call. For example, ordinal 2 builds IndexedEncoder(2), and ordinal 8 builds
        // IndexedEncoder(0).
        switch (StringUtils.ordinalOf(format)) {
            case 0:
                writer = new Log2(4);
                break;
            case 1:
                writer = new SingleFormatEncoder();
                break;
            case 2:
                writer = new IndexedEncoder(2);
                break;
            case 3:
                writer = new IndexedEncoder(3);
                break;
            case 4:
                writer = new IndexedEncoder(1);
                break;
            case 5:
                writer = new ActivityNavigator(6);
                break;
            case 6:
                writer = new VariantEncoder(1);
                break;
            case 7:
                writer = new VariantEncoder(0);
                break;
            case 8:
                writer = new IndexedEncoder(0);
                break;
            case 10:
                writer = new Pdf417Writer(11);
                break;
            case 11:
                writer = new ActivityNavigator(12);
                break;
            case 14:
                writer = new TaskCallback(2);
                break;
            case 15:
                writer = new VariantEncoder(2);
                break;
            // Ordinals 9, 12 and 13, and any ordinal above 15, have no writer. The error helper is
            // called with the format name, and null is returned if it does not throw.
            default:
                ErrorThrower.illegalArgument("No encoder available for format ".concat(StringUtils.nameOf(format)));
                return null;
        }
        // Delegates to the chosen writer with the original contents, format and hints.
        return writer.encode(contents, format, hints);
    }

    @Override
    public int getCount(Object object) {
        return ((SizedMessage) object).size();
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onResult(int code, Object data) {
        String message;
        // Code 9, and any code outside 1 to 11, logs an empty message.
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // codes 6, 7 and 8 carry a throwable
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message);
            return;
        }
        // For codes 6, 7 and 8, data must be a Throwable or null; any other type throws
        // ClassCastException at this cast.
        Log.e("ProfileInstaller", message, (Throwable) data);
    }
}
