/*
 * A set of unrelated static helpers sits beside an abstract kotlinx.serialization decoder base.
 * The helpers build and fuse shared flows, write into ring buffers, score equal-cell runs in a
 * grid, measure and cut text by UTF-8 size, close resources, convert matrices, delete files,
 * derive SHA-256 code challenges and capture a per-thread result. They also build request intents
 * for native, web and error dialog calls, where queryProtocolVersion feeds prepareNativeDialogCall
 * and CrashShield.crashingObjects gates each step. The decoder reads all elements in sequence from
 * one instance. Element methods ignore descriptor and index and delegate to the plain decode
 * methods, and untyped kinds fall through to decodeValue, which throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Base64;

import com.facebook.FacebookActivity;
import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.receiver.IncomingCallActionsBroadcastReceiver;

import java.io.Closeable;
import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.Regex;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public abstract class BaseValueDecoder implements Decoder, StructureDecoder {
    /**
     * Named sentinel constants; EMPTY_INACTIVE and EMPTY_ACTIVE differ only in the flag handed to
     * EmptyState.
     */
    public static final MarkerSymbol COMPLETING_ALREADY = new MarkerSymbol("COMPLETING_ALREADY");
    public static final MarkerSymbol COMPLETING_WAITING_CHILDREN = new MarkerSymbol("COMPLETING_WAITING_CHILDREN");
    public static final MarkerSymbol COMPLETING_RETRY = new MarkerSymbol("COMPLETING_RETRY");
    public static final MarkerSymbol TOO_LATE_TO_CANCEL = new MarkerSymbol("TOO_LATE_TO_CANCEL");
    public static final MarkerSymbol SEALED = new MarkerSymbol("SEALED");
    public static final EmptyState EMPTY_INACTIVE = new EmptyState(false);
    public static final EmptyState EMPTY_ACTIVE = new EmptyState(true);
    public static final MarkerSymbol NO_VALUE = new MarkerSymbol("NO_VALUE");

    /** Bits of {@code defaultsMask} select the default replay, extra capacity and overflow strategy. */
    public static BufferedSharedFlow createSharedFlow(int extraBufferCapacity, int defaultsMask) {
        // Mask bit 1 gives replay 0 (otherwise Integer.MAX_VALUE), bit 2 zeroes
        // extraBufferCapacity, and bit 4 switches DROP_OLDEST to SUSPEND.
        OverflowStrategy overflow = OverflowStrategy.DROP_OLDEST;
        int unbounded = Integer.MAX_VALUE;
        int replay;
        if ((defaultsMask & 1) != 0) {
            replay = 0;
        } else {
            replay = Integer.MAX_VALUE;
        }
        if ((defaultsMask & 2) != 0) {
            extraBufferCapacity = 0;
        }
        if ((defaultsMask & 4) != 0) {
            overflow = OverflowStrategy.SUSPEND;
        }
        // The sign check runs after the mask is applied, so with bit 2 set even a negative
        // argument passes because it was already zeroed.
        if (extraBufferCapacity >= 0) {
            // With no buffer room at all only SUSPEND is allowed; e.g. mask 3 gives replay 0,
            // capacity 0 and DROP_OLDEST, which is raised here.
            if (replay <= 0 && extraBufferCapacity <= 0 && overflow != OverflowStrategy.SUSPEND) {
                ArgumentErrors.raiseWithValue(overflow, "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy ");
                return null;
            }
            // E.g. mask 0 with capacity 1 adds 1 to Integer.MAX_VALUE, wraps negative, and so
            // yields a buffer capacity of Integer.MAX_VALUE.
            int total = extraBufferCapacity + replay;
            // An overflowing sum means an unbounded buffer.
            int bufferCapacity = total >= 0 ? total : unbounded;
            return new BufferedSharedFlow(replay, bufferCapacity, overflow);
        }
        InputErrors.raiseIllegalArgument(Messages.withNumber(extraBufferCapacity, "extraBufferCapacity cannot be negative, but was "));
        return null;
    }

    public static final WebAddress toWebAddress(String text) {
        // The getClass() call only forces a NullPointerException for null text before parsing; the
        // same idiom recurs throughout this class.
        text.getClass();
        WebAddressBuilder builder = new WebAddressBuilder();
        WebAddressParser.parseInto(builder, text);
        return builder.build();
    }

    /** Stores a value in a ring buffer whose size is a power of two. */
    public static final void setBufferAt(Object[] buffer, long index, Object value) {
        // The cast binds to index before masking, and the mask keeps only the low bits, so a
        // buffer of length 8 with index 13 stores into slot 13 & 7 = 5.
        buffer[(int) index & buffer.length - 1] = value;
    }

    /** Penalty for runs of five or more equal cells along rows or columns. */
    public static int runPenalty(ByteGrid grid, boolean horizontal) {
        // When horizontal the outer loop walks rows and the inner loop walks across them;
        // otherwise the roles swap and columns are walked top to bottom.
        int innerLimit = grid.width;
        int height = grid.height;
        int outerLimit = horizontal ? height : innerLimit;
        if (!horizontal) {
            innerLimit = height;
        }
        byte[][] cells = (byte[][]) grid.cells;
        int penalty = 0;
        for (int outer = 0; outer < outerLimit; outer++) {
            // Starting from -1 with length 0 makes the first cell of each line open a run of
            // length 1.
            byte previous = -1;
            int runLength = 0;
            for (int inner = 0; inner < innerLimit; inner++) {
                byte cell;
                if (horizontal) {
                    cell = cells[outer][inner];
                } else {
                    cell = cells[inner][outer];
                }
                if (cell == previous) {
                    runLength++;
                } else {
                    // A finished run of n ≥ 5 equal cells adds n − 2, so five cells cost 3 and
                    // seven cost 5.
                    if (runLength >= 5) {
                        runLength -= 2;
                        penalty += runLength;
                    }
                    runLength = 1;
                    previous = cell;
                }
            }
            // A run that reaches the end of the line is never closed by a differing cell, so it is
            // scored here.
            if (runLength >= 5) {
                runLength -= 2;
                penalty = runLength + penalty;
            }
        }
        return penalty;
    }

    public static final int utf8Length(String text) {
        // Null text counts as 0 bytes; otherwise the count is the data length of a ByteSequence
        // built from the UTF-8 encoding.
        if (text == null) {
            return 0;
        }
        ByteSequence empty = ByteSequence.EMPTY;
        Charset charset = Charsets.UTF_8;
        charset.getClass();
        return new ByteSequence(Objects.requireNonNull(text.getBytes(charset))).data.length;
    }

    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // Without a pending cause, a failure from close() propagates to the caller.
                if (cause == null) {
                    closeable.close();
                    return;
                }
                // With a pending cause, a close failure is attached to it as suppressed and
                // swallowed, so the original failure stays the one reported.
                try {
                    closeable.close();
                    return;
                } catch (Throwable closeException) {
                    ThrowableUtils.addSuppressed(cause, closeException);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyRethrow lets checked exceptions such as IOException from close() pass through
            // without a throws clause.
            throw sneakyRethrow(thrown);
        }
    }

    /** Converts a 3x3 matrix into a column-major 4x4 matrix. */
    public static float[] toColumnMajor4x4(Matrix matrix) {
        // Android's Matrix reports its nine values row by row: 0–2 are the first row, 3–5 the
        // second and 6–8 the perspective row.
        float[] values = new float[9];
        matrix.getValues(values);
        // Each group of four is one column: x and y map to columns 0 and 1, z passes through
        // unchanged, translation (values 2 and 5) lands in column 3, and the perspective values
        // form the fourth row.
        return new float[]{values[0], values[3], 0.0F, values[6], values[1], values[4], 0.0F, values[7], 0.0F, 0.0F, 1.0F, 0.0F, values[2], values[5],
                0.0F, values[8]};
    }

    /** Deletes files below the given path; directories themselves are kept. */
    public static boolean deleteFilesRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles gives null when a directory can't be listed, which is the only way a false
            // result arises.
            if (files == null) {
                return false;
            }
            boolean allDeleted = true;
            for (File child : files) {
                // The recursive call is evaluated first, so every child is visited even after an
                // earlier one failed.
                if (deleteFilesRecursively(child) && allDeleted) {
                    allDeleted = true;
                } else {
                    allDeleted = false;
                }
            }
            return allDeleted;
        }
        // The outcome of delete() is not checked; a non-directory always yields true.
        file.delete();
        return true;
    }

    public static final KeyedFunction keyedFunction(Object key, Function2 function) {
        return new KeyedFunction(KeyWrapper.wrap(key), function);
    }

    public static final FlowSource fuse(SharedFlowSource flow, CoroutineContext context, int capacity, OverflowStrategy overflow) {
        // The source comes back unchanged only when overflow is SUSPEND and capacity is 0 or -3;
        // any other combination wraps it in a FusedFlow carrying the context.
        if (capacity != 0 && capacity != -3 || overflow != OverflowStrategy.SUSPEND) {
            return new FusedFlow(flow, context, capacity, overflow);
        }
        return flow;
    }

    public static final String generateCodeChallenge(String codeVerifier) {
        codeVerifier.getClass();
        // The verifier must pass isValidCodeVerifier; the challenge is SHA-256 over its US-ASCII
        // bytes, Base64-encoded with the flags noted below.
        if (isValidCodeVerifier(codeVerifier)) {
            try {
                byte[] bytes = codeVerifier.getBytes(Charsets.US_ASCII);
                bytes.getClass();
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(bytes, 0, bytes.length);
                // 11 = URL_SAFE | NO_WRAP | NO_PADDING
                String challenge = Base64.encodeToString(digest.digest(), 11);
                challenge.getClass();
                return challenge;
            } catch (Exception e) {
                // Any digest or encoding failure surfaces as SdkException with the cause kept.
                throw new SdkException(e);
            }
        }
        SdkErrors.raise("Invalid Code Verifier.");
        return null;
    }

    /** Runs the block while capturing is switched on and returns the value it left behind. */
    public static final CapturedValue captureResult(CaptureBlock block) {
        ThreadLocal active;
        ThreadLocal result;
        Object value;
        try {
            active = CaptureState.active;
            // Both flag and result are thread-locals, so only values stored on this thread while
            // the block runs are captured.
            active.set(Boolean.TRUE);
            block.execute();
            result = CaptureState.result;
            value = result.get();
        } catch (Throwable e) {
            // On failure both thread-locals are reset before rethrowing, so the next call on this
            // thread starts clean.
            CaptureState.result.set(null);
            CaptureState.active.set(Boolean.FALSE);
            throw e;
        }
        // The reset happens before the null check, so a block that stored nothing still leaves the
        // thread reset and then fails with NullPointerException.
        result.set(null);
        active.set(Boolean.FALSE);
        value.getClass();
        return (CapturedValue) value;
    }

    public static Intent createHangUpIntent(Context context) {
        context.getClass();
        // An explicit intent to the call-actions receiver; the ARG_ACTION extra carries the
        // hang-up action string.
        Intent intent = new Intent(context, IncomingCallActionsBroadcastReceiver.class)
                .putExtra("ARG_ACTION", "com.brirelor.wakiex.presentation.receiver.ACTION_HANG_UP");
        intent.getClass();
        return intent;
    }

    public static final VersionQueryResult queryProtocolVersion(DialogFeature feature) {
        String applicationId = SdkConfig.getApplicationId();
        String action = feature.getAction();
        String featureName = feature.name();
        featureName.getClass();
        DialogConfig config;
        // Lookup goes cached settings, then dialogConfigurations by action, then the entry by
        // feature name; an empty action or name, missing settings or a missing map each leave
        // config null.
        if (action.length() != 0 && featureName.length() != 0) {
            AppSettings settings = AppSettingsManager.getCachedSettings(applicationId);
            Map map;
            if (settings != null) {
                map = (Map) settings.dialogConfigurations.get(action);
            } else {
                map = null;
            }
            if (map != null) {
                config = (DialogConfig) map.get(featureName);
            } else {
                config = null;
            }
        } else {
            config = null;
        }
        int[] versionSpec;
        // With no config or no versionSpec, the spec becomes the single element
        // {feature.getMinVersion()}.
        if (config == null || (versionSpec = config.versionSpec) == null) {
            versionSpec = new int[]{feature.getMinVersion()};
        }
        PlatformProtocol protocol = PlatformProtocol.INSTANCE;
        // While PlatformProtocol is recorded as crashing, the query is skipped and null is
        // returned.
        if (CrashShield.crashingObjects.contains(PlatformProtocol.class)) {
            return null;
        }
        try {
            List appInfos = (List) PlatformProtocol.appInfosByAction.get(action);
            // An action with no known app infos is queried against an empty list.
            List candidates = appInfos == null ? EmptyItemList.INSTANCE : appInfos;
            return PlatformProtocol.INSTANCE.queryLatestVersion(candidates, versionSpec);
        } catch (Throwable e) {
            // Any throwable is reported to CrashShield under PlatformProtocol and turned into a
            // null result.
            CrashShield.handleThrowable(PlatformProtocol.class, e);
            return null;
        }
    }

    /** Index of a single window inset type bit. */
    public static int typeIndex(int type) {
        // Maps a single bit 1 << n to n for n from 0 to 9, e.g. 64 gives 6; any other value,
        // including combined bits such as 3, is raised as invalid, with 0 returned if raising
        // returns.
        if (type != 1) {
            if (type != 2) {
                if (type != 4) {
                    if (type != 8) {
                        if (type != 16) {
                            if (type != 32) {
                                if (type != 64) {
                                    if (type != 128) {
                                        if (type != 256) {
                                            if (type == 512) {
                                                return 9;
                                            }
                                            InputErrors.raiseInvalidValue(Messages.withNumber(type, "type needs to be >= FIRST and <= LAST, type="));
                                            return 0;
                                        }
                                        return 8;
                                    }
                                    return 7;
                                }
                                return 6;
                            }
                            return 5;
                        }
                        return 4;
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    public static final boolean isValidCodeVerifier(String codeVerifier) {
        // Accepts 43 to 128 characters, each a letter, digit, '-', '.', '_' or '~'; null or short
        // input fails before the regex runs.
        if (codeVerifier != null && codeVerifier.length() != 0 && codeVerifier.length() >= 43 && codeVerifier.length() <= 128) {
            return new Regex("^[-._~A-Za-z0-9]+$").matches(codeVerifier);
        }
        return false;
    }

    public static final void prepareNativeDialogCall(PendingCall call, ParameterProvider parameterProvider, DialogFeature feature) {
        Context context = SdkConfig.getApplicationContext();
        String action = feature.getAction();
        VersionQueryResult result = queryProtocolVersion(feature);
        int protocolVersion = result.protocolVersion;
        // A version of -1 skips all intent building and ends in the "Cannot present this dialog"
        // error at the bottom.
        if (protocolVersion != -1) {
            Bundle parameters;
            // The version selects which parameter set the provider supplies; a null set is
            // replaced by an empty Bundle so the intent always gets one.
            if (PlatformProtocol.isBucketedIntentVersion(protocolVersion)) {
                parameters = parameterProvider.getParameters();
            } else {
                parameters = parameterProvider.getLegacyParameters();
            }
            if (parameters == null) {
                parameters = new Bundle();
            }
            String callId = call.getCallId().toString();
            // While PlatformProtocol is marked as crashing, no intent is built, which leads to the
            // "Unable to create Intent" error.
            boolean crashing = CrashShield.crashingObjects.contains(PlatformProtocol.class);
            Intent intent = null;
            if (!crashing) {
                try {
                    AppInfo appInfo = (AppInfo) result.appInfo;
                    if (appInfo != null) {
                        // The platform-activity intent is restricted to the package of the app
                        // chosen by queryProtocolVersion, resolved, and only then filled with call
                        // id, action, version and parameters.
                        Intent resolved = PlatformProtocol.resolveActivityIntent(context,
                                new Intent().setAction("com.facebook.platform.PLATFORM_ACTIVITY").setPackage(appInfo.getPackageName())
                                .addCategory("android.intent.category.DEFAULT"));
                        if (resolved != null) {
                            PlatformProtocol.fillRequestIntent(resolved, callId, action, result.protocolVersion, parameters);
                            intent = resolved;
                        }
                    }
                } catch (Throwable e) {
                    CrashShield.handleThrowable(PlatformProtocol.class, e);
                }
            }
            if (intent != null) {
                // The call has its own crash guard: if it is marked, requestIntent stays unset yet
                // no error is raised.
                if (!CrashShield.crashingObjects.contains(call)) {
                    try {
                        call.requestIntent = intent;
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(call, e);
                    }
                }
                return;
            }
            SdkErrors.raise("Unable to create Intent; this likely means theFacebook app is not installed.");
            return;
        }
        SdkErrors.raise("Cannot present this dialog. This likely means that the Facebook app is not installed.");
    }

    public static final void prepareErrorCall(PendingCall call, SdkException error) {
        ManifestChecks.checkFacebookActivity(SdkConfig.getApplicationContext(), true);
        Intent intent = new Intent();
        intent.setClass(SdkConfig.getApplicationContext(), FacebookActivity.class);
        intent.setAction("PassThrough");
        // A PassThrough intent to FacebookActivity carries no action, the latest protocol version
        // and the error bundle built from the exception.
        PlatformProtocol.fillRequestIntent(intent, call.getCallId().toString(), null, PlatformProtocol.latestVersion(), PlatformProtocol.errorBundle(error));
        if (CrashShield.crashingObjects.contains(call)) {
            return;
        }
        try {
            call.requestIntent = intent;
            return;
        } catch (Throwable e) {
            CrashShield.handleThrowable(call, e);
            return;
        }
    }

    public static final void prepareWebDialogCall(PendingCall call, String action, Bundle parameters) {
        ManifestChecks.checkFacebookActivity(SdkConfig.getApplicationContext(), true);
        // -1 is PackageManager.PERMISSION_DENIED; without INTERNET a state error is raised instead
        // of building the intent.
        if (SdkConfig.getApplicationContext().checkCallingOrSelfPermission("android.permission.INTERNET") != -1) {
            Bundle webParameters = new Bundle();
            // The web dialog parameters nest the caller's bundle under "params" beside the action
            // name.
            webParameters.putString("action", action);
            webParameters.putBundle("params", parameters);
            Intent intent = new Intent();
            // The request data is filled first; the target class and the FacebookDialogFragment
            // action are set on the same intent afterwards.
            PlatformProtocol.fillRequestIntent(intent, call.getCallId().toString(), action, PlatformProtocol.latestVersion(), webParameters);
            intent.setClass(SdkConfig.getApplicationContext(), FacebookActivity.class);
            intent.setAction("FacebookDialogFragment");
            if (CrashShield.crashingObjects.contains(call)) {
                return;
            }
            try {
                call.requestIntent = intent;
                return;
            } catch (Throwable e) {
                CrashShield.handleThrowable(call, e);
                return;
            }
        }
        StateErrors.raise("No internet permissions granted for the app, please add <uses-permission android:name=\"android.permission.INTERNET\" /> to your AndroidManifest.xml.");
    }

    /** Cuts the text to the longest prefix whose UTF-8 encoding fits in {@code maxBytes}. */
    public static final String truncateToUtf8Bytes(int maxBytes, String text) {
        text.getClass();
        // Text that already fits is returned as is.
        if (utf8Length(text) <= maxBytes) {
            return text;
        }
        // Binary search over prefix lengths where low always fits; e.g. "héllo" (6 bytes) with
        // maxBytes 3 tries 3 (4 bytes, too long), 1 (fits), 2 ("hé", 3 bytes, fits) and returns
        // "hé".
        int high = text.length();
        int low = 0;
        while (low < high) {
            // Rounding the midpoint up guarantees progress when high is low + 1, since setting low
            // = middle then moves low.
            int middle = (low + high + 1) / 2;
            if (utf8Length(text.substring(0, middle)) <= maxBytes) {
                low = middle;
                continue;
            }
            high = middle - 1;
        }
        return text.substring(0, low);
    }

    public static final Object unboxState(Object value) {
        StateBox box;
        // Only a StateBox with a non-null state is unwrapped; anything else, including null, comes
        // back unchanged.
        if (value instanceof StateBox) {
            box = (StateBox) value;
        } else {
            box = null;
        }
        if (box != null) {
            BoxedState state = box.state;
            if (state != null) {
                return state;
            }
        }
        return value;
    }

    public static String resourcePackageName(Context context) {
        try {
            // Asks which package owns a known string resource; if that resource is not found, the
            // app's own package name is used.
            return context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            return context.getPackageName();
        }
    }

    @Override
    public abstract byte decodeByte();

    @Override
    public abstract short decodeShort();

    @Override
    public float decodeFloat() {
        // decodeValue in this class always throws a DecodingException, so floats and the other
        // untyped kinds below only come from subclass overrides.
        decodeValue();
        throw null;
    }

    @Override
    public double decodeDouble() {
        decodeValue();
        throw null;
    }

    public void decodeValue() {
        // The message names the runtime subclass through its Kotlin class reference.
        throw new DecodingException(ClassReferences.kotlinClassOf(getClass()) + " can't retrieve untyped values");
    }

    @Override
    public void endStructure(SerialDescriptor descriptor) {
        // Only a null check; beginStructure returns this same decoder, so nothing is left to
        // unwind.
        descriptor.getClass();
    }

    @Override
    public StructureDecoder beginStructure(SerialDescriptor descriptor) {
        descriptor.getClass();
        // Nested structures share this instance and read their elements in sequence from the same
        // source.
        return this;
    }

    @Override
    public Decoder decodeInlineElement(ElementDescriptor descriptor, int index) {
        descriptor.getClass();
        // Resolves the descriptor of the element at index, then decodeInline returns this decoder.
        return decodeInline(descriptor.getElementDescriptor(index));
    }

    @Override
    public boolean decodeBoolean() {
        decodeValue();
        throw null;
    }

    @Override
    public char decodeChar() {
        decodeValue();
        throw null;
    }

    @Override
    public int decodeEnum(SerialDescriptor descriptor) {
        descriptor.getClass();
        decodeValue();
        throw null;
    }

    @Override
    public long decodeLongElement(SerialDescriptor descriptor, int index) {
        // Element variants null-check the descriptor, then ignore it and the index and read the
        // next value in stream order.
        descriptor.getClass();
        return decodeLong();
    }

    @Override
    public double decodeDoubleElement(ElementDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeDouble();
    }

    @Override
    public char decodeCharElement(ElementDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeChar();
    }

    @Override
    public float decodeFloatElement(ElementDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeFloat();
    }

    @Override
    public byte decodeByteElement(ElementDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeByte();
    }

    @Override
    public abstract int decodeInt();

    @Override
    public short decodeShortElement(ElementDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeShort();
    }

    @Override
    public int decodeIntElement(SerialDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeInt();
    }

    @Override
    public String decodeString() {
        decodeValue();
        throw null;
    }

    @Override
    public abstract long decodeLong();

    @Override
    public String decodeStringElement(SerialDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeString();
    }

    @Override
    public boolean decodeNotNullMark() {
        // No null marker is ever reported here, so elements are always decoded as values unless a
        // subclass overrides this.
        return true;
    }

    @Override
    public Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object previousValue) {
        descriptor.getClass();
        serializer.getClass();
        // null comes back only when the serializer's descriptor is not nullable and
        // decodeNotNullMark reports false; otherwise the value is decoded.
        if (!serializer.getDescriptor().isNullable() && !decodeNotNullMark()) {
            return null;
        }
        return decodeSerializableValue(serializer);
    }

    @Override
    public Decoder decodeInline(SerialDescriptor descriptor) {
        descriptor.getClass();
        return this;
    }

    @Override
    public Object decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object previousValue) {
        descriptor.getClass();
        serializer.getClass();
        // previousValue is ignored; every element is decoded afresh.
        return decodeSerializableValue(serializer);
    }

    @Override
    public boolean decodeBooleanElement(ElementDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeBoolean();
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type at the call site, so the
        // original throwable is thrown unchanged; the return type only lets callers write throw
        // sneakyRethrow(...).
        throw (T) thrown;
    }
}
