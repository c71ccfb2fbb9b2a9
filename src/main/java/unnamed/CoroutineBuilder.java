/*
 * Builds a StandaloneCoroutine whose result field holds the coroutine made from the given
 * two-argument function.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public class CoroutineBuilder {
    public CoroutineBuilder() {}

    public static StandaloneCoroutine newCoroutine(Function2 function) {
        var ret = new StandaloneCoroutine(0);
        ret.result = CoroutineUtils.createCoroutineFromFunction(ret, ret, function);
        return ret;
    }

    public CoroutineBuilder(int i) {}
}
