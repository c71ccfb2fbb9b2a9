/*
 * BaseFeature subclass with no members of its own, exposed as one shared static INSTANCE.
 */
package unnamed;

public final class DefaultHolder extends BaseFeature {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
