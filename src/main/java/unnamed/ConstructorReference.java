/*
 * Function0 whose invoke builds a new ActionQueue on every call; INSTANCE is the shared reference,
 * described by ActionQueue's no-argument constructor signature.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConstructorReference extends if2 implements Function0 {
    public static final ConstructorReference INSTANCE = new ConstructorReference(0, ActionQueue.class, "<init>", "<init>()V", 0);

    public ConstructorReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke() {
        return new ActionQueue();
    }
}
