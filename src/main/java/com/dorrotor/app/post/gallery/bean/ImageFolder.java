package com.dorrotor.app.post.gallery.bean;

import com.dorrotor.base_lib.bean.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One album of the gallery: a directory's name and path, its cover and its images.
 * Two folders are equal when their path and name are equal (the loaders merge images by this).
 */
public class ImageFolder implements Serializable {

    private String name;
    private String path;
    private ImageItem cover;
    private ArrayList<ImageItem> images = new ArrayList<>();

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

    public ImageItem getCover() {
        return cover;
    }

    public void setCover(ImageItem cover) {
        this.cover = cover;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images instanceof ArrayList ? (ArrayList<ImageItem>) images : new ArrayList<>(images);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageFolder)) return false;
        ImageFolder other = (ImageFolder) o;
        return equal(path, other.path) && equal(name, other.name);
    }

    @Override
    public int hashCode() {
        return (path == null ? 0 : path.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
