/*
 * Offers two shared, distinct instances, HEADER and FOOTER, which code can tell apart by identity.
 */
package unnamed;

public final class PlaceholderViewFactory extends CountryFlagResolver {

    public static final PlaceholderViewFactory HEADER = new PlaceholderViewFactory();

    public static final PlaceholderViewFactory FOOTER = new PlaceholderViewFactory();
}
