/*
 * Abstract subtype of AbstractFeature that adds no fields or methods.
 */
package unnamed;

public abstract class BaseFeature extends AbstractFeature {}
