/*
 * Carries what one audio notification shows: a cover image given as a file path or drawable id,
 * the track title, play state, and whether next and previous controls apply. Instances are made
 * through the nested Builder, whose values are copied into the bean through its setters. The bean
 * stays mutable afterwards, and equals and hashCode compare content rather than identity.
 */
package com.dorrotor.lib.audioplayer.client.notification.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AudioNtfBean implements Serializable {

    private String imageFilePath;
    @DrawableRes
    private int imageResId;
    //audio name
    private String title;
    private boolean isPlaying;
    private boolean hasNext;
    private boolean hasPrev;

    /**
     * Copies every builder field, so later changes to the builder do not reach a bean that is
     * already built.
     */
    private AudioNtfBean(Builder builder) {
        setImageFilePath(builder.imageFilePath);
        setImageResId(builder.imageResId);
        setTitle(builder.title);
        setPlaying(builder.playing);
        setHasNext(builder.hasNext);
        setHasPrev(builder.hasPrev);
    }

    public String getImageFilePath() {
        return imageFilePath;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Chooses between two fixed ids by whether a drawable id is set. An imageResId of 0, the
     * default when withImageResId is never called, gives 1111111; any non-zero value gives
     * 1111112. The file path and title do not affect the result.
     */
    public int getNotificationId() {
        int id = 1111111;
        if (imageResId != 0) {
            id = 1111112;
        }
        return id;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public boolean isHasPrev() {
        return hasPrev;
    }

    public void setHasPrev(boolean hasPrev) {
        this.hasPrev = hasPrev;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AudioNtfBean that = (AudioNtfBean) o;

        if (isPlaying != that.isPlaying) return false;
        if (imageFilePath != null ? !imageFilePath.equals(that.imageFilePath) : that.imageFilePath != null) return false;
        if (hasNext != that.hasNext) return false;
        if (hasPrev != that.hasPrev) return false;
        return title != null ? title.equals(that.title) : that.title == null;

    }

    @Override
    public int hashCode() {
        int result = imageFilePath.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + (isPlaying ? 1 : 0);
        return result;
    }

    /**
     * Fields left unset keep Java defaults when built: null strings, an imageResId of 0 and false
     * flags. Each with-method returns the same builder so calls can be chained.
     */
    public static final class Builder {
        private String imageFilePath;
        @DrawableRes
        private int imageResId;
        private String title;
        private boolean playing;
        private boolean hasNext;
        private boolean hasPrev;

        public Builder() {
        }

        public Builder withImageFilePath(String val) {
            imageFilePath = val;
            return this;
        }

        public Builder withImageResId(@DrawableRes int val) {
            imageResId = val;
            return this;
        }

        public Builder withHasNext(boolean hasNext) {
            this.hasNext = hasNext;
            return this;
        }

        public Builder withHasPrev(boolean hasPrev) {
            this.hasPrev = hasPrev;
            return this;
        }

        public Builder withTitle(String val) {
            title = val;
            return this;
        }

        public Builder withPlaying(boolean val) {
            playing = val;
            return this;
        }

        public AudioNtfBean build() {
            return new AudioNtfBean(this);
        }
    }
}
