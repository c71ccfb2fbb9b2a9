package unnamed;

/**
 * Returns the same ContentInfoCompat instance it receives, unchanged.
 */
public final class IdentityTransformer implements ContentTransformer {
    @Override
    public final ContentInfoCompat transform(ContentInfoCompat contentInfoCompat) {
        return contentInfoCompat;
    }
}
