package app.music.venue;

import com.dorrotor.base_lib.net.res.learn.MusicVenueIndexBean;

/**
 * Receives music venue data page by page and changes of the venue index.
 */
public interface MusicVenueListener {
    /**
     * 获取到音乐会场的数据
     * @param firstPage 是否是第一页
     * @param indexBean 会场数据
     * @param hasMoreLoad 是否还有后续需要加载
     */
    void onVenueIndexLoaded(boolean firstPage, MusicVenueIndexBean indexBean, boolean hasMoreLoad);

    /**
     * Reports a new index value.
     */
    void onVenueIndexChanged(int index);
}
