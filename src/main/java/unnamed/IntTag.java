/*
 * BaseTag subtype that carries one int value, fixed at construction.
 */
package unnamed;

public final class IntTag extends BaseTag {
    public final int value;

    public IntTag(int value) {
        this.value = value;
    }
}
