/*
 * Shape group description holding a name, a hidden flag and a list of shapes; create turns it into
 * a ContentGroup built from the adapter, layer, this group and options, and toString prints the
 * name and each shape's string form.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroupContent implements CallFactory {
    public final boolean hidden;
    public final String name;
    public final List shapes;

    @Override
    public final Content create(DrawableAdapter adapter, CompositionOptions options, DrawingLayer layer) {
        return new ContentGroup(adapter, layer, this, options);
    }

    @Override
    public final String toString() {
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + "}";
    }

    /**
     * The shape list is stored as given, so later changes to it show in toString and in groups
     * created afterwards.
     */
    public ShapeGroupContent(boolean hidden, List shapes, String name) {
        this.name = name;
        this.shapes = shapes;
        this.hidden = hidden;
    }
}
