/*
 * Exposes Message.isValid as a Kotlin property reference through one shared instance. get casts
 * its receiver to Message and boxes the boolean result.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.chat.message.Message;
import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * Property reference to {@code Message.isValid}.
 */
public final class MessageIsValidProperty extends PropertyReference1Impl {

    public static final MessageIsValidProperty instance =
            new MessageIsValidProperty(Message.class, "isValid", "isValid()Z");

    public MessageIsValidProperty(Class owner, String name, String sig) {
        super(owner, name, sig, 0);
    }

    @Override
    public final Object get(Object receiver) {
        return ((Message) receiver).isValid();
    }
}
