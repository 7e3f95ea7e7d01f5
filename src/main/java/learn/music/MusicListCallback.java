/*
 * Receives the outcome of a music list load: either the list with the login state, or a failure
 * code.
 */
package learn.music;

import com.dorrotor.base_lib.net.res.learn.LearnMusicBean;

import java.util.ArrayList;

public interface MusicListCallback {

    void onMusicListLoaded(boolean isLogin, ArrayList<LearnMusicBean> list);

    void onLoadFailed(int code);
}
