/*
 * Key made of a KeyScope and a name. equals compares the scope by reference and the name by value.
 */
package unnamed;

public final class KeyPair {
    public final KeyScope type;
    public final String name;

    public KeyPair(KeyScope type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof KeyPair) {
            KeyPair other = (KeyPair) object;
            if (this.type == other.type && this.name.equals(other.name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        KeyScope scope = this.type;
        // Using the scope's identity hash matches the reference comparison in equals, so equal
        // pairs always hash alike. A null name throws here.
        return this.name.hashCode() + (System.identityHashCode(scope) * 31);
    }
}
