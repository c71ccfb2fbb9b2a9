/*
 * Forwards one audio device update, a device list plus a single device, to each Function2 in the
 * owner's listener set.
 */
package unnamed;

import com.twilio.audioswitch.AudioDevice;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AudioDeviceListenerNotifier implements Function2 {
    public final AudioDeviceListeners owner;

    public AudioDeviceListenerNotifier(AudioDeviceListeners owner) {
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        final List list = (List) obj;
        final AudioDevice audioDevice = (AudioDevice) obj2;
        // The getClass calls act as null checks, so a null list or a null listener set throws
        // NullPointerException before any listener runs.
        list.getClass();
        Set set = this.owner.listeners;
        set.getClass();
        AudioDeviceListeners registry = this.owner;
        // The loop holds the set's monitor, so code that locks the same set cannot change it
        // mid-loop.
        synchronized (set) {
            for (Function2 listener : (Set<Function2>) registry.listeners) {
                listener.invoke(list, audioDevice);
            }
        }
        return Unit.INSTANCE;
    }
}
