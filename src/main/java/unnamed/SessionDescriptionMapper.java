/*
 * Converts a WebRTC SessionDescription into the LiveKit protobuf SessionDescription by copying the
 * SDP text, the lower-cased type name and an optional numeric id. Each field goes through the
 * builder, which must be made writable before every write.
 */
package unnamed;

import java.util.Locale;

import livekit.LivekitRtc$SessionDescription;
import livekit.org.webrtc.SessionDescription;

public abstract class SessionDescriptionMapper {

    public static final LivekitRtc$SessionDescription toProto(SessionDescription description, Integer id) {
        // A null description throws NullPointerException before a builder is created.
        description.getClass();
        MessageBuilder builder = LivekitRtc$SessionDescription.newBuilder();
        String sdp = description.b;
        // The message is read again after each ensureWritable call rather than cached, because
        // that call may put a new copy in place.
        builder.ensureWritable();
        LivekitRtc$SessionDescription sdpMessage = (LivekitRtc$SessionDescription) builder.message;
        sdpMessage.setSdp(sdp);
        // Locale.US keeps the lower-casing independent of the device locale; for example, ANSWER
        // becomes "answer".
        String type = description.a.name().toLowerCase(Locale.US);
        builder.ensureWritable();
        LivekitRtc$SessionDescription typeMessage = (LivekitRtc$SessionDescription) builder.message;
        typeMessage.setType(type);
        // A null id clears the field, so the built message carries no id rather than 0.
        if (id != null) {
            int idValue = id;
            builder.ensureWritable();
            LivekitRtc$SessionDescription idMessage = (LivekitRtc$SessionDescription) builder.message;
            idMessage.setId(idValue);
        } else {
            builder.ensureWritable();
            LivekitRtc$SessionDescription idMessage = (LivekitRtc$SessionDescription) builder.message;
            idMessage.clearId();
        }

        return (LivekitRtc$SessionDescription) builder.build();
    }
}
