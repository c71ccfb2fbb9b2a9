/*
 * Immutable value holding a capture width, a height, a frame-rate cap and a flag for adapting
 * output to those dimensions. Its equals, hashCode and toString are all built from these four
 * fields.
 */
package unnamed;

public final class VideoCaptureParams {
    public final int width;
    public final int height;
    public final int maxFps;
    public final boolean adaptOutputToDimensions;

    public VideoCaptureParams(int width, int height, int maxFps, boolean adaptOutputToDimensions) {
        this.width = width;
        this.height = height;
        this.maxFps = maxFps;
        this.adaptOutputToDimensions = adaptOutputToDimensions;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is always equal. Otherwise the other object must be a
        // VideoCaptureParams with all four fields equal, so null or any other type gives false.
        if (this != other) {
            if (other instanceof VideoCaptureParams) {
                VideoCaptureParams otherParams = (VideoCaptureParams) other;
                if (this.width == otherParams.width && this.height == otherParams.height && this.maxFps == otherParams.maxFps && this.adaptOutputToDimensions == otherParams.adaptOutputToDimensions) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from width times 31, passes height and then maxFps through
        // com.appsflyer.internal.h.a with 31 as the last argument, and finally adds the flag's
        // Boolean hash.
        return Boolean.hashCode(this.adaptOutputToDimensions) + com.appsflyer.internal.h.a(this.maxFps,
                com.appsflyer.internal.h.a(this.height, Integer.hashCode(this.width) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        int i = this.width;
        int i2 = this.height;
        int i3 = this.maxFps;
        boolean z = this.adaptOutputToDimensions;
        // The printed name is VideoCaptureParameter. For example:
        // "VideoCaptureParameter(width=640, height=480, maxFps=30, adaptOutputToDimensions=true)".
        StringBuilder sb = new StringBuilder("VideoCaptureParameter(width=");
        sb.append(i);
        sb.append(", height=");
        sb.append(i2);
        sb.append(", maxFps=");
        sb.append(i3);
        sb.append(", adaptOutputToDimensions=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }
}
