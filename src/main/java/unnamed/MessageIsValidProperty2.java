/*
 * A property reference to Message.isValid; get calls isValid on the given Message and returns the
 * boxed boolean.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.chat.message.Message;

public final class MessageIsValidProperty2 extends PropertyAccessor {
    public static final MessageIsValidProperty2 isValidProperty = new MessageIsValidProperty2(Message.class, "isValid", "isValid()Z");

    public MessageIsValidProperty2(Class ownerClass, String name, String signature) {
        super(ownerClass, name, signature);
    }

    @Override
    public final Object get(Object obj) {
        return ((Message) obj).isValid();
    }
}
