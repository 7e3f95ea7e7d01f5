// Stand-in for the Aliyun player thumbnail helper (com.aliyun.thumbnail, not served): a plain stand-in
// (a fetched thumbnail; none is ever fetched here).
package com.aliyun.thumbnail;

import android.graphics.Bitmap;

public class ThumbnailBitmapInfo {
    private Bitmap thumbnailBitmap;

    public Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }
}
