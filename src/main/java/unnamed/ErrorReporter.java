/*
 * Groups several small kind-selected behaviours with static throw helpers. decode reads a JSON
 * object into a BuildIdMapping, and fetch returns a new empty container chosen by kind. apply runs
 * the selector chosen by kind on its argument, and onApplyWindowInsets copies one insets top value
 * into a view's top padding. Each static helper builds its exception and throws it.
 */
package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import android.util.JsonReader;
import android.view.View;

import com.brirelor.wakiex.domain.model.club.Club;
import com.brirelor.wakiex.domain.model.users.profile.Profile;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class ErrorReporter implements JsonObjectDecoder, FunctionCallback, ValueFactory, OnApplyWindowInsetsListener {

    /**
     * Selects the branch in fetch and apply; decode and onApplyWindowInsets ignore it.
     */
    public final int kind;

    public ErrorReporter(int kind) {
        this.kind = kind;
    }

    /**
     * Reads one JSON object, keeping libraryName, arch and buildId and skipping any other key; a
     * repeated key overwrites the earlier value.
     */
    @Override
    public Object decode(JsonReader reader) throws IOException {
        reader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            switch (nextName) {
                case "libraryName":
                    libraryName = reader.nextString();
                    if (libraryName == null) {
                        // A null string stops decoding at once with a reported error and a null
                        // result, before the object is closed.
                        DebugLog.reportNull("Null libraryName");
                        return null;
                    }
                    break;
                case "arch":
                    arch = reader.nextString();
                    if (arch == null) {
                        DebugLog.reportNull("Null arch");
                        return null;
                    }
                    break;
                case "buildId":
                    buildId = reader.nextString();
                    if (buildId == null) {
                        DebugLog.reportNull("Null buildId");
                        return null;
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Missing fields are listed in the fixed order arch, libraryName, buildId, each preceded
        // by a space. For example, an object with only libraryName yields " arch buildId", which
        // goes with the prefix to ErrorThrower.fail.
        if (arch == null || libraryName == null || buildId == null) {
            StringBuilder missingProperties = new StringBuilder();
            if (arch == null) {
                missingProperties.append(" arch");
            }
            if (libraryName == null) {
                missingProperties.append(" libraryName");
            }
            if (buildId == null) {
                missingProperties.append(" buildId");
            }
            ErrorThrower.fail(HashUtils2.prepend(missingProperties, "Missing required properties:"));
            return null;
        }
        return new BuildIdMapping(arch, libraryName, buildId);
    }

    /**
     * Each call returns a new empty container: kinds 20 to 27 map to the listed types, and any
     * other kind gets a TreeMap.
     */
    @Override
    public Object fetch() {
        switch (kind) {
            case 20:
                return new ArrayList<>();
            case 21:
                return new ConcurrentHashMap<>();
            case 22:
                return new ConcurrentSkipListMap<>();
            case 23:
                return new LinkedHashSet<>();
            case 24:
                return new TreeSet<>();
            case 25:
                return new ArrayDeque<>();
            case 26:
                return new NodeMap(true);
            case 27:
                return new LinkedHashMap<>();
            default:
                return new TreeMap<>();
        }
    }

    /**
     * Kinds 9 to 18 each use one selector singleton and cast its result; any other kind uses
     * GiftIdSelector.
     */
    @Override
    public Object apply(Object o) {
        return switch (kind) {
            case 9 -> (String) MessageIdSelector.INSTANCE.get(o);
            case 10 -> (String) ParamsIdSelector.INSTANCE.get(o);
            case 11 -> (String) BodyIdSelector.INSTANCE.get(o);
            case 12 -> (Profile) ProfileContentSelector.CONTENT.get(o);
            case 13 -> (Profile) UpdateLogProfileSelector.INSTANCE.get(o);
            case 14 -> (String) ChatMessageIdSelector.INSTANCE.get(o);
            case 15 -> (String) ReplyMessageIdSelector.INSTANCE.get(o);
            case 16 -> (String) AchievementIdSelector.INSTANCE.get(o);
            case 17 -> (String) UserLimitIdSelector.INSTANCE.get(o);
            case 18 -> (Club) ClubSelector.INSTANCE.get(o);
            default -> (String) GiftIdSelector.INSTANCE.get(o);
        };
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Only the top padding changes, taken from the top of the insets for type mask 519. Left,
        // right and bottom padding stay as they were, and the insets are returned as received.
        androidx.core.graphics.Insets statusBars = insets.getInsets(519);
        v.setPadding(v.getPaddingLeft(), statusBars.top, v.getPaddingRight(), v.getPaddingBottom());
        return insets;
    }

    public static void throwRuntime(String value) {
        throw new RuntimeException(value);
    }

    /**
     * The IOException is thrown and caught here only to pass it through rethrow, so it escapes as
     * a checked exception although this method declares none. Its message is value followed by o1
     * and o2.
     */
    public static void throwIoException(String value, Object o1, Object o2) {
        try {
            throw new IOException(new StringBuilder(value).append(o1).append(o2).toString());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void throwIllegalArgument(String s) {
        throw new IllegalArgumentException(s);
    }

    public static void throwAssertion(Object value) {
        throw new AssertionError(value);
    }

    public static void throwAlreadyAttached(androidx.fragment.app.o component, String value) {
        // The message is value, then the component's toString, then the fixed suffix.
        String errorMessage = new StringBuilder(value).append(component.toString()).append(" is already attached to a FragmentManager.").toString();
        throw new IllegalStateException(errorMessage);
    }

    public static void throwIllegalArgumentFor(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
