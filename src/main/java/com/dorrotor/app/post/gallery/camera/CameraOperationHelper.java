/*
 * Wraps the android.hardware.Camera API around one shared camera object. newInstance returns a
 * single lazily created helper, and doGetCameraInstance opens the camera for an id only when none
 * is held. doStopPreview and doStopCamera release the camera and clear the field, so a new id
 * takes effect only after a stop. Preview set-up runs doInitPreviewDisplay, then
 * setCameraDisplayOrientation, then doStartPreview. doTakePicture decodes, rotates and mirrors the
 * JPEG before handing it to a listener.
 */
package com.dorrotor.app.post.gallery.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraOperationHelper {

    public static String tag = "CameraOperationHelper";

    /**
     * Process-wide instance, so every caller of newInstance shares the camera field below.
     */
    private static CameraOperationHelper helper;
    /**
     * The open camera, or null when none is held; set only by doGetCameraInstance and cleared only
     * by doStopCamera.
     */
    private Camera camera;

    public static CameraOperationHelper newInstance(){
        if (helper == null){
            synchronized (CameraOperationHelper.class){
                if (helper == null){
                    helper = new CameraOperationHelper();
                }
            }
        }
        return helper;
    }

    /**
     * cameraId counts only when no camera is held: after opening id 0, a call with id 1 still
     * returns that camera until doStopCamera runs. Camera.open throws a RuntimeException when it
     * cannot open the device.
     */
    public Camera doGetCameraInstance(int cameraId){
        if (camera == null){
            synchronized (CameraOperationHelper.class){
                if (camera == null){
                    camera = Camera.open(cameraId);
                }
            }
        }
        return camera;
    }

    /**
     * Does nothing for a null camera. An IOException from attaching the surface is only printed,
     * and startPreview is then skipped.
     */
    public void doStartPreview(Camera camera, SurfaceHolder surfaceHolder){
        if (camera == null){
            return;
        }

        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    public void doStopPreview(Camera camera){
        if (camera == null){
            return;
        }

        // The preview callback is cleared before stopPreview, and the camera is then released.
        // Restarting therefore needs doGetCameraInstance to open the camera again.
        camera.setPreviewCallback(null);
        camera.stopPreview();

        doStopCamera();
    }

    /**
     * Expects a held camera, since release() is called on the field without a null check. Nulling
     * the field lets the next doGetCameraInstance open a fresh camera.
     */
    public void doStopCamera(){
        camera.release();
        camera = null;
    }

    public void doTakePicture(int cameraId, int height, int width, int cropHeightOption) {

    }

    /**
     * The JPEG callback acts only if a listener is given; otherwise the picture is dropped.
     * doTakeSuccessBefore runs before decoding. Failures in decoding or in either listener call,
     * including OutOfMemoryError, end in a retry toast instead of doTakeSuccessAfter.
     */
    public void doTakePicture(int cameraId, CameraTakePhotoListener listener) {
        Camera camera = doGetCameraInstance(cameraId);

        try {
            camera.takePicture(null, null, (data,camera1) -> {
                if (listener != null){
                    try {
                        listener.doTakeSuccessBefore();

                        // 旋转前的图片
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                        // 旋转矩阵
                        Camera.CameraInfo info = new Camera.CameraInfo();
                        Camera.getCameraInfo(cameraId, info);

                        Matrix matrix = new Matrix();
                        // With sensor orientation 90, a 1600x1200 JPEG becomes a 1200x1600 bitmap.
                        // The mirror step follows only when cameraId equals CAMERA_FACING_FRONT.
                        matrix.postRotate(info.orientation);
                        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT){
                            // 左右翻转
                            matrix.postScale(-1, 1);
                        }

                        // 创建一个图片
                        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                        listener.doTakeSuccessAfter(resizedBitmap);
                    }catch (Exception e){
                        e.printStackTrace();
                        ToastUtils.toast("拍照失败，请重新拍照");

                    }catch (OutOfMemoryError o) {
                        System.gc();
                        ToastUtils.toast("拍照失败，请重新拍照");
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.toast("拍照失败，请重新拍照");
        }
    }

    /**
     * Expects the previous camera to have been released, so that doGetCameraInstance opens
     * cameraId. It then repeats the set-up order: sizes, orientation, preview start.
     */
    public void doSwitchCamera(Context context, Camera camera, SurfaceHolder surfaceHolder, int cameraId, int height, int width) throws RuntimeException{
        Camera responseCamera = doGetCameraInstance(cameraId);
        doInitPreviewDisplay(responseCamera, height, width);
        setCameraDisplayOrientation(context, responseCamera, cameraId);
        doStartPreview(responseCamera, surfaceHolder);
    }

    public void doInitPreviewDisplay(Camera camera, int surfaceHeight, int surfaceWidth) throws RuntimeException{
        NLog.log(tag, "surfaceHeight = "+surfaceHeight+",surfaceWidth = "+surfaceWidth);

        if (camera == null) return;

        Camera.Parameters parameters = camera.getParameters();

        if (parameters.getSupportedFocusModes().contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            // 自动对焦
            parameters.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // 设置预览尺寸为最合适的
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        // The ratio is surface height over width, compared with each size's width over height. For
        // example, a 1080-wide, 1920-high surface gives 1.7777778 and matches a 1920x1080 size. A
        // zero width gives Infinity or NaN, so only the 4:3 fallback in getProperSize can match.
        float surfaceRatio = (float)surfaceHeight/surfaceWidth;
        Camera.Size previewSize = getProperSize(previewSizes, surfaceRatio);
        if (previewSize == null) previewSize = parameters.getPreviewSize();
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        // 设置图片为最合适的
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        Camera.Size pictureSize = getProperSize(pictureSizes, surfaceRatio);
        if (pictureSize == null) pictureSize = parameters.getPictureSize();
        parameters.setPictureSize(pictureSize.width, pictureSize.height);

        camera.setParameters(parameters);

        for (Camera.Size size: previewSizes){
            NLog.log(tag, "预览：宽" + size.height + ",高" + size.width);
        }
        NLog.log(tag, "预览最终尺寸为: 宽" + previewSize.height + ",高" + previewSize.width);

        for (Camera.Size size: pictureSizes){
            NLog.log(tag, "图片：宽" + size.height + ",高" + size.width);
        }
        NLog.log(tag, "图片最终尺寸为: 宽" + pictureSize.height + ",高" + pictureSize.width);
    }

    public Camera.Size getConformPictureSize(int surfaceHeight, int surfaceWidth){
        if (camera == null){
            return null;
        }

        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();

        float surfaceRatio = (float)surfaceHeight/surfaceWidth;
        Camera.Size size = getProperSize(pictureSizes, surfaceRatio);
        return size != null ? size : parameters.getPictureSize();
    }

    /**
     * Reorders the given list in place: it reverses the list, then does a stable sort by
     * descending height, so equal heights keep the reverse of their original order. The first size
     * whose width/height equals givenRatio exactly wins. Failing that, the first whose quotient
     * equals the 4:3 float constant wins (1600x1200 qualifies). Otherwise the result is null.
     */
    private Camera.Size getProperSize(List<Camera.Size> allSupportedSize, float givenRatio) {

        Camera.Size currentBestSize = null;
        Collections.reverse(allSupportedSize);
        Collections.sort(allSupportedSize, new CameraAscendSizeComparatorForHeight());

        for (Camera.Size size : allSupportedSize) {
            if ((float)size.width / size.height - givenRatio == 0) {
                currentBestSize = size;
                break;
            }
        }

        // 各机型拍照的最大比例可能是4:3或16:9，这里做兼容
        if (currentBestSize == null) {
            for (Camera.Size size : allSupportedSize) {
                if ((float)size.width / size.height == 1.33333333f) {
                    currentBestSize = size;
                    break;
                }
            }
        }

        return currentBestSize;
    }

    /**
     * Orders sizes by height, largest first; equal heights compare as 0.
     */
    public class CameraAscendSizeComparatorForHeight implements Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size a, Camera.Size b) {
            if (a.height == b.height)
                return 0;
            else if (a.height < b.height)
                return 1;
            else
                return -1;
        }
    }

    /**
     * Combines the sensor orientation with the display rotation. Front camera: orientation 270 at
     * rotation 90 gives (270+90)%360 = 0, then (360-0)%360 = 0. Back camera: orientation 90 at
     * rotation 0 gives (90-0+360)%360 = 90.
     */
    public void setCameraDisplayOrientation(Context context, Camera camera, int currentCameraId) {
        if (camera == null) return;

        // 获取摄像头信息，包含orientation（方向）
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(currentCameraId, cameraInfo);

        //获取当前设备方向
        WindowManager windowManager =(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();

        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degree = 0; break;
            case Surface.ROTATION_90: degree = 90; break;
            case Surface.ROTATION_180: degree = 180; break;
            case Surface.ROTATION_270: degree = 270; break;
        }

        //下面是对orientation的讲解
        //orientation是指想要将希望输出的相机视图多旋转的角度。例如，如果确定camera's natural orientation是portrait，那么想要旋转90度，将这个orientation的值设为90，从而让相机视图如landscape（尽管硬件限制，相机经过这个操作在取景时仍然会输出portrait类型）
        int result = 0;
        if  (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
            //旋转后的角度 ＝ （该相机硬件角度 ＋ 当前设备方向角度） % 360，此为摄像头成像的方向
            result = (cameraInfo.orientation + degree) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        }else {
            // back-facing
            //旋转后的角度 ＝ （该相机硬件角度 - 当前设备方向角度 ＋ 360）% 360
            result = (cameraInfo.orientation - degree + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

}
