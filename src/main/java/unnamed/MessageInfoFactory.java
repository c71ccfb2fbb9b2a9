/*
 * Answers whether a class has message info and looks that info up, with the kind field choosing
 * the behavior. Only kind 0, the shared INSTANCE, supports any class. For kind 0, hasService
 * accepts ProtoMessage and its subclasses, and getService asks the class's default instance for
 * its MessageInfo through runMethod(3).
 */
package unnamed;

public final class MessageInfoFactory implements MessageInfoLocator {

    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory(0);

    public final int kind;

    public MessageInfoFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean hasService(Class clazz) {
        switch (kind) {
            case 0:
                return ProtoMessage.class.isAssignableFrom(clazz);
            default:
                // Other kinds support no class, and their getService throws IllegalStateException.
                return false;
        }
    }

    @Override
    public final MessageInfo getService(Class clazz) {
        switch (kind) {
            case 0: {
                boolean assignable = ProtoMessage.class.isAssignableFrom(clazz);
                MessageInfo info = null;
                if (assignable) {
                    try {
                        info = (MessageInfo) ProtoMessage.defaultInstanceOf(clazz.asSubclass(ProtoMessage.class)).runMethod(3);
                    } catch (Exception e2) {
                        // A failed lookup is reported with the class name, and getService then
                        // returns null instead of throwing.
                        DebugLog.report("Unable to get message info for ".concat(clazz.getName()), e2);
                    }
                } else {
                    // A class that is not a ProtoMessage goes to ErrorThrowingAdapter.fail with
                    // its name; if that call returns, info stays null.
                    ErrorThrowingAdapter.fail("Unsupported message type: ".concat(clazz.getName()));
                }
                return info;
            }
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }
}
