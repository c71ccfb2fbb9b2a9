/*
 * A Kotlin function reference to the UserTopicUpdatedEvent constructor. The shared INSTANCE is
 * passed wherever a Function1 is expected, and each invoke builds a new event from the given
 * ClubEvent2.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent;

import kotlin.jvm.functions.Function1;

public final class UserTopicUpdatedEventMapper extends FunctionReferenceImpl implements Function1<ClubEvent2, UserTopicUpdatedEvent> {
    /**
     * The arity, owner, name, signature and flags only describe the referenced constructor; invoke
     * never reads them.
     */
    public static final UserTopicUpdatedEventMapper INSTANCE = new UserTopicUpdatedEventMapper(1, UserTopicUpdatedEvent.class, "<init>",
            "<init>(Lcom/google/gson/JsonObject;)V", 0);

    public UserTopicUpdatedEventMapper(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final UserTopicUpdatedEvent invoke(ClubEvent2 json) {
        return new UserTopicUpdatedEvent(json);
    }
}
