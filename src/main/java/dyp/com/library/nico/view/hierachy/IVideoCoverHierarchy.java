/*
 * The cover layer shows or hides the cover and its mask, and reports a tap to start and a loaded
 * cover image to the CoverListener set here.
 */
package dyp.com.library.nico.view.hierachy;

import dyp.com.library.view.hierarchy.IVideoHierarchy;

/**
 * 封面层
 */
public interface IVideoCoverHierarchy extends IVideoHierarchy {

    void show(boolean show);

    void show(boolean showCover, boolean showMask);

    void setCoverListener(CoverListener coverListener);

    interface CoverListener {
        /**
         * 点击封面开始播放
         */
        void startPlay();

        /**
         * 封面图加载完成
         */
        void onCoverLoadSuccess();
    }
}
