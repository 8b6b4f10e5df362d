/*
 * Finds a camera with a flash unit through the camera2 manager, switches its torch on and reports
 * whether that worked. Only the first flash-capable camera, in getCameraIdList's order, is used.
 */
package com.cyritec.torch;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * Turns on the flashlight of the first camera that has one.
 */
public class StartTorch {

    private final Context context;

    public StartTorch(Context context) {
        this.context = context;
    }

    /**
     * Returns false where the device has no flashlight or refuses it.
     */
    public boolean turnFlashlightOn() {
        // setTorchMode needs API 23, so older devices report false without trying.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            for (String cameraId : cameraManager.getCameraIdList()) {
                Boolean hasFlash = cameraManager.getCameraCharacteristics(cameraId)
                        .get(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // get may return null when the characteristic is unknown; Boolean.TRUE.equals
                // treats null as having no flash.
                if (Boolean.TRUE.equals(hasFlash)) {
                    cameraManager.setTorchMode(cameraId, true);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
