// Stand-in for the Aliyun player thumbnail helper (com.aliyun.thumbnail, not served): a plain stand-in
// that fetches no thumbnails: prepare() reports failure and each request reports no picture.
package com.aliyun.thumbnail;

public class ThumbnailHelper {
    private final String url;
    private OnPrepareListener prepareListener;
    private OnThumbnailGetListener thumbnailGetListener;

    public ThumbnailHelper(String url) {
        this.url = url;
    }

    public void setOnPrepareListener(OnPrepareListener listener) {
        prepareListener = listener;
    }

    public void setOnThumbnailGetListener(OnThumbnailGetListener listener) {
        thumbnailGetListener = listener;
    }

    public void prepare() {
        if (prepareListener != null) {
            prepareListener.onPrepareFail();
        }
    }

    public void requestBitmapAtPosition(long position) {
        if (thumbnailGetListener != null) {
            thumbnailGetListener.onThumbnailGetFail(position, "no thumbnail");
        }
    }

    public interface OnPrepareListener {
        void onPrepareSuccess();

        void onPrepareFail();
    }

    public interface OnThumbnailGetListener {
        void onThumbnailGetSuccess(long position, ThumbnailBitmapInfo info);

        void onThumbnailGetFail(long position, String msg);
    }
}
