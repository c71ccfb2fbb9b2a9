/*
 * Holds a camera's name, optional type and orientation as text.
 */
package unnamed

data class CameraInfo(
    val cameraName: String,
    val cameraType: String?,
    val cameraOrientation: String
)
