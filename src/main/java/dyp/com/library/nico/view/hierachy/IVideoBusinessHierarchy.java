package dyp.com.library.nico.view.hierachy;

import dyp.com.library.view.hierarchy.IVideoHierarchy;

/**
 * 业务层：页面自己的视图叠在播放器上，随播放状态更新
 */
public interface IVideoBusinessHierarchy extends IVideoHierarchy {

    /**
     * 播放状态改变（BaseVideoView.currentState 的取值）
     */
    void updateVideoStatus(int status);
}
