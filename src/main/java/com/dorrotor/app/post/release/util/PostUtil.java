/*
 * Compresses and uploads post media as RxJava streams. For images, the whole list is
 * safety-checked first. Each image is then compressed into the app's compress directory and sent
 * in order as a multipart form (file, width, height), and the returned URL is written back onto
 * the same PostImage. For a video, it is compressed when a switch allows, uploaded through the
 * Alibaba VOD SDK with credentials from getUploadVideo, and then a 300x300 cover frame is saved as
 * JPEG and sent through the image multipart path. Items that already carry an OSS URL, video id or
 * cover skip those steps, and paths containing "post/compress" are treated as already compressed.
 */
package com.dorrotor.app.post.release.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bumptech.glide.Glide;
import com.dorrotor.app.post.common.PostPhotoSafeChecker;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.bean.PostVideo;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.bean.VideoItem;
import com.dorrotor.base_lib.model.GenDuModel;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.download.FileUtil;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.UploadResult;
import com.dorrotor.base_lib.net.req.gendu.GetUploadVideoReq;
import com.dorrotor.base_lib.net.res.gendu.GetUploadVideoRes;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.BitmapUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.StorageUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.vincent.videocompressor.VideoController;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.io.IOUtils;

public class PostUtil {
    private static final String LOG_TAG = "PostUtil";

    //---------------------- region 图片的压缩和上传 start ----------------------//
    public static Observable<List<PostImage>> compressAndUploadImages(List<PostImage> imageList) {
        // The whole list is checked up front. One rejected image shows the toast and fails the
        // entire batch with a PostException whose message is empty.
        if (!PostPhotoSafeChecker.INSTANCE.isSafePassedList(imageList)) {
            ToastUtils.toast("图片格式不支持，请选择其他格式的图片~");
            return Observable.error(new PostException(""));
        }

        // concatMap subscribes to the next image's chain only after the previous one completes, so
        // uploads run one at a time and results keep input order. toList then emits a single list
        // once every image has finished, or the first error.
        return Observable.fromIterable(imageList).concatMap(PostUtil::compressAndUploadImage).toList().toObservable();
    }

    /**
     * Images reporting isOssExist() skip both compression and upload and are emitted as they are.
     */
    private static Observable<PostImage> compressAndUploadImage(PostImage image) {
        if (image.isOssExist()) {
            return Observable.just(image);
        }
        return Observable.just(image)
                .map(PostUtil::compressImage)
                .concatMap(PostUtil::uploadImage)
                .compose(RxHelper.io2MainThread());
    }

    /**
     * Mutates and re-emits the same PostImage, building parts from getUploadLocalPath() and
     * getImageUriPath(). createPartsNew throws unchecked on failure, and RxJava delivers that as
     * onError because it is thrown inside the concatMap mapper.
     */
    private static Observable<PostImage> uploadImage(PostImage image) {
        List<MultipartBody.Part> imagePartList =
                createPartsNew(image.getUploadLocalPath(), image.getImageUriPath());

        return ServiceFactory.getServiceFactory().getUploadService()
                .uploadImgToOss(imagePartList)
                .map(ossBeanBaseResponse -> {
                    UploadResult originUrl = ossBeanBaseResponse.getData();

                    //只给当前的pictrue的oss url 赋值
                    image.setOssUrl(AliOssPhotoUtils.getRealImageUrl(originUrl).getUrl());
                    return image;
                });
    }

