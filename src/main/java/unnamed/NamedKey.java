/*
 * Named, typed key with optional and repeated flags. Its identifier is validated on construction,
 * it carries a bit mask for each instance, and it hands values to a visitor under its identifier.
 */
package unnamed;

import java.util.Iterator;

public class NamedKey {
    public final String identifier;
    public final Class type;
    public final boolean optional;
    public final boolean repeated;
    public final long hashBits;

    public NamedKey(String identifier, Class type, boolean optional, boolean repeated) {
        // An empty identifier fails here with StringIndexOutOfBoundsException.
        char c = identifier.charAt(0);
        if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z')) {
            ErrorThrowingAdapter.throwIllegalArgument("identifier must start with an ASCII letter: " + identifier);
            throw null;
        }
        // For example, "user_id2" passes, while "2id", "_id" and "user-id" are rejected.
        for (int i = 1; i < identifier.length(); ++i) {
            char ch = identifier.charAt(i);
            if (!(ch >= 'a' && ch <= 'z') && !(ch >= 'A' && ch <= 'Z')
                    && !(ch >= '0' && ch <= '9') && ch != '_') {
                ErrorThrowingAdapter.throwIllegalArgument("identifier must contain only ASCII letters, digits or underscore: " + identifier);
                throw null;
            }
        }
        this.identifier = identifier;
        this.type = type;
        this.optional = optional;
        this.repeated = repeated;
        // Bloom-filter style mask: one bit for each of five 6-bit slices of the identity hash.
        int h = System.identityHashCode(this);
        // The five slices cover the low 30 bits of the hash and may repeat, so one to five bits
        // are set; a hash of 0 sets only bit 0.
        long bits = 0;
        for (int i = 0; i < 5; ++i) {
            bits |= 1L << (h & 63);
            h >>>= 6;
        }
        this.hashBits = bits;
    }

    /**
     * Each element is visited through visit, so a subclass override of visit applies.
     */
    public void visitAll(Iterator iter, ValueVisitor visitor) {
        while (iter.hasNext()) {
            this.visit(iter.next(), visitor);
        }
    }

    public void visit(Object value, ValueVisitor visitor) {
        visitor.accept(value, this.identifier);
    }

    @Override
    public final String toString() {
        String cls = getClass().getName();
        String type = this.type.getName();
        // The capacity covers the class name, identifier and type name plus the three separator
        // characters, as in unnamed.NamedKey/id[java.lang.String].
        StringBuilder sb = new StringBuilder(identifier.length() + cls.length() + 1
                + 1 + type.length() + 1);
        sb.append(cls).append("/").append(identifier).append("[").append(type).append("]");
        return sb.toString();
    }
}
