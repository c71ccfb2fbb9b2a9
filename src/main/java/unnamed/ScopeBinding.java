/*
 * Binds a scope key to a result callback and an initializer. The pending set and the lock are
 * static, so every instance shares one set and one monitor.
 */
package unnamed;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScopeBinding {
    public final ScopeKey scope;
    public final Function1 onResult;
    public final Function0 initializer;
    public static final LinkedHashSet pending = new LinkedHashSet<>();
    public static final Object lock = new Object();

    public ScopeBinding(ScopeKey scope, Function1 onResult, Function0 initializer) {
        this.scope = scope;
        this.onResult = onResult;
        this.initializer = initializer;
    }
}
