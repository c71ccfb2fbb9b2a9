/*
 * Property reference to TalkIdEvent's talkId; get casts its argument to TalkIdEvent and returns
 * getTalkId().
 */
package unnamed;

import com.brirelor.wakiex.domain.model.event.TalkIdEvent;

public final class TalkIdProperty extends PropertyGetterReference {
    /**
     * Shared instance holding the owner class, the property name and the JVM getter signature.
     */
    public static final TalkIdProperty INSTANCE = new TalkIdProperty(TalkIdEvent.class, "talkId", "getTalkId()Ljava/lang/String;");

    public TalkIdProperty(Class cls, String str, String str2) {
        super(cls, str, str2);
    }

    @Override
    public final Object get(Object obj) {
        return ((TalkIdEvent) obj).getTalkId();
    }
}
