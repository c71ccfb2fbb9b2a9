/*
 * Placeholder adapter for a type whose adapter depends on itself. Reading with c, writing with e
 * and f all forward to the delegate in a once it is assigned. Before that, each calls
 * throwIllegalState with the cyclic-dependency message.
 */
package unnamed;

public class zj2 extends eq5 {
    /**
     * Stays null until the real adapter is resolved and assigned. Every call checks it again
     * rather than caching it.
     */
    public gm6 a = null;

    @Override
    public final Object c(y53 jsonReader) {
        gm6 delegate = this.a;
        if (delegate != null) {
            return delegate.c(jsonReader);
        }
        ThrowingDispatcher.throwIllegalState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        return null;
    }

    @Override
    public final void e(n63 jsonWriter, Object obj) {
        gm6 delegate = this.a;
        // A value written before the delegate is set reaches no writer.
        if (delegate != null) {
            delegate.e(jsonWriter, obj);
        } else {
            ThrowingDispatcher.throwIllegalState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
    }

    @Override
    public final gm6 f() {
        gm6 delegate = this.a;
        if (delegate != null) {
            return delegate;
        }
        ThrowingDispatcher.throwIllegalState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        return null;
    }
}
