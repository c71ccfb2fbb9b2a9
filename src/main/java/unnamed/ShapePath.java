/*
 * Holds a named, indexed path description and its closed flag, and creates a ShapePathContent that
 * draws it for a layer.
 */
package unnamed;

public final class ShapePath implements CallFactory {

    public final String name;
    public final int index;

    public final PathSource pathFactory;
    public final boolean isClosed;

    public ShapePath(String name, int index, PathSource pathFactory, boolean isClosed) {
        this.name = name;
        this.index = index;
        this.pathFactory = pathFactory;
        this.isClosed = isClosed;
    }

    @Override
    public DrawableContent createContent(RenderLayer layer, AnimationSource animationIdentifier, AnimationHost lottieDrawable) {
        // The animation source is not used; the content gets the layer, the host drawable and this
        // description.
        return new ShapePathContent(layer, lottieDrawable, this);
    }

    @Override
    public String toString() {
        return StringBuilderHelper.appendAndBuild(new StringBuilder("ShapePath{name=").append(this.name).append(", index="), this.index, '}');
    }
}
