/*
 * Holds sixteen unrelated one-argument conversions in one Function1 class, each chosen by the
 * index fixed at construction. The shared instances CONVERTER_0 to CONVERTER_15 cover indexes 0 to
 * 15, and index 15 reaches the default branch. The conversions include JSON decoding, parsing,
 * setting flags on a FlagSet, formatting stack frames, bytes and map entries, building a lock from
 * a file's canonical path, and a night-mode test on Resources. Any Throwable raised inside invoke,
 * checked or not, is rethrown unchanged.
 */
package unnamed;

import android.content.res.Resources;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;

public final class ValueConverter extends LambdaBase implements Function1 {
    /**
     * All fields are final, so these shared instances hold no mutable state and can be reused by
     * any caller.
     */
    public static final ValueConverter CONVERTER_0 = new ValueConverter(1, 0);
    public static final ValueConverter CONVERTER_1 = new ValueConverter(1, 1);
    public static final ValueConverter CONVERTER_2 = new ValueConverter(1, 2);
    public static final ValueConverter CONVERTER_3 = new ValueConverter(1, 3);
    public static final ValueConverter CONVERTER_4 = new ValueConverter(1, 4);
    public static final ValueConverter CONVERTER_5 = new ValueConverter(1, 5);
    public static final ValueConverter CONVERTER_6 = new ValueConverter(1, 6);
    public static final ValueConverter CONVERTER_7 = new ValueConverter(1, 7);
    public static final ValueConverter CONVERTER_8 = new ValueConverter(1, 8);
    public static final ValueConverter CONVERTER_9 = new ValueConverter(1, 9);
    public static final ValueConverter CONVERTER_10 = new ValueConverter(1, 10);
    public static final ValueConverter CONVERTER_11 = new ValueConverter(1, 11);
    public static final ValueConverter CONVERTER_12 = new ValueConverter(1, 12);
    public static final ValueConverter CONVERTER_13 = new ValueConverter(1, 13);
    public static final ValueConverter CONVERTER_14 = new ValueConverter(1, 14);
    public static final ValueConverter CONVERTER_15 = new ValueConverter(1, 15);
    /**
     * Picks the branch in invoke. Every value outside 0 to 14 reaches the default Resources
     * branch.
     */
    public final int index;

    public ValueConverter(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            int index = this.index;
            Object result = null;
            switch (index) {
                case 0:
                    {
                        String json = (String) input;
                        // Null input yields null, and no decode call is made.
                        if (json != null) {
                            JsonCodec codec = io.livekit.android.room.types.a.a;
                            codec.getClass();
                            result = (kotlinx.serialization.json.a) codec.decode(json,
                                    (KSerializer) kotlinx.serialization.json.a.Companion.serializer());
                        }
                        return result;
                    }
                // Indexes 1 and 6 repeat the decoding of index 0 exactly.
                case 1:
                    {
                        String json = (String) input;
                        if (json != null) {
                            JsonCodec codec = io.livekit.android.room.types.a.a;
                            codec.getClass();
                            result = (kotlinx.serialization.json.a) codec.decode(json,
                                    (KSerializer) kotlinx.serialization.json.a.Companion.serializer());
                        }
                        return result;
                    }
                // Indexes 2 to 5 all call the same Parser.parse with the input string.
                case 2:
                    return Parser.parse((String) input);
                case 3:
                    return Parser.parse((String) input);
                case 4:
                    return Parser.parse((String) input);
                case 5:
                    return Parser.parse((String) input);
                case 6:
                    {
                        String json = (String) input;
                        if (json != null) {
                            JsonCodec codec = io.livekit.android.room.types.a.a;
                            codec.getClass();
                            result = (kotlinx.serialization.json.a) codec.decode(json,
                                    (KSerializer) kotlinx.serialization.json.a.Companion.serializer());
                        }
                        return result;
                    }
                case 7:
                    {
                        FlagSet flagSet = (FlagSet) input;
                        flagSet.getClass();
                        // Changes the FlagSet in place and returns Unit. Index 12 does the same
                        // for primaryOption.
                        flagSet.tertiaryOption = true;
                        flagSet.secondaryOption = true;
                        return Unit.INSTANCE;
                    }
                case 8:
                    {
                        // The list needs at least two pairs, or get throws
                        // IndexOutOfBoundsException. Only the first two pairs are read.
                        List pairs = (List) input;
                        pairs.getClass();
                        String firstName = (String) ((Pair) pairs.get(0)).d;
                        Pair secondPair = (Pair) pairs.get(1);
                        String secondName = (String) secondPair.d;
                        int number = ((Number) secondPair.e).intValue();
                        // The number from the second pair is returned only when StringsKt.E holds
                        // for both names. Otherwise the result is null.
                        return StringsKt.E(firstName) && StringsKt.E(secondName) ? Integer.valueOf(number) : result;
                    }
                case 9:
                    {
                        StackTraceElement element = (StackTraceElement) input;
                        element.getClass();
                        String text = element.toString();
                        text.getClass();
                        return text;
                    }
                case 10:
                    {
                        File file = (File) input;
                        file.getClass();
                        // getCanonicalFile resolves relative segments and symbolic links, so
                        // different File objects for the same file give the same lock path. Its
                        // IOException is rethrown through sneakyThrow.
                        String absolutePath = file.getCanonicalFile().getAbsolutePath();
                        absolutePath.getClass();
                        return new SerialCounterLock(absolutePath);
                    }
                case 11:
                    {
                        AbstractKeyProvider keyProvider = (AbstractKeyProvider) input;
                        keyProvider.getClass();
                        return keyProvider.provideKey();
                    }
                case 12:
                    {
                        FlagSet flagSet = (FlagSet) input;
                        flagSet.getClass();
                        flagSet.primaryOption = true;
                        return Unit.INSTANCE;
                    }
                case 13:
                    // Only the low 8 bits are kept, printed as two lowercase hex digits. For
                    // example, 255 becomes byte -1 and prints ff, 300 becomes 44 and prints 2c,
                    // and 10 prints 0a.
                    return String.format("%02x", Byte.valueOf(((Number) input).byteValue()));
                case 14:
                    {
                        Map.Entry entry = (Map.Entry) input;
                        entry.getClass();
                        Object entryValue = entry.getValue();
                        // Byte arrays are joined with commas. Any other value goes through
                        // String.valueOf, so a null value prints as null.
                        String text = entryValue instanceof byte[]
                                ? ArrayUtils.joinBytesToString((byte[]) entryValue, ", ", 56)
                                : String.valueOf(entry.getValue());
                        // Returns the StringBuilder itself, not a String, holding text such as "
                        // key = value". The key must be a StringValue, or the cast fails.
                        return StringBuilders.appendAll(new StringBuilder("  "), ((StringValue) entry.getKey()).value, " = ", text);
                    }
                default:
                    {
                        Resources resources = (Resources) input;
                        resources.getClass();
                        // Night mode is active when the UI mode's night bits are set.
                        return (resources.getConfiguration().uiMode & 0x30) == 32;
                    }
            }
        } catch (Throwable throwable) {
            // Throwables pass through unwrapped, so callers see the original exception type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from getCanonicalFile) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown. The
        // RuntimeException return type only lets callers write throw at the call site.
        throw (T) thrown;
    }
}
