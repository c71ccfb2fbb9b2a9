/*
 * Holds an input device's name and vendor with value-based equality.
 */
package unnamed

data class InputDeviceData(val name: String, val vendor: String)
