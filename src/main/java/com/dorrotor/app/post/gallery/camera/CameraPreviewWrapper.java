package com.dorrotor.app.post.gallery.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import image.BitmapCallback;

/**
 * The camera screen's preview: holds a CameraSurfaceView and gives the screen its operations.
 * Flash modes are the screen's: 0 auto, 1 always on, 2 off.
 */
public class CameraPreviewWrapper extends FrameLayout {

    private final CameraSurfaceView surfaceView;

    public CameraPreviewWrapper(Context context) {
        this(context, null);
    }

    public CameraPreviewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new CameraSurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void restartPreview() {
        surfaceView.startCameraPreview();
    }

    public void stopPreview() {
        surfaceView.closeCameraPreview();
    }

    public void switchCamera() {
        surfaceView.switchCamera();
    }

    /**
     * Takes a photo. The callback's onLoadFailed is called as the shutter fires (the screen
     * flashes then) and onBitmapLoaded with the photo.
     */
    public void takePicture(final BitmapCallback callback) {
        surfaceView.takePhoto(new CameraTakePhotoListener() {
            @Override
            public void doTakeSuccessBefore() {
                callback.onLoadFailed();
            }

            @Override
            public void doTakeSuccessAfter(Bitmap bitmap) {
                callback.onBitmapLoaded(bitmap);
            }
        });
    }

    public void setFlashMode(int flashMode) {
        CameraLightMode mode;
        if (flashMode == 0) {
            mode = CameraLightMode.AUTO;
        } else if (flashMode == 1) {
            mode = CameraLightMode.ON;
        } else {
            mode = CameraLightMode.OFF;
        }
        surfaceView.setFlashMode(mode);
    }
}
