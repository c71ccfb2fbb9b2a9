/*
 * Immutable width and height pair with value equality, a hash code and a readable string form.
 */
package unnamed;

public final class Dimensions {
    public final int height;
    public final int width;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dimensions)) {
            return false;
        }
        Dimensions dimensions = (Dimensions) obj;
        if (this.width != dimensions.width) {
            return false;
        }
        return this.height == dimensions.height;
    }

    public final int hashCode() {
        // Computes width times 31 plus height. Dimensions(1, 2) hashes to 33 and Dimensions(2, 1)
        // to 63, so swapped sizes hash apart, and equal objects always hash alike.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Dimensions(width=");
        sb.append(this.width);
        sb.append(", height=");
        // appendLast receives the height and the closing parenthesis as the final pieces of the
        // text.
        return StringUtils.appendLast(sb, this.height, ')');
    }
}
