/*
 * Lets a component receive a ShapeAppearance through a single setter.
 */
package unnamed;

public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(ShapeAppearance shapeAppearanceModel);
}
