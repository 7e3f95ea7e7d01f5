/*
 * Immutable set of options for opening an image gallery, built through its Builder: selection mode
 * and limit, single or double column layout, camera and preview switches, a file size limit,
 * landscape mode, image tags and a theme color type. The constructor copies each builder field
 * into a final field, so changing the builder after build() leaves the built object unchanged, and
 * one builder can produce several objects. No value is checked, so any count or size given is kept
 * as it is.
 */
package com.dorrotor.base_lib.constant;

import java.io.Serializable;

/*
# layoutStyle
- 1: 单列（默认）
- 2: 双列
*/


public class GalleryStyleParams implements Serializable {
    public final boolean multiSelect;
    public final int maxSelectCount;
    public final int layoutStyle;
    public final boolean showCamera;
    public final long maxFileSize;
    public final boolean showPreview;
    public final boolean landscape;
    public final boolean needImageTag;
    public final int themeColorType;

    /** Whether the gallery opens in landscape (the landscape route). */
    public boolean isLandscape() {
        return landscape;
    }

    public boolean isNeedImageTag() {
        return needImageTag;
    }

    public int getThemeColorType() {
        return themeColorType;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public boolean isShowPreview() {
        return showPreview;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isDoubleColumn() {
        // Only layoutStyle 2 counts as double column; 1, the default, and any other value read as
        // single column.
        return layoutStyle == 2;
    }

    /**
     * Takes every value from the builder; build() is the usual way to call it.
     */
    public GalleryStyleParams(Builder builder) {
        this.multiSelect = builder.multiSelect;
        this.maxSelectCount = builder.maxSelectCount;
        this.layoutStyle = builder.layoutStyle;
        this.showCamera = builder.showCamera;
        this.maxFileSize = builder.maxFileSize;
        this.showPreview = builder.showPreview;
        this.landscape = builder.landscape;
        this.needImageTag = builder.needImageTag;
        this.themeColorType = builder.themeColorType;
    }

    /**
     * Mutable holder of gallery options. Each setter returns the same builder, so calls can be
     * chained before build().
     */
    public static final class Builder{
        public boolean multiSelect = false;  // 多选
        public int maxSelectCount = 9;       // 最多可选数量
        public int layoutStyle = 1;          // 布局样式
        public boolean showCamera = false;   // 是否显示拍照选项
        public long maxFileSize = 0;         // 最大文件大小
        public boolean showPreview = true;   // 展示预览内容
        public boolean landscape = false;    // 横屏图库
        public boolean needImageTag = false; // 图片标签
        public int themeColorType = 0;       // 主题色

        public Builder isLandscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        /**
         * Same as setMaxSelectCount. Both names write the one field, so the later call wins.
         */
        public Builder maxSelectCount(int max) {
            return setMaxSelectCount(max);
        }

        public Builder needImageTag(boolean needImageTag) {
            this.needImageTag = needImageTag;
            return this;
        }

        public Builder themeColorType(int themeColorType) {
            this.themeColorType = themeColorType;
            return this;
        }

        /**
         * Same as setMaxFileSize under a shorter name, and the later of the two calls wins.
         */
        public Builder maxSize(long size) {
            return setMaxFileSize(size);
        }

        public GalleryStyleParams build() {
            return new GalleryStyleParams(this);
        }

        public Builder setShowPreview(boolean showPreview) {
            this.showPreview = showPreview;
            return this;
        }

        public Builder setMultiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder setMaxSelectCount(int max) {
            this.maxSelectCount = max;
            return this;
        }
        public Builder setMaxFileSize(long size) {
            this.maxFileSize = size;
            return this;
        }

        /**
         * 图库里是否显示拍照选项，默认false
         * */
        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /**
         * Stored without checking; isDoubleColumn decides how the value is read.
         */
        public Builder setLayoutStyle(int layoutStyle) {
            this.layoutStyle = layoutStyle;
            return this;
        }
    }
}
