/*
 * Substitutes class descriptors while objects are deserialized: when the stream names either of
 * two specific serialization proxy classes, the descriptor of the local SerializedPair or
 * ResolvableKey2 is used instead, so those records are read into local classes.
 */
package unnamed

import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

class CompatObjectInputStream(stream: InputStream) : ObjectInputStream(stream) {
    public override fun readClassDescriptor(): ObjectStreamClass {
        var osc = super.readClassDescriptor()
        if (osc.name == "com.facebook.appevents.AppEventsLogger\$AccessTokenAppIdPair\$SerializationProxyV1") {
            osc = ObjectStreamClass.lookup(SerializedPair::class.java)
        } else if (osc.name == "com.facebook.appevents.AppEventsLogger\$AppEvent\$SerializationProxyV2") {
            osc = ObjectStreamClass.lookup(ResolvableKey2::class.java)
        }
        return osc
    }
}
