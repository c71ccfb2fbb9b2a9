/*
 * Shared no-argument Kotlin function that always returns null; INSTANCE is reused instead of
 * creating a new one each time.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NullResultFunction implements Function0 {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return null;
    }
}
