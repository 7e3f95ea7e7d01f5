/*
 * Maps each flash choice to the Camera.Parameters flash-mode string that
 * CameraSurfaceView.setFlashMode applies through getMode.
 */
package com.dorrotor.app.post.gallery.camera;

import android.hardware.Camera;

public enum CameraLightMode {

    ON(Camera.Parameters.FLASH_MODE_TORCH),       // 常亮
    OFF(Camera.Parameters.FLASH_MODE_OFF),      // 关闭
    AUTO(Camera.Parameters.FLASH_MODE_ON),     // 打开
    ;

    CameraLightMode(String mode){
        this.mode = mode;
    }

    private String mode;

    public String getMode() {
        return mode;
    }
}
