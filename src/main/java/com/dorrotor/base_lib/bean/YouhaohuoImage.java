/*
 * Pairs one image string with the list of tags placed on it. It is Serializable, so its tags must
 * be too, and YouhaohuoImageTag is.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;
import java.util.List;

public class YouhaohuoImage implements Serializable {

    private String          image;
    /**
     * Null until set, and the getter returns this same list.
     */
    private List<YouhaohuoImageTag> imageTag;

    public String getImage() {
        return image;
    }

    public List<YouhaohuoImageTag> getImageTag() {
        return imageTag;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageTag(List<YouhaohuoImageTag> imageTag) {
        this.imageTag = imageTag;
    }

    @Override
    public String toString() {
        return "YouhaohuoImage{" + "image='" + image + '\'' + ", imageTag=" + imageTag + '}';
    }
}
