/*
 * Encodes a Rollouts value by writing its assignments under the single field "assignments" of an
 * ObjectEncoderContext, using one shared stateless INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class AssignmentsEncoder implements Encoder2 {
    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    public static final FieldDescriptor ASSIGNMENTS_FIELD = FieldDescriptor.of("assignments");

    @Override // unnamed.Encoder2
    public final void encode(Object value, Object context) throws IOException {
        // The cast to RolloutsData means any other Rollouts implementation fails here with a
        // ClassCastException.
        Rollouts rollouts = (Rollouts) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(ASSIGNMENTS_FIELD, ((RolloutsData) rollouts).assignments);
    }
}
