/*
 * Static helpers for Android bitmaps. They write JPEGs to a stream, a file path or the shared
 * image collection, blur, render QR codes, decode with sampling, flatten transparency onto white,
 * turn drawables and views into bitmaps, and compress a file through an Observable. Saving to the
 * gallery depends on the API level: on Q and above it inserts a MediaStore row under DCIM and
 * writes through the resolver's stream, and below Q it writes a file under external storage. Both
 * gallery paths then ask the media scanner to index the image. Both use one folder name, derived
 * from the package name and cached in a static field.
 */
package com.dorrotor.base_lib.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.dorrotor.base_lib.base.BaseApplication;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

public class BitmapUtils {

    public static String tag = BitmapUtils.class.getSimpleName();

    private BitmapUtils() {
    }

    /**
     * The stream is flushed and closed only when compress succeeds. The result is false if compress
     * fails or an exception is thrown.
     */
    public static boolean saveJPGE_After(Bitmap bitmap, OutputStream outputStream, int quality) {
        try {
            // When compress returns false the stream is left open, so the caller must close it;
            // savePhoto2DCIM also hands it to Utils.close in its finally block.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)) {
                outputStream.flush();
                outputStream.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Creates the parent directory of the file, and any missing ancestors, so that
     * FileOutputStream can open it. It returns without action for a null file or a bare name such
     * as "a.jpg" that has no parent. The result of mkdirs is ignored, so a failure shows up later
     * as an exception when the file is opened.
     */
    private static void makeDir(File filePic) {
        if (filePic == null) {
            return;
        }

        String dir = filePic.getParent();
        if (dir == null || TextUtils.isEmpty(dir)) {
            return;
        }

        File filesDir = new File(dir);
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
    }

    /**
     * Errors such as an unwritable path are printed, not thrown, so the caller cannot tell whether
     * the file was written.
     */
    public static void saveJPGE(Bitmap bitmap, String path, int quality) {
        File filePic = new File(path);

        makeDir(filePic);

        // Try-with-resources closes the stream even when compress returns false or throws.
        try (FileOutputStream fos = new FileOutputStream(filePic)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns a new ARGB_8888 bitmap the same size as the input, blurred by the RenderScript
     * intrinsic. The input is recycled, so the caller must not use it afterward. The platform
     * accepts a radius only in the range greater than 0 and up to 25.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, Context context, float radius) {
        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //Instantiate a new Renderscript
        RenderScript rsScript = RenderScript.create(context);
        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rsScript, Element.U8_4(rsScript));
        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rsScript, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rsScript, outBitmap);
        //Set the radius of the blur
        blurScript.setRadius(radius);
        //Perform the Renderscript
        blurScript.setInput(allIn);
        // forEach runs the blur into the output allocation, and copyTo is then needed to move
        // those pixels into outBitmap.
        blurScript.forEach(allOut);
        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);
        //recycle the original bitmap
        bitmap.recycle();
        //After finishing everything, we destroy the Renderscript.
        rsScript.destroy();

        return outBitmap;
    }

    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // Uses a default JPEG quality of 60.
        return saveImageToGallery(context, bmp, 60);
    }

    public static boolean saveImageToGallery(Context context, Bitmap bmp, int quality) {
        // 首先保存图片
        String fileName = System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Object result = savePhoto2DCIM(context, bmp, fileName, quality, false);
            // With isReturnUri false, savePhoto2DCIM returns a Boolean on every path, so this cast
            // always holds.
            return (boolean) result;
        }

        String imagePath = savePhotoUnderQ(context, bmp, quality, fileName);

        // Below Q, success means savePhotoUnderQ returned a non-empty path.
        return !TextUtils.isEmpty(imagePath);
    }

    /**
     * Takes the text after the last dot, so "photo.v2.jpg" gives "jpg" and then "image/jpeg". It
     * returns null for an empty name, a name without a dot, or an extension the map does not know.
     */
    public static String getImageMimeType(String fileName) {
        if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
            String ext = fileName.substring(fileName.lastIndexOf(".") + 1);
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        } else {
            return null;
        }
    }

    /**
     * Cache for getImageSaveFolderName; once non-empty it is returned without recomputing.
     */
    private static String imageSaveFolderName;

    /**
     * Uses the last segment of the package name, so "com.example.app" gives "app", and a name with
     * no dot gives itself. If anything throws, the fixed fallback name is cached and used instead.
     */
    public static String getImageSaveFolderName(Context context) {
        if (!TextUtils.isEmpty(imageSaveFolderName)) {
            return imageSaveFolderName;
        }
        try {
            String packageName = context.getPackageName();
            String[] split = packageName.split("\\.");
            imageSaveFolderName = split[split.length - 1];
            return imageSaveFolderName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageSaveFolderName = "ralvavan";
        return imageSaveFolderName;
    }

    /**
     * The return type depends on isReturnUri. When it is true the result is the inserted Uri, or
     * null if the insert fails; otherwise it is a Boolean telling whether the JPEG was written.
     * With isReturnUri true the Uri is returned even if writing the pixels failed.
     */
    public static Object savePhoto2DCIM(Context context, Bitmap bmp, String fileName, int quality, boolean isReturnUri) {
        String description = "This is an image saved from ralvavan";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, description);
        if (TextUtils.isEmpty(fileName)) {
            fileName = System.currentTimeMillis() + ".jpg";
        }
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        String imageMimeType = getImageMimeType(fileName);
        // Falls back to a fixed JPEG type when the extension is missing or unknown.
        if (imageMimeType == null) {
            imageMimeType = "image/jpg";
        }
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, imageMimeType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Q, and it places the file in the DCIM subfolder named
            // by getImageSaveFolderName.
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + getImageSaveFolderName(context));
        }
        ContentResolver contentResolver = context.getContentResolver();
        Uri imgUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // insert returns null when the provider refuses the row, and nothing is written.
        if (imgUri == null) {
            return isReturnUri ? null : Boolean.FALSE;
        }
        OutputStream os = null;
        boolean result = false;
        try {

            os = contentResolver.openOutputStream(imgUri);
            result = saveJPGE_After(bmp, os, quality);
            // The scan request runs whether or not the write succeeded.
            sendBroadcastRefresh(context, imgUri, imageMimeType, new File(imgUri.getPath()).getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            Utils.close(os);
        }
        if (isReturnUri) {
            return imgUri;
        }
        return result;
    }

    /**
     * Android Q 以下保存图片到外部存储，成功返回图片路径，失败返回 null
     */
    public static String savePhotoUnderQ(Context context, Bitmap bmp, int quality, String fileName) {
        // On emulated storage the file goes under the public external storage root; otherwise it
        // goes under the first app-specific media directory.
        boolean externalStorageEmulated = Environment.isExternalStorageEmulated();
        String path = null;
        if (externalStorageEmulated) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            File[] externalMediaDirs = context.getExternalMediaDirs();
            if (externalMediaDirs != null && externalMediaDirs.length > 0) {
                path = externalMediaDirs[0].getAbsolutePath();
            } else {
                ToastUtils.toast("很抱歉，当前设备没有外部存储，无法保存图片");
                // Returns null after the toast when the device has no external media directory.
                return null;
            }
        }

        // Builds the target directory as the storage root, then the cached folder name, then
        // "picture".
        String dirPath = path + File.separator + getImageSaveFolderName(context) + File.separator + "picture";
        File appDir = new File(dirPath);
        if (!appDir.exists()) {
            // 创建该文件夹
            appDir.mkdirs();
        }

        File file = new File(appDir, fileName);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // The result of compress is not checked; the path is returned whenever no IOException
            // occurs.
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            sendBroadcastRefresh(context, Uri.fromFile(file), getImageMimeType(fileName), file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Utils.close(outputStream);
        }
        return null;
    }

    /**
     * Below N it also sends the legacy new-picture broadcast; on every level it requests a media
     * scan of the path. The scan callback is null, so the caller gets no completion notice, and
     * any exception is printed and swallowed.
     */
    public static void sendBroadcastRefresh(Context context, Uri imgUri, String imageMimeType, String absolutePath) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Intent intent = new Intent("android.hardware.action.NEW_PICTURE", imgUri);
                context.sendBroadcast(intent);
            }

            MediaScannerConnection.scanFile(context, new String[]{absolutePath},
                    new String[]{imageMimeType}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the bitmap from getBitmapFromView, either later on the main handler (O and above)
     * or synchronously before that call returns.
     */
    public interface BitmapFromViewResult {
        void onGetBitmap(Bitmap bitmap);
    }

    /**
     * 生成二维码
     *
     * @param content          需要生成的内容
     * @param width            二维码宽
     * @param height           二维码高
     * @param character_set    编码方式
     * @param error_correction 容错率
     * @param margin           空白边距（二维码与边框的空白区域）
     * @param color_black      黑色色块
     * @param color_white      白色色块
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String character_set, String error_correction, String margin, int color_black, int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽和高>=0
        if (width < 0 || height < 0) {
            // Negative sizes return null; zero is passed on to the encoder.
            return null;
        }
        try {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                // Hints are given as strings; ZXing reads error correction as a level name such as
                // "M" and reads the margin as an integer.
                hst.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错率设置
            if (!TextUtils.isEmpty(error_correction)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    //bitMatrix.get(x,y)方法返回true的时候是黑色色块，false的时候是白色色块
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row, so with width 200 the cell (x=5, y=2) goes
                        // to index 2*200+5 = 405.
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // Only WriterException is caught and returns null; runtime exceptions from the encoder
            // propagate.
            e.printStackTrace();
        }
        return null;
    }


    public static Bitmap decodeBitmap(String filePath, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass allocates no pixels and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(options, reqWidth,reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // RGB_565 uses half the memory of ARGB_8888 but drops alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Returns the largest power of two for which the sampled image stays at least the requested
     * size. For 4000×3000 and a request of 500×500, the halves are 2000×1500: at 1 and 2 both
     * still cover the request, and at 4 the height gives 1500/4 = 375 < 500. The result is 4,
     * which decodes to 1000×750.
     */
    private static int calculateSampleSize(final BitmapFactory.Options options, final int reqWidth,
                                           final int reqHeight) {
        // Raw height and width of image
        final int width = options.outWidth;
        final int height = options.outHeight;
        final int halfWidth = width / 2;
        final int halfHeight = height / 2;
        int inSampleSize = 1;

        // Double the sample size while the half dimensions still cover the requested size
        while (halfWidth / inSampleSize >= reqWidth && halfHeight / inSampleSize >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }


    /**
     * 去除透明色（与白色混合）
     *
     * @param bitmap
     * @return
     */
    public static Bitmap changeColor(Bitmap bitmap) {
        // Reads each pixel, blends it with white by its alpha, and builds a new opaque RGB_565
        // bitmap; the source bitmap is left unchanged and not recycled.
        if (bitmap == null) {
            return null;
        }

        int Width = bitmap.getWidth();
        int Height = bitmap.getHeight();
        int count = 0;

        int[] arrayColor = new int[Width * Height];
        for (int i = 0; i < Height; i++) {
            for (int j = 0; j < Width; j++) {
                int color = bitmap.getPixel(j, i);

                //去透明色(变成白色)
                color = getMixtureWhite(color);

                // count advances row by row, so it always equals i*Width+j.
                arrayColor[count] = color;
                count++;
            }
        }
        bitmap = Bitmap.createBitmap(arrayColor, Width, Height, Bitmap.Config.RGB_565);
        return bitmap;
    }

    //去透明色(变成白色)
    private static int getMixtureWhite(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = getSingleMixtureWhite(red, alpha);
        green = getSingleMixtureWhite(green, alpha);
        blue = getSingleMixtureWhite(blue, alpha);
        // Color.rgb makes the result fully opaque, so the alpha only affects the blend.
        return Color.rgb(red, green, blue);
    }

    //计算混合白后的单色
    private static int getSingleMixtureWhite(int color, int alpha) {
        // Blends the channel over white: (255*(255-a) + c*a)/255 with integer division. For c=0
        // and a=128 this gives 32385/255 = 127; a=255 keeps c, and a=0 gives 255.
        color = 255 * (255 - alpha) + color * alpha;
        color = color / 255;
        color = Math.min(color, 255);
        return color;
    }

    /**
     * Drawable转bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawable2Bitmap(final Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable returns its own bitmap object, not a copy, so recycling the result also
        // affects the drawable.
        if (drawable instanceof BitmapDrawable) {
            if (((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size, which report -1, are drawn into a 1×1 bitmap.
        // Non-opaque drawables get ARGB_8888 so that alpha is kept.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565
            );
        } else {
            bitmap = Bitmap.createBitmap(
                    1,
                    1,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565
            );
        }

        Canvas canvas = new Canvas(bitmap);
        // This changes the bounds of the drawable passed in, which persists after the call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The view must be laid out, because creating a bitmap with zero width or height throws.
     */
    public static void getBitmapFromView(Window window, View targetView, BitmapFromViewResult result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bitmap bitmap = Bitmap.createBitmap(targetView.getWidth(), targetView.getHeight(), Bitmap.Config.ARGB_8888);
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            // PixelCopy copies the window region at the view's position in the window. It runs
            // asynchronously, and the callback fires only on SUCCESS, so a failed copy calls
            // nothing.
            PixelCopy.request(window, new Rect(location[0], location[1], location[0] + targetView.getWidth(), location[1] + targetView.getHeight()), bitmap, copyResult -> {
                if (copyResult == PixelCopy.SUCCESS && result != null) {
                    result.onGetBitmap(bitmap);
                }
            }, ThreadUtils.getMainHandler());
        } else {
            targetView.setDrawingCacheEnabled(true);
            targetView.buildDrawingCache();
            Bitmap drawingCache = targetView.getDrawingCache();
            if (result != null) {
                result.onGetBitmap(drawingCache);
            }
            // The drawing cache is destroyed right after the callback returns, so the receiver
            // should use or copy the bitmap within the callback.
            targetView.destroyDrawingCache();
        }
    }

    public static Observable<File> compressToFileObservable(String compressPath, String path) {
        return compressToFileObservable(compressPath, new File(path));
    }

    /**
     * Uses the application context from BaseApplication.get(), so it needs the application to
     * exist. The compressed File is emitted into compressPath.
     */
    public static Observable<File> compressToFileObservable(String compressPath, File path) {
        return new Compressor(BaseApplication.get().getApplicationContext())
                .setDestinationDirectoryPath(compressPath)
                .compressToFileAsFlowable(path)
                .toObservable();
    }

}
