/*
 * Serves as a small callback and as a set of throw helpers. As a consumer it reports a received
 * throwable to Firebase Crashlytics; as a function, map picks a response field according to kind.
 * Each static method builds a message and throws, so callers can raise an exception in one call.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brirelor.wakiex.data.model.ConfirmedEmailResponse;
import com.brirelor.wakiex.data.model.ConfirmedPhoneResponse;
import com.brirelor.wakiex.data.model.DirectCallStatusResponse;

import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

public final class ResponseDispatcher implements ConsumerCallback, FunctionCallback {
    public final int kind;

    public ResponseDispatcher(int kind, Function1 function) {
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        // The argument must be a Throwable; anything else fails the cast.
        Throwable caughtException = (Throwable) obj;
        FirebaseCrashlytics.getInstance().recordException(caughtException);
    }

    public ResponseDispatcher() {
        this.kind = 9;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwWriteFailed(int character, int index) {
        // The int is printed as a character, e.g. 65 and 3 give Failed writing A at index 3.
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) character + " at index " + index);
    }

    public static void throwIndexOutOfBounds(int index, StringBuilder builder) {
        // The index becomes the tail of a message the caller has already started in builder.
        builder.append(index);
        String message = builder.toString();
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwThreadAssertion(Object first, Object second, Object third) {
        String message = "Thread " + first + second + third;
        throw new AssertionError(message);
    }

    public static void throwFormatFailure(String message) throws FormatFailureException {
        throw new FormatFailureException(message);
    }

    public static void throwIllegalArgument(String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwIllegalArgumentWith(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String message = builder.toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwMissingValue() throws MissingValueException {
        throw new MissingValueException();
    }

    public static void throwNegativeSerializedSize(int capacity, int size) {
        // capacity only presizes the builder and does not appear in the message.
        String message = new StringBuilder(capacity).append((Object) "serialized size must be non-negative, was ").append(size)
                .toString();
        throw new IllegalStateException(message);
    }

    public static void throwValidationFailure(String message) throws ValidationFailureException {
        throw new ValidationFailureException(message);
    }

    @Override
    public final Object map(Object profile) {
        // Kind 0 yields the phone, 2 the call status, 5 the email and 8 the input unchanged; every
        // other kind, including the 9 set by the no-arg constructor, yields null.
        switch (this.kind) {
            case 0:
                return ((ConfirmedPhoneResponse) profile).getPhone();
            case 2:
                return ((DirectCallStatusResponse) profile).getStatus();
            case 5:
                return ((ConfirmedEmailResponse) profile).getEmail();
            case 8:
                return profile;
            default:
                return null;
        }
    }
}
