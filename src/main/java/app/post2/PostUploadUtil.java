/*
 * Uploads a post's media as RxJava chains and writes the remote results back onto the same beans.
 * Images are validated first, then handled one at a time in order. Already uploaded images pass
 * through; the others are compressed and sent to the upload service as multipart parts (file,
 * width, height), and the returned URL becomes their OSS URL. A video is compressed, then a server
 * request returns upload credentials, then the SDK upload yields a video ID, and finally a
 * thumbnail is generated and uploaded as the cover. Each step checks the OSS ID, URL or cover
 * fields first, so rerunning a chain skips work already recorded.
 */
package app.post2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.bumptech.glide.request.FutureTarget;
import com.dorrotor.app.post.release.util.PostException;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.bean.PostVideo;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.bean.VideoItem;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.UploadResult;
import com.dorrotor.base_lib.net.req.gendu.GetUploadVideoReq;
import com.dorrotor.base_lib.net.res.gendu.GetUploadVideoRes;
import com.dorrotor.base_lib.utils.CacheDirUtils;
import com.dorrotor.base_lib.utils.FileUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.vincent.videocompressor.VideoController;

import api.FollowReadApi2;

import app.ServiceManager;
import app.io.IOUtils;
import media.glide.ImageLoader;
import post.image.PostImageValidator;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostUploadUtil {
    /**
     * Fails at once with a PostException and a toast if any image fails validation. concatMap runs
     * one upload at a time and keeps list order. toList then emits the same image objects, now
     * holding OSS URLs, as one list. An error on any single image fails the whole list.
     */
    public static Observable<List<PostImage>> uploadImages(List<PostImage> imageList) {
        if (!PostImageValidator.INSTANCE.allImagesValid(imageList)) {
            ToastUtils.show("图片格式不支持，请选择其他格式的图片~");

            return Observable.error(new PostException(""));
        }

        return Observable.fromIterable(imageList)
                .concatMap((Function<PostImage, ObservableSource<PostImage>>) image -> uploadImageIfNeeded(image))
                .toList()
                .toObservable();
    }

    /**
     * The order matters. compressVideo sets the compressed path that uploadLocalVideo prefers. The
     * cover step runs only after the video upload has emitted.
     */
    public static Observable<PostVideo> uploadVideo(PostVideo postVideo) {
        return Observable.just(postVideo)
                .map(PostUploadUtil::compressVideo)
                .flatMap(PostUploadUtil::uploadLocalVideo)
                .flatMap(PostUploadUtil::uploadVideoThumbnail)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * isOssExist lets images that already have a remote copy pass through unchanged. All other
     * images are compressed and then uploaded.
     */
    public static Observable<PostImage> uploadImageIfNeeded(PostImage image) {
        if (image.isOssExist()) {
            return Observable.just(image);
        } else {
            return Observable.just(image)
                    .map(PostUploadUtil::compressImage)
                    .concatMap(PostUploadUtil::uploadImage)
                    .compose(RxHelper.observableTransformer());
        }
    }

    /**
     * Never throws. With no image path it returns the image untouched, and a compression exception
     * is only logged, leaving compressPath as it was.
     */
    public static PostImage compressImage(PostImage image) {
        try {
            if (TextUtils.isEmpty(image.getImagePath())) {
                return image;
            }

            // A path under post/compress is taken as earlier compressed output, so it is reused
            // instead of being compressed again.
            if (image.getImagePath().contains("post/compress")) {
                //已压缩
                image.setCompressPath(image.getImagePath());
                return image;
            }

            String dir = CacheDirUtils.getCompressDir();
            FileUtils.createDirectory(dir);

            File compressedImageFile = new Compressor(BaseApplication.getInstance().getApplicationContext())
                    .setDestinationDirectoryPath(dir)
                    .compressToFile(new File(image.getImagePath()));

            // String.valueOf on a File yields its path string.
            image.setCompressPath(String.valueOf(compressedImageFile));
        } catch (Exception e) {
            NLog.e(e);
        }

        return image;
    }

    /**
     * Skipped when there is no local video or a cover URL already exists. onErrorReturnItem
     * swallows a thumbnail failure, so the cover upload still runs using whatever thumbnail path
     * the local video item already holds.
     */
    public static Observable<PostVideo> uploadVideoThumbnail(PostVideo video) {
        VideoItem localVideo = video.getLocalVideo();

        if (localVideo == null || !TextUtils.isEmpty(video.getOssVideoCover())) {
            return Observable.just(video);
        } else {
            return Observable.just(video)
                    .map(PostUploadUtil::generateThumbnail)
                    .onErrorReturnItem(video)
                    .flatMap(thumbnailVideo -> uploadVideoCover(localVideo, video, thumbnailVideo));
        }

    }

    /**
     * Returns the video unchanged in four cases: it already has an OSS video ID, it has no local
     * video, it has no usable path, or building the request throws. Otherwise it requests upload
     * credentials, uploads through the VOD SDK and stores the returned video ID.
     */
    public static Observable<PostVideo> uploadLocalVideo(PostVideo postVideo) {
        Observable<PostVideo> uploadLocalVideoObservable = Observable.just(postVideo);

        try {
            if (!TextUtils.isEmpty(postVideo.getOssVideoId())) {
                return uploadLocalVideoObservable;
            }

            VideoItem localVideo = postVideo.getLocalVideo();
            if (localVideo == null) {
                return uploadLocalVideoObservable;
            }

            String uploadVideoPath;
            // Prefers the compressed file that compressVideo wrote, falling back to the original
            // video path.
            if (!TextUtils.isEmpty(localVideo.getCompressVideoPath())) {
                uploadVideoPath = localVideo.getCompressVideoPath();
            } else {
                uploadVideoPath = localVideo.getVideoPath();
            }
            NLog.info("uploadVideoPath", uploadVideoPath);

            if (!TextUtils.isEmpty(uploadVideoPath)) {
                File uploadVideoFile = new File(uploadVideoPath);
                String fileName = uploadVideoFile.getName();

                GetUploadVideoReq getUploadVideoReq = new GetUploadVideoReq();
                getUploadVideoReq.setFileName(fileName);
                getUploadVideoReq.setTitle(fileName);

                // When a watermark template group is configured, the request uses type 3 and
                // carries that group ID. Otherwise it uses type 2 with no group.
                String templateGroupId = AppPreferences.getWatermarkTemplateGroupId();
                if (TextUtils.isEmpty(templateGroupId)) {
                    getUploadVideoReq.setType(2);
                    getUploadVideoReq.setTemplateGroupId(null);
                } else {
                    getUploadVideoReq.setType(3);
                    getUploadVideoReq.setTemplateGroupId(templateGroupId);
                }

                // The try block covers only building this chain. Errors from the credential
                // request or from the upload reach subscribers through the Observable instead.
                return FollowReadApi2.INSTANCE
                        .getUploadVideo(getUploadVideoReq)
                        .flatMap((Function<GetUploadVideoRes, ObservableSource<String>>) getUploadVideoRes -> startVideoUpload(uploadVideoPath, getUploadVideoRes))
                        .map(videoId -> {
                            return applyVideoId(postVideo, videoId);
                        })
                        ;
            }
        } catch (Exception e) {
            NLog.e(e);
        }

        return uploadLocalVideoObservable;
    }

    /**
     * Returns true only when the converter reports success. Any exception is logged and reported
     * as false.
     */
    public static boolean transcodeVideo(String inputPath, String outputPath) {
        try {
            return VideoController
                    .getInstance()
                    .convertVideo(inputPath, outputPath, 3, null);
        } catch (Exception e) {
            NLog.e(e);
        }

        return false;
    }

    /**
     * Runs only when the session enables compression, the video has no OSS ID, and its path is not
     * already under post/compress. The output is named after the current millis, for example
     * 1700000000000_c.mp4 in the compress dir. compressVideoPath is set only when transcoding
     * succeeds, so a failure leaves the original path in use.
     */
    public static PostVideo compressVideo(PostVideo video) {
        try {
            if (!SessionHelper.isVideoCompressEnabled()) {
                return video;
            }

            if (!TextUtils.isEmpty(video.getOssVideoId())) {
                return video;
            }

            VideoItem localVideo = video.getLocalVideo();
            if (localVideo.getVideoPath().contains("post/compress")) {
                return video;
            }

            String dir = CacheDirUtils.getCompressDir();
            FileUtils.createDirectory(dir);

            String outPath = dir + File.separator + System.currentTimeMillis() + "_c.mp4";

            if (transcodeVideo(localVideo.getVideoPath(), outPath)) {
                localVideo.setCompressVideoPath(outPath);
            }


        } catch (Exception e) {
            NLog.e(e);
        }

        return video;
    }

    /**
     * Uploads the local video item's thumbnail file. A null result from buildImageParts is turned
     * into an IOException error, and on success the returned URL is written onto postVideo as its
     * cover.
     */
    public static Observable<PostVideo> uploadVideoCover(VideoItem videoItem, PostVideo postVideo, PostVideo thumbnailVideo) throws Exception {
        List<MultipartBody.Part> parts = buildImageParts(videoItem.getThumbnailPath(), null);
        if (parts == null) {
            return Observable.error(new IOException("cover image parts could not be built"));
        }
        return ServiceManager.getInstance().getUploadService()
                .uploadImage(parts)
                .map(uploadBaseResponse -> applyVideoCover(postVideo, uploadBaseResponse))
                ;

    }

    /**
     * Passes the upload result through ImageUrlUtils.fixUploadResultUrl before reading its URL.
     * The method changes and returns the given post object.
     */
    public static PostVideo applyVideoCover(PostVideo postVideo, BaseResponse<UploadResult> uploadBaseResponse) throws Exception {
        UploadResult imageUploadResult = uploadBaseResponse.getData();
        imageUploadResult = ImageUrlUtils.fixUploadResultUrl(imageUploadResult);
        postVideo.setOssVideoCover(imageUploadResult.getUrl());

        return postVideo;
    }

    /**
     * Same handling as the cover, except the fixed URL becomes the image's OSS URL, so the chain
     * emits the same image object.
     */
    public static PostImage applyImageUrl(PostImage image, BaseResponse<UploadResult> uploadBaseResponse) throws Exception {
        UploadResult imageUploadResult = uploadBaseResponse.getData();
        imageUploadResult = ImageUrlUtils.fixUploadResultUrl(imageUploadResult);

        image.setOssUrl(imageUploadResult.getUrl());

        return image;
    }

    /**
     * Used in a map step so the chain keeps emitting the same PostVideo, now holding the VOD video
     * ID.
     */
    public static PostVideo applyVideoId(PostVideo postVideo, String videoId) throws Exception {
        postVideo.setOssVideoId(videoId);

        return postVideo;
    }

    /**
     * Passes both the local path and the content URI. buildImageParts picks between them based on
     * the local path's prefix.
     */
    public static Observable<PostImage> uploadImage(PostImage image) {
        List<MultipartBody.Part> parts = buildImageParts(image.getUploadLocalPath(), image.getImageUriPath());
        if (parts == null) {
            return Observable.error(new IOException("image parts could not be built"));
        }
        return ServiceManager.getInstance().getUploadService()
                .uploadImage(parts)
                .map(uploadBaseResponse -> applyImageUrl(image, uploadBaseResponse))
                ;
    }

    /**
     * Builds three form parts: file, width and height. The dimensions come from a bounds-only
     * decode, which reads the header without allocating pixels and reports -1 when decoding fails.
     * Returns null if any step throws, a null imagePath included. The descriptor is closed in
     * finally on every path.
     */
    public static List<MultipartBody.Part> buildImageParts(String imagePath, String uriString) {
        List<MultipartBody.Part> parts = null;
        ParcelFileDescriptor parcelFileDescriptor = null;

        try {
            // A plain file path is sent by file reference under a timestamp name. A path starting
            // with content: cannot be opened as a file, so its data is read from uriString through
            // the content resolver.
            if (!imagePath.startsWith("content:")) {
                String ossImageName = buildTimestampImageName(imagePath);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);

                // create RequestBody instance from file
                RequestBody requestFile =
                        RequestBody.create(
                                new File(imagePath),
                                MediaType.parse("image/*")
                        );

                // MultipartBody.Part is used to send also the actual file name
                MultipartBody.Part body =
                        MultipartBody.Part
                                .createFormData("file", ossImageName, requestFile);

                parts = new ArrayList<>();
                parts.add(body);
                parts.add(MultipartBody.Part.createFormData("width", String.valueOf(options.outWidth)));
                parts.add(MultipartBody.Part.createFormData("height", String.valueOf(options.outHeight)));
            } else {
                Uri uri = Uri.parse(uriString);

                parcelFileDescriptor = BaseApplication.getInstance().getApplicationContext().getContentResolver().openFileDescriptor(uri, "r");
                FileDescriptor fileDescriptor = null;

                if (parcelFileDescriptor != null) {
                    fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                }

                FileInputStream input = new FileInputStream(fileDescriptor);
                // The whole image is read into memory so the same bytes can be measured and then
                // sent as the request body.
                byte[] bytes = IOUtils.toByteArray(input);
                NLog.info("PostUtil", "Q uri:" + uri + "   :bytes.length:" + bytes.length);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

                RequestBody requestFile = RequestBody.create(bytes, MediaType.parse("image/*"));

                // Content images keep their own file name with the size inserted, while file paths
                // get a timestamp name.
                String ossImageName = buildOssImageName(imagePath, options.outWidth, options.outHeight);
                NLog.info("PostUtil", "imagePath = " + imagePath + " -> ossImageName  = " + ossImageName);
                MultipartBody.Part body =
                        MultipartBody.Part
                                .createFormData("file", ossImageName, requestFile);
                parts = new ArrayList<>();
                parts.add(body);
                parts.add(MultipartBody.Part.createFormData("width", String.valueOf(options.outWidth)));
                parts.add(MultipartBody.Part.createFormData("height", String.valueOf(options.outHeight)));
            }
        } catch (Exception e) {
            NLog.e(e);
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    NLog.e(e);
                }
            }
        }
        return parts;
    }

    /**
     * Inserts -w<width>_h<height> before the first dot, keeping everything from that dot on as the
     * suffix. For example, photo.v2.jpg at 800 by 600 becomes photo-w800_h600.v2.jpg. With no dot,
     * the size is appended to the name.
     */
    public static String buildOssImageName(String imagePath, int outWidth, int outHeight) {
        String name = new File(imagePath).getName();
        String ossImageName = null;

        int indexOfDot = name.indexOf(".");
        if (indexOfDot == -1) {
            ossImageName = name + "-w" + outWidth + "_h" + outHeight;
        } else {
            String before = name.substring(0, indexOfDot);
            String after = name.substring(indexOfDot);
            ossImageName = before + "-w" + outWidth + "_h" + outHeight + after;
        }
        return ossImageName;
    }

    /**
     * Replaces the base name with the current millis but keeps the suffix from the first dot, and
     * decodes the bounds itself. For example, a.jpg at 640 by 480 becomes <millis>-w640_h480.jpg.
     */
    public static String buildTimestampImageName(String imagePath) {
        File imageFile = new File(imagePath);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        String name = imageFile.getName();
        String path = null;

        int indexOfDot = name.indexOf(".");
        if (indexOfDot == -1) {
            path = System.currentTimeMillis() + "-w" + options.outWidth + "_h" + options.outHeight;
        } else {
            String suffix = name.substring(indexOfDot);
            path = System.currentTimeMillis() + "-w" + options.outWidth + "_h" + options.outHeight + suffix;
        }
        return path;
    }

    /**
     * futureTarget.get() blocks until Glide decodes a frame of the local video at a requested 300
     * by 300, so this must run off the main thread. The frame is saved as a quality-100 JPEG in
     * the compress dir, and its path is recorded on the video item. Failures are thrown to the
     * caller.
     */
    public static PostVideo generateThumbnail(PostVideo video) throws Exception {
        int wh = 300;

        FutureTarget<Bitmap> futureTarget = ImageLoader.with(BaseApplication.getInstance().getApplicationContext())
                .asBitmap()
                .load(video.getLocalVideo())
                .submit(wh, wh);
        Bitmap bitmap = futureTarget.get();

        String filePath = CacheDirUtils.getCompressDir() + File.separator + System.currentTimeMillis() + ".jpeg";
        ImageUtils.saveBitmapToFile(bitmap, filePath, 100);

        VideoItem localVideo = video.getLocalVideo();
        localVideo.setThumbnailPath(filePath);

        return video;
    }

    /**
     * Thin adapter that lets the credentials response feed straight into the SDK upload inside
     * flatMap.
     */
    public static ObservableSource<String> startVideoUpload(String videoPath, GetUploadVideoRes getUploadVideoRes) throws Exception {
        return uploadVodVideo(videoPath, getUploadVideoRes);
    }

    /**
     * Observable.create defers the upload until subscription, so each subscriber starts its own
     * uploader.
     */
    public static Observable<String> uploadVodVideo(String videoPath, GetUploadVideoRes getUploadVideoRes) {
        return Observable.create(emitter -> startVodUpload(getUploadVideoRes, videoPath, emitter));
    }

    /**
     * Disposing the subscription stops the uploader through setCancellable. The uploader is
     * configured, initialised with the callback, given a single file and started last. On success
     * it emits the video ID taken from the credentials response, not from the SDK result.
     */
    public static void startVodUpload(GetUploadVideoRes getUploadVideoRes, String videoPath, ObservableEmitter<String> emitter) throws Exception {
        VODUploadClientImpl uploader = new VODUploadClientImpl(BaseApplication.getInstance().getApplicationContext());
        emitter.setCancellable(uploader::stop);
        // 创建上传回调
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
                // Completing right after the single ID makes the downstream map run exactly once.
                emitter.onNext(getUploadVideoRes.getVideoId());
                emitter.onComplete();
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                // tryOnError does nothing harmful if the stream is already disposed or terminated,
                // whereas onError would forward to the global error handler.
                emitter.tryOnError(new ServerException(code + "," + message));
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
            }

            @Override
            public void onUploadTokenExpired() {
                emitter.tryOnError(new ServerException("onUploadTokenExpired"));
            }

            @Override
            public void onUploadRetry(String code, String message) {
            }

            @Override
            public void onUploadRetryResume() {
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                // The server-issued upload auth and address are attached to the file when its
                // upload starts, which is how the SDK authenticates this upload.
                uploader.setUploadAuthAndAddress(info, getUploadVideoRes.getUploadAuth(), getUploadVideoRes.getUploadAddress());
            }
        };

        //设置区域
        uploader.setRegion("cn-shanghai");
        uploader.setRecordUploadProgressEnabled(true);
        // 设置转码
        uploader.setTranscodeMode(true);
        //初始化，传入上传回调
        uploader.init(callback);

        // 分片大小设置
        uploader.setPartSize(1048576);
        // 设置转码模板ID
        uploader.setTemplateGroupId("xxx");
        uploader.setStorageLocation("xxx");

        // The title is the video's file name. The file is added only after init and configuration
        // are complete.
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(new File(videoPath).getName());
        vodInfo.setDesc("发布作品上传的视频");
        vodInfo.setCateId(0);
        List<String> tages = new ArrayList<>();
        tages.add("sports");
        vodInfo.setTags(tages);

        vodInfo.setIsProcess(true);
        // 添加单个文件
        uploader.addFile(videoPath, vodInfo);

        // 开始上传
        uploader.start();
    }
}
