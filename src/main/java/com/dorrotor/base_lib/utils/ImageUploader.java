/*
 * Uploads a local image as a multipart request. buildImageParts reads the image's pixel size,
 * names the file part so the name carries that size, and adds width and height fields. uploadImage
 * sends those parts through the upload service, unwraps the result with RxHelper.handleResult and
 * passes it through ImageUrlUtils.fixUploadResultUrl.
 */
package com.dorrotor.base_lib.utils;

import android.graphics.BitmapFactory;

import app.ServiceManager;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.UploadResult;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageUploader {

    public ImageUploader() {
    }

    /**
     * 获取图片添加尺寸后的名称
     *
     * @param filePath 文件路径
     * @return 带尺寸的图片名称
     */
    public static String getSizedFileName(String filePath) {
        // inJustDecodeBounds reads only the image header, so no bitmap is allocated; if the file
        // cannot be decoded, BitmapFactory reports the dimensions as -1.
        File file = new File(filePath);
        String fileName = file.getName();
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opt);

        String sizedName;
        // The size tag goes before the first dot, so "a.b.jpg" at 800x600 becomes
        // "a-w800_h600.b.jpg"; a name with no dot gets the tag at the end.
        int positionOfFit = fileName.indexOf(".");
        if (positionOfFit == -1) {
            sizedName = fileName + "-w" + opt.outWidth + "_h" + opt.outHeight;
        } else {
            String frontPart = fileName.substring(0, positionOfFit);
            String backPart = fileName.substring(positionOfFit);
            sizedName = frontPart + "-w" + opt.outWidth + "_h" + opt.outHeight + backPart;
        }
        return sizedName;
    }

    /**
     * 上传图片
     *
     * @param filePath 文件路径
     * @return 上传结果
     */
    public static Observable<UploadResult> uploadImage(String filePath) {
        // The parts, including both header decodes, are built on the calling thread at call time;
        // the network request starts only on subscription, with applySchedulers applied last.
        List<MultipartBody.Part> parts = buildImageParts(filePath);

        return ServiceManager.getInstance().getUploadService()
                .upload(parts)
                .compose(RxHelper.handleResult())
                .map(ImageUrlUtils::fixUploadResultUrl)
                .compose(RxHelper.applySchedulers());
    }


    /**
     * 构建图片上传所需的MultipartBody.Part列表（文件+宽高元数据）
     *
     * @param filePath 文件路径
     * @return MultipartBody.Part列表
     */
    public static List<MultipartBody.Part> buildImageParts(String filePath) {
        String sizedFileName = getSizedFileName(filePath);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // The header is decoded a second time here, for the width and height fields, independently
        // of getSizedFileName.
        BitmapFactory.decodeFile(filePath, opt);

        File file = new File(filePath);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                "file",
                sizedFileName,
                RequestBody.create(file, MediaType.parse("image/*"))
        );

        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(filePart);
        parts.add(MultipartBody.Part.createFormData("width", String.valueOf(opt.outWidth)));
        parts.add(MultipartBody.Part.createFormData("height", String.valueOf(opt.outHeight)));
        return parts;
    }
}
