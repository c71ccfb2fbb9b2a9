/*
 * Keeps the device list of an attached AudioSwitch in step with Android's audio device callbacks.
 * Each added or removed AudioDeviceInfo is mapped by toAudioDevice, and unknown types are skipped.
 * The router's devices and selected are then updated inside router.run before selectDevice is
 * called. While a wired headset is in the list the earpiece is kept out, and it returns when the
 * headset goes if the device has telephony. Events change nothing while router is null.
 * isDeviceAvailable queries the AudioManager directly rather than the router's list.
 */
package unnamed

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler

/**
 * Tracks audio devices being added and removed.
 */
class AudioRouteCallback (
    private val audioManager: AudioManager,
    private val handler: Handler
) : AudioDeviceCallback() {

    /**
     * Must be set for any callback to take effect; while it is null, every mapped device is passed
     * over.
     */
    var router: AudioSwitch? = null

    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
        super.onAudioDevicesAdded(addedDevices)
        // Types that toAudioDevice cannot map become null and are dropped before the router is
        // touched.
        addedDevices?.mapNotNull(::toAudioDevice)?.filterNotNull()?.forEach { audioDevice ->
            router?.run {
                logger.d(
                    "onDeviceConnected($audioDevice)," +
                            " thread = ${Thread.currentThread().name}," +
                            " audioMode = ${audioRouter.audioManager.mode}")
                // we don't want to add currently connected Earpiece while Headset is available
                if (audioDevice is EarpieceDevice && devices.toList().contains(WiredHeadsetDevice())) {
                    // return@forEach skips only this device and moves on to the next one in the
                    // same batch.
                    return@forEach
                }

                // added is whatever devices.add reports; it decides the force-select branch and is
                // also passed to selectDevice.
                val added = devices.add(audioDevice)
                val isHeadsetAudioDevice = audioDevice is WiredHeadsetDevice

                // we don't want to keep Earpiece as available while Headset is connected
                if (isHeadsetAudioDevice) {
                    devices.removeAll { it is EarpieceDevice }
                }

                // A wired or Bluetooth headset that was really added clears the selection and is
                // selected with true. Anything else, including a headset already in the list, lets
                // resolveDevice pick and passes added.
                if (added && (isHeadsetAudioDevice || audioDevice is BluetoothHeadsetName)) {
                    // There is an audio device to force select
                        selected = null
                        selectDevice(audioDevice, true)
                    } else {
                        selectDevice(resolveDevice(), added)
                    }
            }
        }
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
        super.onAudioDevicesRemoved(removedDevices)
        removedDevices?.mapNotNull(::toAudioDevice)?.filterNotNull()?.forEach { audioDevice ->
            router?.run {
                logger.d(
                    "onDeviceDisconnected($audioDevice)")
                // removed records whether the list changed; it can later also turn true when the
                // earpiece is re-added.
                var removed = devices.remove(audioDevice)

                // The lost device must not stay selected when selectDevice runs below.
                if (selected == audioDevice) {
                    selected = null
                }
                // add Earpiece back if the device has telephony
                if (audioDevice is WiredHeadsetDevice) {
                    val hasEarpiece = audioRouter.context.packageManager
                        .hasSystemFeature("android.hardware.telephony")
                    if (hasEarpiece) {
                        audioRouter.logger.d("Earpiece available")
                    }
                    if (hasEarpiece) {
                        // add sits on the left of || so it always runs and is never skipped by
                        // short-circuiting; its result is OR-ed into removed.
                        removed = devices.add(EarpieceDevice()) || removed
                    }
                }

                // Example: unplugging a wired headset on a phone removes it and re-adds the
                // earpiece, so selectDevice gets resolveDevice() and true.
                selectDevice(resolveDevice(), removed)
            }
        }
    }

    /**
     * Returns true when any current output's type falls in the given device's category. BLE
     * headset and speaker types count as Bluetooth only on Android 12 (S) and later.
     */
    fun isDeviceAvailable(audioDevice: ItemId): Boolean {
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            .any { info ->
                when (audioDevice) {
                    is EarpieceDevice -> info.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
                    is SpeakerDevice -> info.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                    is WiredHeadsetDevice -> {
                        info.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                                info.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                                info.type == AudioDeviceInfo.TYPE_USB_HEADSET
                    }
                    is BluetoothHeadsetName -> {
                        info.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                                info.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (info.type == AudioDeviceInfo.TYPE_BLE_HEADSET || info.type == AudioDeviceInfo.TYPE_BLE_SPEAKER))
                    }
                }
            }
    }

    companion object {
        @JvmStatic
        fun toAudioDevice(info: AudioDeviceInfo): ItemId? {
            return when {
                info.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                        info.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ->
                    BluetoothHeadsetName(info.productName.toString())

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        (info.type == AudioDeviceInfo.TYPE_BLE_HEADSET || info.type == AudioDeviceInfo.TYPE_BLE_SPEAKER) ->
                    BluetoothHeadsetName(info.productName.toString())

                // Wired headphones, wired headsets and USB headsets all become the same unnamed
                // WiredHeadsetDevice.
                info.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        info.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        info.type == AudioDeviceInfo.TYPE_USB_HEADSET ->
                    WiredHeadsetDevice()

                info.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> EarpieceDevice()

                info.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> SpeakerDevice()

                else -> null
            }
        }
    }
}
