/*
 * Pairs an album story list presenter with its view. The presenter initializes, pages and builds
 * the list adapter from a given context. The view gets the first page and later pages through
 * separate calls, sets the app bar from the same bean, refreshes the play list and shows the
 * playing audio.
 */
package com.dorrotor.parentchild.album;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.AlbumStoryListBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

public interface AlbumStoryListContract {
    interface View extends BaseView {
        void showMsg(String msg);

        void loadAlbumListData(AlbumStoryListBean albumStoryListBean);

        void loadMoreAlbumListData(AlbumStoryListBean albumStoryListBean);

        void refreshPlayList();

        void setAppBar(AlbumStoryListBean albumStoryListBean);

        void showPlayingAudio(AudioBean audioBean, boolean isNeedReload);

    }

    interface Presenter {
        void init();

        void loadMoreData();

        AlbumStoryListAdapter getAlbumStoryListAdapter(Context context);
    }
}
