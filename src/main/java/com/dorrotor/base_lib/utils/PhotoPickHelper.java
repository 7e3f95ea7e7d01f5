/*
 * Drives photo capture, gallery picking and square cropping for a PickPhotoDialog, whose
 * cameraLauncher and albumLauncher perform the actual launches. launchCamera has the camera write
 * to photoPath, and cropFromCamera then hands that file to startCrop. Gallery picks go through
 * AlbumRouter, and once the post publisher confirms a selection, handlePostImageResult crops the
 * first image. pendingCropFile and pendingCropUri are set just before each startCrop, because
 * onCropResult later reports exactly those to the callback. When no app handles the crop intent,
 * the callback receives the uncropped input at once.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.service.post.PostReleaseManager;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.photo.PickPhotoDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 负责图片相关处理：解码、旋转、裁剪、发起相机、从相册选择。
 */
public class PhotoPickHelper {

    /**
     * Receives the final image, either from onCropResult or directly from startCrop when no crop
     * app exists.
     */
    public interface ResultCallback {
        /**
         * @param sourceOrOutputFile 无可用裁剪应用时为源文件；否则为裁剪输出文件
         * @param outputUri          无可用裁剪应用时为源文件Uri；否则为裁剪输出文件Uri
         */
        void onPhotoResult(File sourceOrOutputFile, Uri outputUri);
    }

    /**
     * Supplies the Activity and Context and owns the launchers that start the camera and crop
     * intents.
     */
    public final PickPhotoDialog dialog;
    /**
     * Set together right before each startCrop call and read by onCropResult. pendingCropUri is a
     * file URI, not the FileProvider URI handed to the crop app.
     */
    public Uri pendingCropUri = null;
    public File pendingCropFile = null;
    public final ResultCallback callback;
    /**
     * The FileProvider authority used by every getUriForFile call here: the package name plus
     * .fileprovider.
     */
    public String authority;
    /**
     * Where the camera writes its shot. launchCamera replaces it with a fresh path on each call,
     * and onCropResult deletes that file after a crop result arrives.
     */
    public String photoPath;
    /**
     * Arms handlePostImageResult. pickFromGallery and cropImage set it; launchCamera and
     * handlePostImageResult itself clear it.
     */
    public boolean isPostImageResult;

    public PhotoPickHelper(PickPhotoDialog dialog, ResultCallback cb) {
        this.dialog = dialog;
        this.callback = cb;
        this.authority = dialog.requireActivity().getPackageName() + ".fileprovider";
        this.photoPath = randomTakePicturePath();
    }

    /**
     * 预处理：解码+旋转+保存为PNG，返回保存后的文件路径。
     */
    public String prepareImage(String src) {
        // EXIF orientation is read from the source file before decoding, because the decoded
        // Bitmap carries no EXIF. The rotation is then baked into the pixels, so the saved PNG
        // needs no orientation tag.
        int degree = readExifRotation(src);
        Bitmap bitmap = decodeBitmap(src);
        Bitmap bitmap1 = rotateBitmap(degree, bitmap);

        return saveBitmapAsPng(bitmap1);
    }

    public final String randomTakePicturePath() {
        // Each call names a .jpg file after the current time in milliseconds under the takephoto
        // cache folder. Only launchCamera and startCrop create that folder.
        return CacheDirUtils.getCacheRoot() + File.separator + "takephoto" + File.separator + System.currentTimeMillis() + ".jpg";
    }

