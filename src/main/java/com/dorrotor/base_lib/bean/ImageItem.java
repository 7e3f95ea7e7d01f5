/*
 * Describes one picture with public fields plus matching accessors, and defines identity by file
 * path alone. equals and hashCode both ignore size, dimensions, type and time. So two items with
 * the same path, in any letter case, count as the same picture in sets, maps and list lookups.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;

/**
 * 相册中的一张图片（路径、尺寸、类型、添加时间、content uri）。
 */
public class ImageItem implements Serializable {

    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;
    public String uriPath;

    /** 同一张图片：路径相同 */

    public boolean equalsImageItem(ImageItem other) {

    // The match ignores case, so "/DCIM/A.JPG" matches "/dcim/a.jpg". A null path on either side
    // gives false.
    return other != null && path != null && path.equalsIgnoreCase(other.path);

    }

    

    /**
     * Any argument that is neither an ImageItem nor a PostImage, including null, gives false.
     */
    @Override

    public boolean equals(Object o) {

    // a selection list holds PostImages: the picker's contains/remove(item) asks the item
    return o instanceof ImageItem ? equalsImageItem((ImageItem) o) : o instanceof PostImage && o.equals(this);

    }

    

    @Override

    public int hashCode() {

    // Lowercasing before hashing puts equal paths in the same bucket: both paths above hash as
    // "/dcim/a.jpg".
    return path == null ? 0 : path.toLowerCase().hashCode();

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getUriPath() {
        return uriPath;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }
}
