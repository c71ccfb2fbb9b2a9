package unnamed;

import java.lang.reflect.Method;

public class ThrowableSuppressor {

    public ThrowableSuppressor() {
    }

    /**
     * Adds {@code toSuppress} to the exceptions suppressed by {@code toBeThrown},
     * when the reflective addSuppressed method is available.
     */
    public void addSuppressed(Throwable toBeThrown, Throwable toSuppress) {
        try {
            // These calls make a null argument fail with NullPointerException before any
            // reflection.
            toBeThrown.getClass();
            toSuppress.getClass();
            Method addSuppressedMethod = SuppressReflection.addSuppressedMethod;
            // When the method is unavailable the call silently does nothing.
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(toBeThrown, toSuppress);
            }
        } catch (Throwable t) {
            // Any failure, including the wrapper thrown by invoke, is rethrown unchecked.
            throw sneakyThrow(t);
        }
    }

    /**
     * The int argument is ignored.
     */
    public ThrowableSuppressor(int variant) {
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
