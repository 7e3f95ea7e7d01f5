/*
 * Shows the live camera preview on a SurfaceView and drives CameraOperationHelper from the surface
 * lifecycle. Creating or resizing the surface opens or reuses the camera for cameraId and runs the
 * helper's set-up order. Destroying the surface removes this view as callback and releases the
 * camera. onWindowVisibilityChanged re-adds the callback when the window becomes visible.
 * switchCamera, takePhoto and setFlashMode act on the same shared camera.
 */
package com.dorrotor.app.post.gallery.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.nlog.NLog;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public static String tag = "CameraSurfaceView";
    private SurfaceHolder surfaceHolder;
    private CameraOperationHelper cameraOperationHelper;
    /**
     * Screen size in pixels, read once at construction; takePhoto scales pictures to screenWidth.
     */
    private int screenHeight, screenWidth;
    /**
     * Index passed to Camera.open; it starts at 0 and only switchCamera advances it.
     */
    private int cameraId;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CameraSurfaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHolder();
        initScreenInfo();
        cameraOperationHelper = CameraOperationHelper.newInstance();
    }

    private void initHolder() {
        //　使用SurfaceHolder来操作SurfaceView
        surfaceHolder = getHolder();

        // 注册回调，以便可以在视图创建时接收通知
        // 在SurfaceView创建之后，在需要的时候才调用camera.open()
        // surfaceView对SurfaceHolder的具体回调，实现着回调实现了SurfaceHolder.Callback的类
        // 这里SurfaceView实现了SurfaceHolder的回调
        surfaceHolder.addCallback(this);
    }

    private void initScreenInfo() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        NLog.log(tag, "屏幕高度为:" + screenHeight + ",屏幕宽度为:" + screenWidth);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Only the VISIBLE case re-registers; hiding the window does not remove the callback.
        if (visibility == VISIBLE) {
            surfaceHolder.addCallback(this);
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        startCameraPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // Runs on every size or format change as well. The held camera is reused, so its
        // parameters are recomputed from the current view size and the preview is started again.
        startCameraPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        closeCameraPreview();
    }

    public void startCameraPreview(){
        Camera camera = cameraOperationHelper.doGetCameraInstance(cameraId);
        // 当屏幕显示状态改变时会执行这个方法，比如屏幕方向发生改变都会调用
        cameraOperationHelper.doInitPreviewDisplay(camera, getHeight(), getWidth());
        cameraOperationHelper.setCameraDisplayOrientation(getContext(), camera, cameraId);
        cameraOperationHelper.doStartPreview(camera, surfaceHolder);
    }

    public void closeCameraPreview(){
        Camera camera = cameraOperationHelper.doGetCameraInstance(cameraId);
        // After this the view gets no more surface callbacks until its window is shown again, so
        // the preview is restarted only then.
        surfaceHolder.removeCallback(this);
        cameraOperationHelper.doStopPreview(camera);
    }

    public void switchCamera() throws RuntimeException{
        // The stop releases the current camera, so the helper opens the new id. With two cameras
        // the id goes 0, 1, 0; with one camera it stays 0.
        Camera camera = cameraOperationHelper.doGetCameraInstance(cameraId);
        // 关闭预览
        cameraOperationHelper.doStopPreview(camera);
        // 更新当前摄像头id
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        cameraOperationHelper.doSwitchCamera(getContext(), camera, surfaceHolder, cameraId, getHeight(), getWidth());
    }

    public void takePhoto(CameraTakePhotoListener listener) {
        // Wraps the caller's listener so the rotated bitmap is rescaled before it is passed on.
        cameraOperationHelper.doTakePicture(cameraId, new CameraTakePhotoListener() {
            @Override
            public void doTakeSuccessBefore() {
                listener.doTakeSuccessBefore();
            }

            @Override
            public void doTakeSuccessAfter(Bitmap bitmap) {

                // 按拍照尺寸的宽高比，以屏幕宽度缩放图片
                Camera.Size pictureSize = cameraOperationHelper.getConformPictureSize(getHeight(), getWidth());
                // The height keeps the picture's width:height ratio at screen width, in integer
                // math. For example, a 1600x1200 picture on a 1080-pixel-wide screen gives 1080 *
                // 1600 / 1200 = 1440.
                int afterScreenHeight = (screenWidth * pictureSize.width) / pictureSize.height;
                Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, afterScreenHeight, true);

                if (listener != null){
                    listener.doTakeSuccessAfter(resizeBitmap);
                }
            }
        });
    }

    public void setFlashMode(CameraLightMode cameraLightMode) {
        // Any exception while reading or applying the parameters is printed and ignored, so the
        // flash mode stays as it was.
        try {
            Camera camera = cameraOperationHelper.doGetCameraInstance(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(cameraLightMode.getMode());
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
