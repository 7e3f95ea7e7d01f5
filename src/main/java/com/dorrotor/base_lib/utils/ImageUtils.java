/*
 * Provides image helpers: file compression as an RxJava Observable, QR rendering, downsampled
 * decoding, RenderScript blur, alpha flattening, drawable conversion, view capture and JPEG
 * saving. Saving starts at saveImage, which picks a path by API level. Below Q, saveToAppStorage
 * writes a file and then calls scanMediaFile. On Q and later, insertImageToMediaStore inserts a
 * MediaStore row, writes it through compressToStream and then scans. Both paths name their folder
 * from the static appDirName cache that getAppName fills. captureView hands its result to a
 * BitmapCallback, on O and later only after notifyCaptured sees a successful copy.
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

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class ImageUtils {

    /**
     * Builds a Compressor with the application context from BaseApplication, so BaseApplication
     * must already be set up; the compressed file is written under targetDirPath and delivered
     * through the returned Observable.
     */
    public static Observable<File> compressImage(String targetDirPath, File source) {
        return new Compressor(BaseApplication.getInstance().getApplicationContext())
                .setDestinationDirectoryPath(targetDirPath)
                .compressToFileAsFlowable(source)
                .toObservable();
    }

    /**
     * Only wraps the path in a File; nothing here checks that the path exists.
     */
    public static Observable<File> compressImagePath(String targetDirPath, String source) {
        return compressImage(targetDirPath, new File(source));
    }

    //生成二维码bitmap
    @Nullable
    public static Bitmap createQrCode(String content,
                                      int widthPx,
                                      int heightPx,
                                      @Nullable String characterSet,
                                      @Nullable String errorCorrectionLevel,
                                      @Nullable String margin,
                                      @ColorInt int colorBlack,
                                      @ColorInt int colorWhite) {
        // Null or empty content returns null before any encoding or allocation.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // 生成二维码
        if (widthPx < 0 || heightPx < 0) {
            return null;
        }
        try {
            // Only non-empty hints are added, so a missing key leaves the encoder's own default
            // for that setting.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            // 容错级别
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            // 空白边距
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,以免模糊,生成黑白(true and false)的矩阵
            BitMatrix bitMatrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE,
                    widthPx,
                    heightPx,
                    hints);
            // 二维矩阵转一维像素数组
            int[] pixels = new int[widthPx * heightPx];

            for (int y = 0; y < heightPx; y++) {
                for (int x = 0; x < widthPx; x++) {
                    // 根据二维矩阵xy坐标获取的值,来判断是否需要着色
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row: with widthPx 200, the module at x=5, y=2
                        // lands at index 2*200+5 = 405.
                        pixels[y * widthPx + x] = colorBlack;
                    } else {
                        pixels[y * widthPx + x] = colorWhite;
                    }
                }
            }
            // 从像素数组生成bitmap,设置生成bitmap的大小
            Bitmap bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
            // The stride equals widthPx because the rows are packed with no padding.
            bitmap.setPixels(pixels, 0, widthPx, 0, 0, widthPx, heightPx);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is only logged and then falls through to the null return below.
            e.printStackTrace();
        }

        return null;
    }

    //将指定路径的图片，转换为指定大小的Bitmap
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        // Get the dimensions of the bitmap
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels;
        // calculateInSampleSize reads those fields.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        // RGB_565 uses 2 bytes per pixel and drops alpha, so transparent areas lose their
        // transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        // BitmapFactory returns null when the file can't be decoded, so callers must handle a null
        // result.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Doubles the factor while half of each dimension, divided by it, still reaches the request,
     * so the result is always a power of two of at least 1. Example: 4000x3000 with a 1000x750
     * request gives halves of 2000x1500; factor 1 passes, factor 2 passes (1000>=1000, 750>=750),
     * and factor 4 fails, so 4 is returned and the image decodes at 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        final int halfWidth = width / 2;
        final int halfHeight = height / 2;

        while ((halfWidth / inSampleSize >= reqWidth)
                && (halfHeight / inSampleSize >= reqHeight)) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    //高斯模糊
    public static Bitmap blurBitmap(Bitmap bitmap, Context context, float radius) {
        //用需要创建高斯模糊bitmap创建一个空的bitmap
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 初始化Renderscript，该类提供了RenderScript context，创建其他RS类之前必须先创建这个类，其控制RenderScript的初始化，资源管理，释放
        RenderScript rs = RenderScript.create(context);
        // 创建高斯模糊对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 创建Allocations，此类是将数据传递给RenderSript内核的主要方法，并制定的内核对象
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        // The output Allocation is backed by outBitmap, which is why copyTo below fills the bitmap
        // that is returned.
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        //设置渲染的模糊程度
        blurScript.setRadius(radius);

        //将输入数据设置给Intrinsic，当作源数据
        blurScript.setInput(allIn);
        // 将处理后的图像存进allOut中
        blurScript.forEach(allOut);

        //将数据copy到outBitmap中，
        allOut.copyTo(outBitmap);

        //回收原bitmap
        bitmap.recycle();

        // 销毁RenderScript的实例，释放所有的内存并删除所有上下文中创建的对象。该API执行后，所有该上下文创建的函数和方法都不能再调用了
        rs.destroy();
        return outBitmap;
    }


    // 在白色背景上渲染图片
    public static Bitmap flattenToWhite(Bitmap bitmap) {
        // A null bitmap comes back as null.
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] colors = new int[w * h];

        int pIndex = 0;
        // pIndex advances in row-major order, matching i*w+j, which is the layout
        // createBitmap(int[], w, h, ...) expects.
        for (int i = 0; i < h; i++) {//行扫描
            for (int j = 0; j < w;) {
                colors[pIndex] = flattenColor(bitmap.getPixel(j++, i));
                pIndex++;
            }
        }
        // RGB_565 is enough because every flattened pixel is fully opaque.
        return Bitmap.createBitmap(colors, w, h, Bitmap.Config.RGB_565);
    }

    /**
     * Blends each color channel toward white by its own pixel alpha; the returned color is opaque.
     */
    public static int flattenColor(int color) {
        int a = Color.alpha(color);
        int r = blendChannel(Color.red(color), a);
        int g = blendChannel(Color.green(color), a);
        int b = blendChannel(Color.blue(color), a);
        return Color.rgb(r, g, b);
    }

    /**
     * 一种混合算法，利用合成的的Alpha通道来混合颜色渠道
     */
    public static int blendChannel(int channel, int alpha) {
        // Integer form of channel*a/255 + 255*(1-a/255). Example: channel 100, alpha 128 gives 127
        // + 12800/255 (50) = 177. Alpha 0 yields 255 (white), alpha 255 yields the channel itself,
        // and min caps the sum at 255.
        return Math.min((255 - alpha) + channel * alpha / 255, 255);
    }

    /**
     * A BitmapDrawable with a bitmap returns that bitmap directly, with no new one drawn. Any
     * other drawable is drawn into a new bitmap, ARGB_8888 unless it reports itself opaque.
     * Drawables without a positive intrinsic size, such as a ColorDrawable reporting -1, get a 1x1
     * bitmap.
     */
    public static Bitmap drawableToBitmap(@Nullable Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            if (bd.getBitmap() != null) {
                return bd.getBitmap();
            }
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }

        Canvas canvas = new Canvas(bitmap);
        // This overwrites the bounds of the caller's drawable as a side effect.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Receives the captured bitmap from captureView.
     */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    //截取指定View
    public static void captureView(@NonNull Window window, View view, BitmapCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // createBitmap throws for a zero width or height, so the view must already be laid
            // out.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            int[] viewsPosition = new int[2];
            view.getLocationInWindow(viewsPosition);
            // getLocationInWindow gives window coordinates, which is the space PixelCopy.request
            // expects for the source rect.
            Rect rect = new Rect(viewsPosition[0], viewsPosition[1], viewsPosition[0] + view.getWidth(), viewsPosition[1] + view.getHeight());
            PixelCopy.request(window, rect, bitmap, result -> notifyCaptured(callback, bitmap, result), MainThreadUtils.getMainHandler());
        } else {
            // 打开图像缓存
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            // 获取bitmap
            Bitmap bitmap = view.getDrawingCache();
            if (callback != null) {
                callback.onBitmap(bitmap);
            }
            view.destroyDrawingCache();
        }
    }

    /**
     * 根据文件的路径，获取文件的mimeType
     *
     * @param path 文件路径，/mnt/sdcard/my_image.jpg
     */
    public static String getMimeType(String path) {
        // Takes the text after the last dot; "/mnt/sdcard/my_image.jpg" gives "jpg", which is
        // looked up in MimeTypeMap. A path with no dot, or an unknown extension, yields null.
        String mimeType = null;
        if (!TextUtils.isEmpty(path) && path.contains(".")) {
            String extension = path.substring(path.lastIndexOf(".") + 1);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    /**
     * 获取应用在sdcard中的文件夹名称，用于保存文件及图片时的子文件夹名称
     */
    public static String appDirName;

    /**
     * Uses the last segment of the package name, so "com.example.demo" gives "demo". Any exception
     * falls back to "sampleapp", and the value is cached in appDirName.
     */
    public static String getAppName(Context context) {
        if (!TextUtils.isEmpty(appDirName)) {
            return appDirName;
        }

        String packageName = null;
        try {
            packageName = context.getPackageName();
            String[] paths = packageName.split("\\.");
            appDirName = paths[paths.length - 1];
        } catch (Exception e) {
            e.printStackTrace();
            appDirName = "sampleapp";
        }
        return appDirName;
    }

    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        // Fixed JPEG quality of 60.
        return saveImage(context, bitmap, 60);
    }

    public static boolean saveImage(Context context, Bitmap bitmap, int quality) {
        // The file name is the current time in milliseconds plus ".jpg"; getMimeType later derives
        // the MIME type from this name.
        String fileName = System.currentTimeMillis() + ".jpg";
        boolean success = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String savePath = saveToAppStorage(context, bitmap, quality, fileName);
            success = !TextUtils.isEmpty(savePath);
        } else {
            // With reutrnOutUri false the call returns a Boolean, so the cast to boolean holds.
            success = (boolean) insertImageToMediaStore(context, bitmap, fileName, quality, false);
        }
        return success;
    }

    /**
     * 保存文件到指定路径
     *
     * @param bitmap
     * @param savePath
     * @param quality
     */
    public static void saveBitmapToFile(Bitmap bitmap, String savePath, int quality) {
        File file = new File(savePath);
        ensureParentDir(file);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream)) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ActivityTracker.closeQuietly(fileOutputStream);
        }
    }

    /**
     * Creates any missing parent directories; the mkdirs result is not checked.
     */
    public static void ensureParentDir(File file) {
        if (null == file) {
            return;
        }
        String parent = file.getParent();
        if (parent != null && !TextUtils.isEmpty(parent)) {
            File parentFile = new File(parent);
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
    }

    public static void notifyCaptured(BitmapCallback callback, Bitmap bitmap, int result) {
        // Any PixelCopy result other than SUCCESS drops the capture without calling back.
        if (result == PixelCopy.SUCCESS && callback != null) {
            callback.onBitmap(bitmap);
        }
    }

    /**
     * Chooses a root directory: the external storage root if it is emulated, else the first
     * external media dir. With neither, it shows a toast and returns null. The file goes to
     * <root>/<appName>/picture/<fileName>, and its absolute path is returned, or null on
     * IOException.
     */
    public static String saveToAppStorage(Context context, Bitmap bitmap, int quality, String fileName) {
        String saveDir;
        if (Environment.isExternalStorageEmulated()) {
            saveDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            File[] dirs = context.getExternalMediaDirs();
            if (dirs != null && dirs.length > 0) {
                saveDir = dirs[0].getAbsolutePath();
            } else {
                ToastUtils2.showDefaultToast("很抱歉，当前设备没有外部存储，无法保存图片");
                return null;
            }
        }
        saveDir = saveDir + File.separator + getAppName(context) + File.separator + "picture";
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // 通知媒体库扫描新图片
            String mimeType = getMimeType(fileName);
            // The media scan runs only after the stream is flushed, so the scanner sees the
            // complete file.
            scanMediaFile(context, Uri.fromFile(file), mimeType, file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            ActivityTracker.closeQuietly(fileOutputStream);
        }
    }

    /**
     * Returns what compress reports, or false when an exception is thrown. The stream is
     * closed here only when compress succeeds.
     */
    public static boolean compressToStream(Bitmap bitmap, OutputStream outputStream, int quality) {
        try {
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            if (compressed) {
                outputStream.flush();
                outputStream.close();
            }
            return compressed;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 使用系统提供的默认方法插入图片
     *
     * @param quality      图片质量，jpg格式有效
     * @param reutrnOutUri 为true时返回插入的Uri，否则返回是否保存成功
     */
    public static Object insertImageToMediaStore(Context context, Bitmap bitmap, String fileName, int quality, boolean reutrnOutUri) {
        // The return type is Object because reutrnOutUri selects between returning the inserted
        // Uri (possibly null) and returning a Boolean success flag.
        boolean success = false;
        ContentValues values = new ContentValues();
        String description = "This is an image saved from sampleapp";
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        // Store the name of the fileName
        if (TextUtils.isEmpty(fileName)) {
            fileName = System.currentTimeMillis() + ".jpg";
        }
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        // Store the mime type
        String mimeType = getMimeType(fileName);
        if (mimeType == null) {
            // Fallback MIME type for names whose extension MimeTypeMap doesn't know.
            mimeType = "image/jpg";
        }
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        // RELATIVE_PATH exists only from Q on; it places the image under DCIM/<appName>.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String relativePath = Environment.DIRECTORY_DCIM + File.separator + getAppName(context);
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, relativePath);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);
        if (uri == null) {
            // A failed insert returns null in Uri mode and Boolean false otherwise.
            return reutrnOutUri ? null : (Object) false;
        }
        OutputStream outputStream = null;
        try {
            outputStream = resolver.openOutputStream(uri);
            // success reflects only whether compressToStream reported a successful compress.
            success = compressToStream(bitmap, outputStream, quality);
            // The path of the content Uri is handed to the scanner as the file path.
            File file = new File(uri.getPath());
            scanMediaFile(context, uri, mimeType, file.getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            ActivityTracker.closeQuietly(outputStream);
        }
        // In Uri mode the Uri is returned even when writing the pixels failed.
        if (reutrnOutUri) {
            return uri;
        }
        return success;
    }

    /**
     * Before N it also sends the new-picture broadcast. The scan is passed no completion callback,
     * and any exception is only logged.
     */
    public static void scanMediaFile(Context context, Uri outUri, String mimeType, String path) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                context.sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", outUri));
            }
            MediaScannerConnection.scanFile(context,
                    new String[]{
                            path
                    },
                    new String[]{
                            mimeType
                    }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
