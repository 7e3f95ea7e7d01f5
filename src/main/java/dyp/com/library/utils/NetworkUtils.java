/*
 * After a playback error, reports whether the device currently has a network connection, checked
 * through the application instance.
 */
package dyp.com.library.utils;

import com.dorrotor.base_lib.base.BaseApplication;

public class NetworkUtils {

    /**
     * 播放出错时判断网络是否连通：连通则是加载失败，否则是无网络。
     * playbackExceptionCode 是播放器的错误码，连通状态取自系统当前网络。
     */
    public static boolean isNetWorkConnected(int playbackExceptionCode) {
        return com.dorrotor.base_lib.utils.NetworkUtils.isNetworkConnected(BaseApplication.getInstance());
    }
}