    /**
     * Never throws: any exception is printed and the image is returned with compressPath
     * unchanged, so the upload still proceeds.
     */
    private static PostImage compressImage(PostImage postImage) {
        try {
            // An empty image path returns at once without setting compressPath.
            if (TextUtils.isEmpty(postImage.getImagePath())) {
                return postImage;
            }
            if (postImage.getImagePath().contains("post/compress")) {
                //已经是压缩之后的图片path，无需额外处理
                postImage.setCompressPath(postImage.getImagePath());
                return postImage;
            }
            String compressPath = StorageUtils.getNgmmCompressPath();
            // Compressor writes its output into this directory, so the directory is created first.
            FileUtil.makeDirIfNotExists(compressPath);

            File compressImageFile = new Compressor(BaseApplication.get().getApplicationContext())
                    .setDestinationDirectoryPath(compressPath)
                    .compressToFile(new File(postImage.getImagePath()));

            // String.valueOf on a File yields its path string, so compressPath becomes the full
            // path of the new file.
            postImage.setCompressPath(String.valueOf(compressImageFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postImage;
    }

    /**
     * Builds three form parts: "file", "width" and "height". Plain paths are read from disk, while
     * "content:" paths are opened through the ContentResolver using imageUriPath instead. Any
     * failure is rethrown as an unchecked exception.
     */
    private static List<MultipartBody.Part> createPartsNew(String imagePath, String imageUriPath) {
        List<MultipartBody.Part> list = null;
        ParcelFileDescriptor mInputPFD = null;
        Uri uri;
        try {
            MultipartBody.Part part;
            MultipartBody.Part widthPart;
            MultipartBody.Part heightPart;
            //Android Q适配
            if (!imagePath.startsWith("content:")) {
                String imgNameWithWH = convertImgNameWithWH(imagePath);

                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without
                // allocating pixels. In this mode decoding returns no bitmap, which is why the
                // return value is ignored.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);

                // In this branch the upload name comes from the one-argument convertImgNameWithWH,
                // which uses a timestamp instead of the file's own name.
                part = MultipartBody.Part.createFormData(
                        "file",
                        imgNameWithWH,
                        RequestBody.create(new File(imagePath), MediaType.parse("image/*")));

                list = new ArrayList<>();
                list.add(part);
                widthPart = MultipartBody.Part.createFormData("width", String.valueOf(options.outWidth));
                list.add(widthPart);
                heightPart = MultipartBody.Part.createFormData("height", String.valueOf(options.outHeight));
                list.add(heightPart);
                return list;
            }
            // In the content branch the bytes are read through imageUriPath, and imagePath is used
            // only to build the file name.
            uri = Uri.parse(imageUriPath);
            mInputPFD = BaseApplication.get().getApplicationContext().getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fd = mInputPFD.getFileDescriptor();

            //原始bytes
            FileInputStream fis = new FileInputStream(fd);
            // The whole image is read into memory, because the same bytes serve both the bounds
            // decode and the request body.
            byte[] bytes = IOUtils.toByteArray(fis);
            NLog.info(LOG_TAG, "Q uri:" + uri + "   :bytes.length:" + bytes.length);

            //图片宽度
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // the stream is already consumed, so decode the bounds from the bytes read above
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            RequestBody requestBody = RequestBody.create(bytes, MediaType.parse("image/*"));

            String imgNameWithWH = convertImgNameWithWH(imagePath, options.outWidth, options.outHeight);
            NLog.info(LOG_TAG, "imagePath = " + imagePath + " -> ossImageName  = " + imgNameWithWH);

            part = MultipartBody.Part.createFormData(
                    "file",
                    imgNameWithWH,
                    requestBody);

            list = new ArrayList<>();
            list.add(part);
            widthPart = MultipartBody.Part.createFormData("width", String.valueOf(options.outWidth));
            list.add(widthPart);
            heightPart = MultipartBody.Part.createFormData("height", String.valueOf(options.outHeight));
            list.add(heightPart);
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing unchecked lets callers inside Rx operators see the failure as onError
            // without declaring a checked exception.
            throw new RuntimeException(e);
        } finally {
            // Closing in finally releases the descriptor after both success and failure. In the
            // file-path branch it is still null, so nothing is closed.
            if (null != mInputPFD) {
                try {
                    mInputPFD.close();
                    mInputPFD = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Names the upload by the current time instead of the file name. For example, "photo.jpg" at
     * 1080x720 becomes "<millis>-w1080_h720.jpg". The extension is everything from the first dot,
     * so "a.b.jpg" keeps ".b.jpg". Bounds are decoded from disk again here to get the size.
     */
    private static String convertImgNameWithWH(String imagePath) {
        File file = new File(imagePath);
        String fileName = file.getName();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        int position = fileName.indexOf(".");
        String ossImageName;
        if (position == -1) {
            ossImageName = System.currentTimeMillis() + "-w" + options.outWidth + "_h" + options.outHeight;
        } else {
            String suffixName = fileName.substring(position);
            ossImageName = System.currentTimeMillis() + "-w" + options.outWidth + "_h" + options.outHeight + suffixName;
        }
        return ossImageName;
    }

    /**
     * Keeps the original base name and inserts the size before the extension. For example,
     * "IMG_1.jpg", 1080, 720 gives "IMG_1-w1080_h720.jpg". The name is split at its first dot, and
     * a name with no dot just has the size appended.
     */
    private static String convertImgNameWithWH(String imagePath, int width, int height) {
        File file = new File(imagePath);
        String fileName = file.getName();

        String ossImageName;
        int position = fileName.indexOf(".");
        if (position == -1) {
            ossImageName = fileName + "-w" + width + "_h" + height;
        } else {
            String suffixName = fileName.substring(0, position);
            ossImageName = suffixName + "-w" + width + "_h" + height + fileName.substring(position);
        }
        return ossImageName;
    }
    //---------------------- endregion 图片的压缩和上传 end ----------------------//


    //---------------------- region 视频的压缩和上传 start ----------------------//
    public static Observable<PostVideo> compressAndUploadVideo(PostVideo postVideo) {
        // Three steps run in sequence on one item: compressVideo (blocking, inside map),
        // uploadVideo, then uploadVideoCover. Each step mutates and passes on the same PostVideo.
        return Observable.just(postVideo)
                .map(PostUtil::compressVideo)
                .flatMap(PostUtil::uploadVideo)
                .flatMap(PostUtil::uploadVideoCover)
                .compose(RxHelper.io2MainThread());
    }

    /**
     * 视频压缩
     */
    public static PostVideo compressVideo(PostVideo postVideo) {
        try {
            //开关关闭的逻辑：直接跳过视频压缩
            if (!LoginUtils.isPublishVideoCompress()) {
                return postVideo;
            }
            //如果是草稿已经上传过的视频，不用额外处理
            if (!TextUtils.isEmpty(postVideo.getOssVideoId())) {
                return postVideo;
            }
            VideoItem videoItem = postVideo.getLocalVideo();
            if (videoItem.getVideoPath().contains("post/compress")) {
                //已经是压缩之后的视频path，无需额外处理
                return postVideo;
            }
            String compressPath = StorageUtils.getNgmmCompressPath();
            FileUtil.makeDirIfNotExists(compressPath);
            String videoPath = videoItem.getVideoPath();
            // The output is named by the current time plus "_c.mp4", for example "<millis>_c.mp4"
            // in the compress directory, so each run writes a new file.
            String fileName = System.currentTimeMillis() + "_c.mp4";
            String outputPath = compressPath + File.separator + fileName;
            if (videoToVideo5(videoPath, outputPath)) {
                videoItem.setCompressVideoPath(outputPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postVideo;
    }

    /**
     * Emits the unchanged PostVideo (goOn) whenever there is nothing to upload or building the
     * request throws. Only a successful server call followed by a successful VOD upload sets
     * ossVideoId.
     */
    private static Observable<PostVideo> uploadVideo(PostVideo postVideo) {
        Observable<PostVideo> goOn = Observable.just(postVideo);
        try {
            String videoPath;//上传的视频路径
            if (!TextUtils.isEmpty(postVideo.getOssVideoId())) {
                //草稿编辑时无需重新上传
                return goOn;
            }
            VideoItem videoItem = postVideo.getLocalVideo();
            if (null == videoItem) {
                return goOn;
            }
            // The compressed file is preferred, so a skipped or failed compression still uploads
            // the original video.
            if (!TextUtils.isEmpty(videoItem.getCompressVideoPath())) {
                videoPath = videoItem.getCompressVideoPath();
            } else {
                videoPath = videoItem.getVideoPath();
            }
            NLog.info("uploadVideoPath", videoPath);
            if (TextUtils.isEmpty(videoPath)) {
                return goOn;
            }
            String fileName = new File(videoPath).getName();
            GetUploadVideoReq uploadVideoReq = new GetUploadVideoReq();
            uploadVideoReq.setFileName(fileName);
            uploadVideoReq.setTitle(fileName);

            String templateGroupId = SharePreferenceUtils.getWatermarkTemplateGroupId();
            // Type 2 asks for no watermark. Type 3 sends the watermark template group id stored in
            // preferences.
            if (TextUtils.isEmpty(templateGroupId)) {
                //不加水印
                uploadVideoReq.setType(2);
                uploadVideoReq.setTemplateGroupId(null);
            } else {
                //加上水印id
                uploadVideoReq.setType(3);
                uploadVideoReq.setTemplateGroupId(templateGroupId);
            }
            String finalVideoPath = videoPath;
            // The server response supplies the video id, upload auth and upload address that
            // realUpload consumes.
            return GenDuModel.INSTANCE.getUploadVideo(uploadVideoReq)
                    .flatMap(res -> realUpload(finalVideoPath, res))
                    .map(videoId -> {
                        postVideo.setOssVideoId(videoId);
                        return postVideo;
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return goOn;
    }

    /**
     * Wraps the callback-based VOD client in an Observable. Success emits the video id from the
     * earlier server response, not from the SDK callback, and failure or token expiry emits a
     * ServerException. tryOnError avoids an undeliverable-error crash when the stream was already
     * disposed.
     */
    private static Observable<String> realUpload(String videoPath, GetUploadVideoRes getUploadVideoRes) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                VODUploadClientImpl vodUploadClient = new VODUploadClientImpl(BaseApplication.get().getApplicationContext());
                VODUploadCallback callback = new VODUploadCallback() {

                    @Override
                    public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                        emitter.onNext(getUploadVideoRes.getVideoId());
                    }

                    @Override
                    public void onUploadFailed(UploadFileInfo uploadFileInfo, String s, String s1) {
                        emitter.tryOnError(new ServerException(s + "," + s1));
                    }

                    @Override
                    public void onUploadProgress(UploadFileInfo uploadFileInfo, long l, long l1) {
                    }

                    @Override
                    public void onUploadTokenExpired() {
                        emitter.tryOnError(new ServerException("onUploadTokenExpired"));
                    }

                    @Override
                    public void onUploadRetry(String s, String s1) {

                    }

                    @Override
                    public void onUploadRetryResume() {

                    }

                    @Override
                    public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                        // The auth and address from the server response are supplied here, per
                        // file, as the SDK reports that file's upload starting.
                        vodUploadClient.setUploadAuthAndAddress(uploadFileInfo, getUploadVideoRes.getUploadAuth(), getUploadVideoRes.getUploadAddress());
                    }

                };
                //点播中的区域选择
                vodUploadClient.setRegion("cn-shanghai");
                //开启断点续传
                vodUploadClient.setRecordUploadProgressEnabled(true);
                vodUploadClient.setTranscodeMode(true);
                vodUploadClient.init(callback);
                //设置点播的分片大小
                long patSize = 1024 * 1024;
                vodUploadClient.setPartSize(patSize);
                //设置上传点播的转码模板ID
                vodUploadClient.setTemplateGroupId("xxx");
                // 设置上传点播的存储区域
                vodUploadClient.setStorageLocation("xxx");
                //其他上传参数，如视频的标题，分类等。
                VodInfo vodInfo = new VodInfo();
                String fileName = new File(videoPath).getName();
                vodInfo.setTitle(fileName);
                vodInfo.setDesc("发布作品上传的视频");
                vodInfo.setCateId(0);
                ArrayList<String> tags = new ArrayList<>();
                tags.add("sports");
                vodInfo.setTags(tags);
                vodInfo.setIsProcess(true);
                vodUploadClient.addFile(videoPath, vodInfo);
                // Disposing the subscription stops the client, so abandoning the publish also
                // stops the transfer.
                emitter.setCancellable(vodUploadClient::stop);
                //   开始扫描我们指定的文件上传列表
                vodUploadClient.start();
            }
        });
    }

    /**
     * 作品模块上传视频封面。
     * 1、生成视频封面文件
     * 2、上传文件，获取视频封面地址
     *
     * @param postVideo 返回对象
     */
    private static Observable<PostVideo> uploadVideoCover(PostVideo postVideo) {
        VideoItem videoItem = postVideo.getLocalVideo();
        if (null == videoItem || !TextUtils.isEmpty(postVideo.getOssVideoCover())) {
            return Observable.just(postVideo);
        }

        return Observable.just(postVideo)
                .map(postVideoReturn -> {
                    //1、生成封面文件到本地
                    Bitmap bitmap = Glide.with(BaseApplication.get().getApplicationContext())
                            .asBitmap()
                            .load(postVideoReturn.getLocalVideo())
                            .submit(300, 300)
                            .get();
                    String compressPath = StorageUtils.getNgmmCompressPath();
                    String fileName = System.currentTimeMillis() + ".jpeg";
                    String fileSavePath = compressPath + File.separator + fileName;
                    // The frame is saved at quality 100 in the compress directory under a
                    // timestamp name, for example "<millis>.jpeg".
                    BitmapUtils.saveJPGE(bitmap, fileSavePath, 100);

                    //创建之后，设置path
                    postVideoReturn.getLocalVideo().setThumbnailPath(fileSavePath);
                    return postVideoReturn;
                })
                .onErrorReturnItem(postVideo)
                .flatMap(postVideoReturn -> {
                    List<MultipartBody.Part> imagePartList =
                            createPartsNew(videoItem.getThumbnailPath(), null);

                    return ServiceFactory.getServiceFactory().getUploadService()
                            .uploadImgToOss(imagePartList)
                            .map(ossBeanBaseResponse -> {
                                UploadResult originUrl = ossBeanBaseResponse.getData();

                                // Unlike a failed cover generation, a failed cover upload makes
                                // the whole compressAndUploadVideo stream fail.
                                postVideoReturn.setOssVideoCover(AliOssPhotoUtils.getRealImageUrl(originUrl).getUrl());
                                return postVideoReturn;
                            });
                });
    }

    /**
     * Returns true only when VideoController reports success. Any exception becomes false, and
     * compressVideo then keeps the original path.
     */
    public static boolean videoToVideo5(String inputPath, String outputPath) {
        boolean result = false;
        try {
            result = VideoController.getInstance().convertVideo(
                    //输入文件
                    inputPath,
                    //输出文件
                    outputPath,
                    //视频质量
                    3,
                    //监听
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    //---------------------- endregion 视频的压缩和上传 end ----------------------//
}
