/*
 * Holds a single HeldComponent, fixed at construction in a final field.
 */
package unnamed;

public final class ComponentHolder {
    public final HeldComponent component;

    public ComponentHolder(HeldComponent component) {
        this.component = component;
    }
}
