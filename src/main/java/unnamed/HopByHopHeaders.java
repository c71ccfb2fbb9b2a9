/*
 * Holds the names Transfer-Encoding and Upgrade in a fixed-size list built once at class load.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class HopByHopHeaders {
    public static final List HOP_BY_HOP_HEADERS;

    static {
        List<String> list = Arrays.asList("Transfer-Encoding", "Upgrade");
        list.getClass();
        HOP_BY_HOP_HEADERS = list;
    }
}
