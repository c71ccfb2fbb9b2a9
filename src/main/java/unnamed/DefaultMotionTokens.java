/*
 * EmojiUtils subclass that exposes one shared instance, SIZE_12, built with the value 12.
 */
package unnamed;

public final class DefaultMotionTokens extends EmojiUtils
{
    public static final DefaultMotionTokens SIZE_12;
    
    public DefaultMotionTokens(final int value) {
        super(value);
    }
    
    static {
        SIZE_12 = new DefaultMotionTokens(12);
    }
}
