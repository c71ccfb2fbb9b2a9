/*
 * Builds a key string by appending the first and then the second string of each pair in list
 * order. Every instance reports the same shared CodecConfig.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;

public final class PairConcatenator extends AbstractKeyProvider {
    public static final CodecConfig DEFAULT_SETTINGS = new CodecConfig(ModelVersion.V_2, null, OptimizationLevel.OPTIMAL);
    public final List pairs;

    public PairConcatenator(List list) {
        super();
        // getClass rejects a null list with NullPointerException.
        list.getClass();
        this.pairs = list;
    }

    @Override
    public final String concatenate() {
        StringBuilder sb = new StringBuilder();
        for (Pair pair : (List<Pair>) this.pairs) {
            sb.append((String) pair.getFirst());
            sb.append((String) pair.getSecond());
        }
        return sb.toString();
    }

    @Override
    public final CodecConfig getSettings() {
        return DEFAULT_SETTINGS;
    }
}
