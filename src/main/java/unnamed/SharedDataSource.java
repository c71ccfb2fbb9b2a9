/*
 * Data source exposed as a FlowSource and changed by passing a transform and continuation to
 * update.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface SharedDataSource {
    Object update(Function2 transform, ContinuationBase continuation);

    FlowSource getData();
}
