// Stand-in for pjsua2's Android camera helper (org.pjsip.PjCameraInfo2, shipped with PJSIP's
// native library; no artifact on any registry). It keeps the CameraManager it is given.
package org.pjsip;

import android.hardware.camera2.CameraManager;

public class PjCameraInfo2 {
    private static CameraManager cameraManager;

    public static void SetCameraManager(CameraManager manager) {
        cameraManager = manager;
    }
}
