/*
 * Builds one shared EmojiMetadataRepo at class load, with callback, context, items and extra all
 * set to DefaultOption.INSTANCE.
 */
package unnamed;

public abstract class DefaultConfig {
    public static final EmojiMetadataRepo DEFAULT;

    static {
        DefaultOption option = DefaultOption.INSTANCE;
        EmojiMetadataRepo builder = new EmojiMetadataRepo();
        builder.callback = option;
        builder.context = option;
        builder.items = option;
        builder.extra = option;
        DEFAULT = builder;
    }
}
