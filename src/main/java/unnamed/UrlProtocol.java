/*
 * Value type pairing a lower-case protocol name with its default port; two instances are equal
 * when both name and port match. BY_NAME maps http, https, ws, wss and socks to their instances in
 * that insertion order, filled once at class load.
 */
package unnamed;

import java.io.Serializable;
import java.util.LinkedHashMap;

public final class UrlProtocol implements Serializable {
    public static final UrlProtocol HTTP = new UrlProtocol("http", 80);
    public static final LinkedHashMap BY_NAME;
    public static final UrlProtocol WS = new UrlProtocol("ws", 80);
    public final int defaultPort;
    public final String name;

    static {
        // Static initializers run in source order, so this block sees HTTP and WS already set;
        // placed above WS's declaration, it would put null into the array.
        UrlProtocol urlProtocol = new UrlProtocol("https", 443);
        UrlProtocol urlProtocol2 = new UrlProtocol("wss", 443);
        UrlProtocol urlProtocol3 = new UrlProtocol("socks", 1080);
        UrlProtocol[] urlProtocolArr = {HTTP, urlProtocol, WS, urlProtocol2, urlProtocol3};
        Iterable listF = ListUtils.listOf(urlProtocolArr);
        int iA = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(listF, 10));
        // Whatever mapCapacity returns, the map starts with a capacity of at least 16.
        if (iA < 16) {
            iA = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(iA);
        for (Object obj : listF) {
            linkedHashMap.put(((UrlProtocol) obj).name, obj);
        }
        BY_NAME = linkedHashMap;
    }

    public UrlProtocol(String str, int i) {
        this.name = str;
        this.defaultPort = i;
        int i2 = 0;
        // Any character whose lower-case form differs fails construction, so "Http" is rejected at
        // 'H'.
        while (i2 < str.length()) {
            char cCharAt = str.charAt(i2);
            i2++;
            if (Character.toLowerCase(cCharAt) != cCharAt) {
                Errors.fail("All characters should be lower case");
                throw null;
            }
        }
    }

    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("URLProtocol(name=").append(this.name).append(", defaultPort="), this.defaultPort, ')');
    }

    public final int hashCode() {
        String str = this.name;
        // Combines name and port, the same fields equals compares, so equal protocols hash alike.
        return Integer.hashCode(this.defaultPort) + (str.hashCode() * 31);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UrlProtocol) {
                UrlProtocol urlProtocol = (UrlProtocol) obj;
                if (this.name.equals(urlProtocol.name) && this.defaultPort == urlProtocol.defaultPort) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