    public Bitmap decodeBitmap(String src) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // inSampleSize 2 halves each side, so a 4000x3000 photo decodes to about 2000x1500 and
        // needs a quarter of the memory.
        options.inSampleSize = 2;
        return BitmapFactory.decodeFile(src, options);
    }

    public final Uri getMediaStoreUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks up the MediaStore row whose DATA column equals the absolute path;
        // try-with-resources closes the cursor on every way out.
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
            } else if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    public void cropImage(String prepared) {
        if (prepared == null) {
            return;
        }
        isPostImageResult = true;
        File src = new File(prepared);
        pendingCropFile = new File(randomTakePicturePath());
        pendingCropUri = Uri.fromFile(pendingCropFile);
        startCrop(src, pendingCropFile);
    }

    /**
     * 发布器确认选图后裁剪所选的第一张图片，并重置选图状态
     */
    public void handlePostImageResult() {
        // The flag is cleared first, so one confirmed pick is cropped at most once.
        if (isPostImageResult) {
            isPostImageResult = false;
            // Cropping happens only when the publisher's confirm button was pressed, and only the
            // first selected image is used.
            if (PostReleaseManager.getCurrentParams().isConfirmBtnClick()) {
                List<PostImage> postImageList = PostReleaseManager.getCurrentParams().getPostImageList();
                if (!CollectionUtils.isCollectionEmpty(postImageList)) {
                    String imagePath = postImageList.get(0).getImagePath();
                    if (!TextUtils.isEmpty(imagePath)) {
                        File newFile = new File(imagePath);
                        pendingCropFile = new File(randomTakePicturePath());
                        pendingCropUri = Uri.fromFile(pendingCropFile);
                        startCrop(newFile, pendingCropFile);
                    }
                }
            }
            // The confirm flag and the image list are reset whether or not a crop started, so a
            // later call cannot reuse a stale selection.
            PostReleaseManager.getCurrentParams().setConfirmBtnClick(false);
            PostReleaseManager.getCurrentParams().setPostImageList(null);
        }
    }

    /**
     * 裁剪拍照结果；三星设备先预处理（按 EXIF 旋转）
     */
    public void cropFromCamera() {
        File inputFile;
        String deviceBrand = DeviceUtils.getBrand();
        // Brand check that ignores case. Only matching devices get the decode, EXIF-rotate and
        // PNG-save step; other devices pass the raw capture to the cropper.
        if (!TextUtils.isEmpty(deviceBrand) && deviceBrand.toUpperCase().contains("Samsung".toUpperCase())) {
            String newFile = prepareImage(photoPath);
            inputFile = new File(newFile);
        } else {
            inputFile = new File(photoPath);
        }
        String outPath = randomTakePicturePath();
        pendingCropFile = new File(outPath);
        pendingCropUri = Uri.fromFile(pendingCropFile);
        startCrop(inputFile, pendingCropFile);
    }

    public void onCropResult(Intent data) {
        boolean ok = (data != null);
        // Nothing is reported and the camera file is kept when the Intent is null or no crop is
        // pending.
        if (ok && pendingCropUri != null) {
            File tmp = new File(photoPath);
            if (tmp.exists()) {
                // The camera file is deleted before the callback, so only the crop output remains.
                tmp.delete();
            }
            if (callback != null) {
                callback.onPhotoResult(pendingCropFile, pendingCropUri);
            }
        }
    }

    public int readExifRotation(String src) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(src);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees. Normal, flipped, transposed and
            // unknown orientations, and unreadable files, all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            NLog.e(e);
        }
        return degree;
    }

    public Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap resizedBitmap = null;
        try {
            // createBitmap can hand back the source itself, which is why the original is recycled
            // only when a distinct copy was made. On OutOfMemoryError the unrotated source is
            // returned.
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError err) {
            System.gc();
        }
        if (resizedBitmap == null) {
            resizedBitmap = bitmap;
        }
        if (bitmap != resizedBitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

    public String saveBitmapAsPng(Bitmap bitmap) {
        FileOutputStream fos = null;
        String absolutePath = randomTakePicturePath();
        try {
            fos = new FileOutputStream(absolutePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            return absolutePath;
        } catch (Exception exception) {
            NLog.e(exception);
        } finally {
            // This finally block runs even after the successful return, so the Bitmap is always
            // recycled and the caller must not use it afterwards. null is returned when writing
            // fails.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
            } catch (Exception closeException) {
                NLog.e(closeException);
            }

        }
        return null;
    }

    public void pickFromGallery() {
        isPostImageResult = true;
        // 2001 is the request code the gallery result returns with.
        AlbumRouter.galleryNoVideo().navigation(dialog.requireActivity(), 2001);
    }

    public void launchCamera() {
        // Clearing the flag stops handlePostImageResult from cropping a publisher selection after
        // a camera shot.
        isPostImageResult = false;
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Context context = dialog.requireContext();
        photoPath = randomTakePicturePath();
        File photoFile = new File(photoPath);
        File parent = photoFile.getParentFile();
        // The camera app writes straight to this file, so its folder must exist before launch.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Uri imageUri;
        // From Q: a FileProvider URI plus explicit read/write grants to every camera activity. N
        // to P: a FileProvider URI with grant flags on the intent. Older versions: a plain file
        // URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imageUri = FileProvider.getUriForFile(context, authority, photoFile);
            List<ResolveInfo> resInfoList = context.getPackageManager()
                    .queryIntentActivities(takePhotoIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, imageUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(
                    BaseApplication.getInstance().getApplicationContext(), authority, photoFile);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        dialog.cameraLauncher.launch(takePhotoIntent);
    }

    public final void startCrop(File inputFile, File outputFile) {
        try {
            Activity activity = dialog.requireActivity();
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // Asks for a 1:1 crop scaled to 100x100 JPEG, written to EXTRA_OUTPUT rather than
            // returned as data.
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 100);
            cropIntent.putExtra("outputY", 100);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            cropIntent.putExtra("return-data", false);
            Uri outputUri = FileProvider.getUriForFile(activity, authority, outputFile);
            Uri inputUri = FileProvider.getUriForFile(activity, authority, inputFile);
            // The input URI depends on the platform version: a FileProvider URI from Q, a
            // MediaStore URI from N to P, and a file URI below N. The output always uses the
            // FileProvider URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cropIntent.setDataAndType(inputUri, "image/*");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri mediaUri = getMediaStoreUri(activity, inputFile);
                cropIntent.setDataAndType(mediaUri, "image/*");
            } else {
                cropIntent.setDataAndType(Uri.fromFile(inputFile), "image/*");
            }
            List<ResolveInfo> resolveInfoList = activity.getPackageManager()
                    .queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // With no crop app, the callback gets the input file and its file URI immediately, and
            // the pending crop fields set by the caller go unused.
            if (CollectionUtils.isCollectionEmpty(resolveInfoList)) {
                NLog.info("PhotoPickUtils", "No crop activity available, skip crop");
                if (callback != null) {
                    callback.onPhotoResult(inputFile, Uri.fromFile(inputFile));
                }
                return;
            }
            // Every matching crop app gets read and write access to both URIs, since it reads the
            // input and writes the output.
            for (ResolveInfo resolveInfo : resolveInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, outputUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.grantUriPermission(packageName, inputUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            File parent = outputFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            dialog.albumLauncher.launch(cropIntent);
        } catch (Exception e) {
            // Any failure is only logged, so the callback is not called for that crop.
            NLog.info("PhotoPickUtils", "裁剪error=" + e.getMessage());
        }
    }
}
