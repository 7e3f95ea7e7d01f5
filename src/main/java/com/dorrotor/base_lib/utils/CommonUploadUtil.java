/*
 * Uploads an image file as multipart form data. The file part's name carries the image dimensions,
 * and separate width and height fields are sent with it. The response is unwrapped by RxHelper on
 * the source thread, mapped through AliOssPhotoUtils.getRealImageUrl, and then delivered from io
 * to the main thread.
 */
package com.dorrotor.base_lib.utils;

import android.graphics.BitmapFactory;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.UploadResult;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommonUploadUtil {

    public static Observable<UploadResult> createObservable(String path) {
        return ServiceFactory
                .getServiceFactory()
                .getUploadService()
                .uploadImgToOss(createParts(path))
                .compose(RxHelper.handleResultOnSourceThread())
                .map(AliOssPhotoUtils::getRealImageUrl)
                .compose(RxHelper.io2MainThread());
    }

    private static List<MultipartBody.Part> createParts(String path) {
        String fileName = convertImgNameWithWH(path);

        MultipartBody.Part parts = MultipartBody.Part.createFormData(
                "file",
                fileName,
                RequestBody.create(
                        new File(path),
                        MediaType.parse("multipart/form-data")
                )
        );

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the size without loading pixels; when the file is not a
        // readable image, BitmapFactory sets both sizes to -1, and those values are sent.
        BitmapFactory.decodeFile(path, options);

        List<MultipartBody.Part> partList = new ArrayList<>();
        partList.add(parts);
        partList.add(MultipartBody.Part.createFormData("width", String.valueOf(options.outWidth)));
        partList.add(MultipartBody.Part.createFormData("height", String.valueOf(options.outHeight)));

        return partList;
    }

    /**
     * 处理上传图片的尺寸规格
     */
    private static String convertImgNameWithWH(String path) {
        File file = new File(path);
        String name = file.getName();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // The size is inserted at the first dot, so "a.b.jpg" at 1000×800 becomes
        // "a-w1000_h800.b.jpg", and "img" becomes "img-w1000_h800".
        int index = name.indexOf(".");
        if (index == -1) {
            return name + "-w" + options.outWidth + "_h" + options.outHeight;
        } else {
            String front = name.substring(0, index);
            String end = name.substring(index);
            return front + "-w" + options.outWidth + "_h" + options.outHeight + end;
        }
    }

}
