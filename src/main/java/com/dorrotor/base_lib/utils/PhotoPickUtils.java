/*
 * Lets a PickPhotoDialog take a camera photo or pick a gallery image, sends that image to a system
 * crop activity, and hands the cropped file and its URI to PhotoSelectListener. takePhoto and
 * selectPhoto start activities with their request codes, and the host must route onActivityResult
 * into attachToActivityForResult, which starts the crop and later reports the result. imgPath,
 * mOutputFile, mOutputUri and isSelectPhoto carry state from the starting call to the results that
 * follow. Both the camera and the crop step need AUTHORITIES to name a FileProvider that serves
 * the takephoto directory.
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
import androidx.fragment.app.FragmentActivity;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.widget.photo.PickPhotoDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PhotoPickUtils {
    public static final String TAG = "PhotoPickUtils";

    //FileProvider 的 authority
    private String AUTHORITIES ;

    /**
     * The three request codes are matched in attachToActivityForResult, so the host must pass them
     * back unchanged.
     */
    public static final int REQ_TAKE_PHOTO = 10001;
    public static final int REQ_SELECT_PHOTO = 10002;
    public static final int REQ_ZOOM_PHOTO = 10003;
    /**
     * Holds the path of the last camera shot. After cropping, the file at this path is deleted.
     */
    private String imgPath; //记录拍照的照片路径
    private final PickPhotoDialog mFragment;
    private final PhotoSelectListener mListener;

    /**
     * Set just before the crop starts. attachToActivityForResult reports the crop result only when
     * this is non-null.
     */
    private Uri mOutputUri = null;
    private File mOutputFile = null;

    //标记是选择照片还是拍摄
    private boolean isSelectPhoto = false;

    public interface PhotoSelectListener {
        void onFinish(File file, Uri uri);
    }

    public PhotoPickUtils(PickPhotoDialog mFragment, PhotoSelectListener listener) {
        this.mFragment = mFragment;
        this.mListener = listener;
        // The default authority is the package name plus ".fileprovider". If the app declares its
        // provider under another name, setAuthorities must override this before takePhoto.
        this.AUTHORITIES = mFragment.requireActivity().getPackageName() + ".fileprovider";;

        // Starts imgPath with a path so the cleanup after cropping always has one, even when
        // selectPhoto is used first.
        imgPath = generateImagePath();
    }

    /**
     *  需要在拍照前调用
     * */
    public void setAuthorities(String AUTHORITIES){
        this.AUTHORITIES = AUTHORITIES;
    }

    public void setImgPath(String imgPath ) {
        this.imgPath = imgPath;
    }

    //拍照
    public void takePhoto() {
        isSelectPhoto = false;

        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Context context = mFragment.requireContext();

        //文件
        imgPath = generateImagePath();
        File imageFile = new File(imgPath);
        File dir = imageFile.getParentFile();
        // The camera app writes into this directory, so it is created first. getParentFile is null
        // only when the path has no parent.
        if(dir != null){
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        Uri uriForFile;

        //在AndroidN以上的手机上 Intent和FileProvider 使用content:uri
        //在7.0 以下 的手机上 Intent需要使用file:uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uriForFile = FileProvider.getUriForFile(context, AUTHORITIES, imageFile);
            List<ResolveInfo> resInfoList = context.getPackageManager()
                .queryIntentActivities(imageCaptureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, uriForFile,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uriForFile = Uri.fromFile(imageFile);
        } else {
            Context applicationContext = BaseApplication.get().getApplicationContext();
            uriForFile = FileProvider.getUriForFile(applicationContext, AUTHORITIES, imageFile);
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);

        // Starting from the fragment sends the result to the fragment's onActivityResult, which
        // must forward it here.
        mFragment.startActivityForResult(imageCaptureIntent, REQ_TAKE_PHOTO);
    }

    //选取照片
    public void selectPhoto() {
        // isSelectPhoto chooses which media table getImageContentUri searches.
        isSelectPhoto = true;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mFragment.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    //进行图片裁剪
    private void zoomPhoto(File file,File outputFile) {
        try {
            FragmentActivity activity = mFragment.requireActivity();
            // Asks for a square 100x100 JPEG crop. return-data=false makes the crop app write to
            // EXTRA_OUTPUT, not return a bitmap in the intent.
            Intent zoomIntent = new Intent("com.android.camera.action.CROP");
            zoomIntent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            zoomIntent.putExtra("aspectX", 1);
            zoomIntent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            zoomIntent.putExtra("outputX", 100);
            zoomIntent.putExtra("outputY", 100);
            zoomIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            zoomIntent.putExtra("return-data", false);

            // Both URIs are built on every API level, so if the file lies outside the provider's
            // paths, getUriForFile throws before the version branch. The catch below then swallows
            // the error: no crop starts and the listener is never called.
            Uri outUri = FileProvider.getUriForFile(activity, AUTHORITIES, outputFile);
            Uri inputUri = FileProvider.getUriForFile(activity, AUTHORITIES, file);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                zoomIntent.setDataAndType(inputUri, "image/*");
            }else {
                // On API 24–28 the input goes in as a media-store content URI, which
                // getImageContentUri looks up or inserts.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    zoomIntent.setDataAndType(getImageContentUri(activity,file), "image/*");
                }else {
                    zoomIntent.setDataAndType(Uri.fromFile(file), "image/*");
                }
            }


            // Each package that can handle the crop gets read and write grants on both the output
            // and input URIs.
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(zoomIntent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, outUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.grantUriPermission(packageName, inputUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            File dir = outputFile.getParentFile();
            if(dir != null){
                if(!dir.exists()){
                    dir.mkdirs();
                }
            }

            zoomIntent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
            mFragment.startActivityForResult(zoomIntent, REQ_ZOOM_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 这里是为了解决个别手机拍照出来的照片在某个方向上旋转了的情况，也就是选择上传的时候看到照片旋转了
     */
    public String amendRotatePhoto(String filePath) {
        //获取相片拍摄角度
        int degree = readPictureDegree(filePath);
        // Example: a 4000x3000 shot with EXIF ROTATE_90 decodes at 2000x1500, is rotated to
        // 1500x2000, and is saved under a new path.
        Bitmap mBitmap = rotatingImageView(degree, getCompressPhoto(filePath));
        //保存图片到SD卡上
        return savePhotoToSD(mBitmap);
    }

    //保存图片到SD卡上面
    public String savePhotoToSD(Bitmap bitmap) {
        // The bitmap is written as PNG to a new path. The directory is not created here, so the
        // stream opens only if an earlier takePhoto created it; otherwise null is returned.
        FileOutputStream fileOutputStream = null;
        //图片名字
        String fileName = generateImagePath();
        try {
            fileOutputStream = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                // The bitmap is recycled even though the caller passed it in, so the caller must
                // not use it after this call.
                if(bitmap != null){
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileName;
    }


    //得到压缩图片，手机拍出来的图片太大了，全尺寸去旋转的话内存会溢出
    // 压缩比设置为2
    public Bitmap getCompressPhoto(String photoPath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // inSampleSize 2 halves each dimension, leaving a quarter of the pixels (4000x3000 becomes
        // 2000x1500).
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);

        return bitmap;
    }

    //读取照片被旋转的角度,判断是否有旋转
    public int readPictureDegree(String photoPath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(photoPath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations map to a degree. Normal, flipped and transposed
            // orientations, and a failed EXIF read, all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:  //需要顺时针旋转九十度
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180: //180
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:  //270
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    //在读取图片角度之后，需要进行图片旋转
    public Bitmap rotatingImageView(int angle, Bitmap bitmap) {
        //rotating image
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap bitmap_temp = null;
        try {
            // Bitmap.createBitmap may return the same instance when the matrix does nothing, as
            // with angle 0.
            bitmap_temp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError oom) { //内存溢出，显示原图片
            System.gc();
        }
        // If memory runs out, the unrotated input is returned unchanged.
        if(bitmap_temp == null){
            bitmap_temp = bitmap;
        }
        // The input is recycled only when a separate rotated copy exists, so a returned input is
        // never recycled.
        if(bitmap != bitmap_temp){
            bitmap.recycle();
        }

        return bitmap_temp;
    }

    /**
     * 需要在activity或者fragment的 onActivityResult中调用
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed result returns early and leaves all state as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            //捕获到拍照的返回
            case REQ_TAKE_PHOTO:
                File picture = null;

                //是三星
                boolean isSamsung = false;
                //获取手机品牌
                String manufacturer = DeviceUtils.getBrand();
                // Matches the brand by case-insensitive substring. Only those devices get the
                // EXIF-based rotated copy before cropping.
                if (!TextUtils.isEmpty(manufacturer) && manufacturer.toUpperCase().contains("Samsung".toUpperCase())) {
                    isSamsung = true;
                }

                //三星手机  拍完照片需旋转
                if (isSamsung) {
                    String filePath = amendRotatePhoto(imgPath); //被三星系统方向改变的照片转正
                    picture = new File(filePath);
                } else {
                    picture = new File(imgPath);
                }

                // The crop output goes to a new timestamped file, kept in mOutputFile and exposed
                // as a file URI in mOutputUri.
                String fileName = generateImagePath();
                mOutputFile = new File(fileName);
                mOutputUri = Uri.fromFile(mOutputFile);
                zoomPhoto(picture, mOutputFile);

                break;
            case REQ_SELECT_PHOTO:
                String picturePath = "";
                if (intent != null) {
                    Uri uri = intent.getData();
                    // A URI with an authority is read through the media store's DATA column. If
                    // that column is missing, the catch leaves picturePath empty. A URI without an
                    // authority is taken as a file path.
                    if (!TextUtils.isEmpty(uri.getAuthority())) {
                        Cursor cursor = mFragment.requireActivity().getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            try {
                                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                if (cursor.moveToFirst()) {
                                    picturePath = cursor.getString(columnIndex);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                cursor.close();
                            }
                        }

                    } else {
                        picturePath = uri.getPath();
                    }
                    File chooseFile = new File(picturePath);

                    String destFileName = generateImagePath();
                    mOutputFile = new File(destFileName);
                    mOutputUri = Uri.fromFile(mOutputFile);
                    zoomPhoto(chooseFile, mOutputFile);
                }

                break;
            case REQ_ZOOM_PHOTO:
                // Reports only when the crop returned an intent and a crop was started from this
                // object.
                if(intent != null){
                    if(mOutputUri != null){
                        // Removes the camera original at imgPath. When the flow started from
                        // selectPhoto, imgPath usually names a file that does not exist.
                        File file = new File(imgPath);
                        if(file.exists()){
                            file.delete();
                        }
                        if(mListener != null){
                            mListener.onFinish(mOutputFile, mOutputUri);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 通过文件获取图片的 content uri
     * Android 7.0不支持使用file://构建Uri了，不允许在App外面访问自己的内部存储空间
     *
     * @param context   Context
     * @param imageFile 图片文件
     * @return
     */
    private Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks up the row whose DATA equals the absolute path, in the external table after
        // selectPhoto and the internal table otherwise.
        Cursor cursor = context.getContentResolver().query(
            isSelectPhoto ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI,
            new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
            new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = isSelectPhoto ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            // Example: row id 42 gives the table URI with "/42" appended.
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // If no row matches but the file exists, a new row is inserted and its URI is
            // returned. A missing file gives null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                    isSelectPhoto ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    private String generateImagePath() {
        String imageDir = StorageUtils.getAppExternalSpecificDir() + File.separator + "takephoto";
        // The name is the current millisecond, so two calls within the same millisecond get the
        // same path.
        return imageDir + File.separator + System.currentTimeMillis() + ".jpg";
    }
}
