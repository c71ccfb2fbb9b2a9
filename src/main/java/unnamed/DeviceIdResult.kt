/*
 * Holds four device identifier strings as one immutable value with generated equality and copy.
 */
package unnamed

data class DeviceIdResult(val deviceId: String,
                          val gsfId: String,
                          val androidId: String,
                          val mediaDrmId: String)
