/*
 * Gson type adapter factory that returns one shared adapter for exactly two raw classes and null
 * for every other type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class PairedTypeAdapterFactory implements hm6 {
    public final Class typeA;
    public final Class typeB;
    public final gm6 adapter;

    public PairedTypeAdapterFactory(Class<?> cls, Class<?> cls2, gm6 adapter) {
        this.typeA =  cls;
        this.typeB =  cls2;
        this.adapter =  adapter;
    }

    @Override
    public final gm6 a(ak2 gson, TypeToken token) {
        // Matching compares the raw class by identity, so generic parameters are ignored and a
        // subclass of typeA or typeB gets null.
        Class<?> cls = token.getRawType();
        if (cls == typeA || cls == typeB) {
            return this.adapter;
        }
        return null;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + typeB.getName() + "+" + typeA.getName() + ",adapter=" + adapter + "]";
    }
}
