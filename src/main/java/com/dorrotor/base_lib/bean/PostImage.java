/*
 * Represents one post image that may exist as a local file through ImageItem, as a compressed copy
 * through compressPath, and as a remote copy through ossUrl. getUploadLocalPath picks the local
 * file to send and prefers compressPath. getDisplayImage picks what to show and prefers ossUrl,
 * then the ImageItem path or uriPath. isOssExist reports whether ossUrl looks like an http or
 * https address. equals accepts either an ImageItem or another PostImage. Width and height live in
 * the nested ImageInfo.
 */
package com.dorrotor.base_lib.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class PostImage implements Serializable {
    public static String tag = "PostImage";

    /**
     * oss url 本机不存在
     */
    private String ossUrl;

    private ImageItem imageItem;

    /**
     * 压缩之后的图片
     */
    private String compressPath;

    private List<YouhaohuoImageTag> imageTag;


    private ImageInfo imageInfo;


    public String getOssUrl() {
        return ossUrl;
    }

    /**
     * 图片是否在oss存在
     */
    public boolean isOssExist() {
        // The startsWith("http") test matches both http and https. A null value, an empty string
        // or a local path gives false.
        return ossUrl != null && ossUrl.startsWith("http");
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public ImageItem getImageItem() {
        return imageItem;
    }

    /**
     * Creates an ImageItem only when none exists. An existing ImageItem keeps its other fields,
     * and only its path is replaced.
     */
    public void setImage(String path) {
        if (imageItem == null) {
            this.imageItem = new ImageItem();
        }
        imageItem.path = path;
    }

    public void setImageItem(ImageItem imageItem) {
        this.imageItem = imageItem;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * Returns compressPath if it is non-empty, otherwise imageItem.path (which may itself be null
     * or empty), otherwise null. For example, an empty compressPath with path "/a.jpg" gives
     * "/a.jpg". ossUrl is never used here.
     */
    public String getUploadLocalPath() {
        if (!TextUtils.isEmpty(compressPath)) {
            return compressPath;
        }
        if (imageItem != null) {
            return imageItem.path;
        }
        return null;
    }

    /**
     * Returns ossUrl first, then a non-empty path, then a non-empty uriPath, otherwise null.
     * compressPath is never shown.
     */
    public String getDisplayImage() {
        if (!TextUtils.isEmpty(ossUrl)) {
            return ossUrl;
        }

        if (imageItem != null) {
            if (!TextUtils.isEmpty(imageItem.path)) {
                return imageItem.path;
            }

            if (!TextUtils.isEmpty(imageItem.uriPath)) {
                return imageItem.uriPath;
            }

        }

        return null;
    }

    /**
     * Returns "" when there is no ImageItem; otherwise it returns whatever ImageItem.getPath
     * gives.
     */
    public String getImagePath() {
        if (imageItem != null) {
            return imageItem.getPath();
        } else {
            return "";
        }
    }

    public String getImageUriPath() {
        if (imageItem != null) {
            return imageItem.getUriPath();
        } else {
            return "";
        }
    }

    /**
     * Builds a remote-only image with imageItem left null. For such an image getUploadLocalPath
     * returns null, getImagePath returns "", and getDisplayImage returns the given URL if it is
     * non-empty.
     */
    public static PostImage only(String ossUrl) {
        PostImage postImage = new PostImage();
        postImage.setOssUrl(ossUrl);
        return postImage;
    }

    public List<YouhaohuoImageTag> getImageTag() {
        return imageTag;
    }

    public void setImageTag(List<YouhaohuoImageTag> imageTag) {
        this.imageTag = imageTag;
    }

    @Override
    public String toString() {
        return "PostImage{" +
                ", imageTag=" + imageTag +
                ", imageItem=" + imageItem +
                '}';
    }


    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    /**
     * 与 ImageItem 比较时对比 imageItem；
     * 与 PostImage 比较时 imageItem 或 ossUrl 相同即视为同一张图片
     */
    @Override
    public boolean equals(Object obj) {
        // Only a null argument takes this branch. Any other type, other than ImageItem and
        // PostImage, falls through to false further down.
        if (obj == null) {
            return false;
        } else {
            try {
                if (obj instanceof ImageItem) {
                    ImageItem other = (ImageItem) obj;
                    return imageItem != null && imageItem.equalsImageItem(other);
                } else if (obj instanceof PostImage) {
                    PostImage other = (PostImage) obj;
                    // Either match is enough. Two PostImages with the same ossUrl compare equal
                    // even if their local files differ, and the same holds for the same ImageItem
                    // with different URLs.
                    boolean isImageEqual = imageItem != null && imageItem.equalsImageItem(other.getImageItem());
                    boolean isOssUrlEqual = ossUrl != null && ossUrl.equals(other.ossUrl);
                    return isImageEqual || isOssUrlEqual;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Width and height are 0 until set. The class does not check that they are positive.
     */
    public static class ImageInfo implements Serializable {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        @Override
        public String toString() {
            return "ImageInfo{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }
}
