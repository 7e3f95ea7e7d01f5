package dyp.com.library.player;

/**
 * 播放令牌：播放器准备一个视频所需的信息（地址或鉴权），由 IVideoPlayer.prepare 使用
 */
public interface IVideoToken {

    /**
     * 唯一标识，用于日志和区分不同视频
     *
     * @return String
     */
    String getUniqueTag();
}
