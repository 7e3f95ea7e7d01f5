/*
 * Pairs the bedtime story detail presenter with its view for a screen that combines an album list
 * and a sleep story list. The presenter initializes, pages the sleep story list and builds
 * separate adapters for albums, sleep stories, section titles and the more control. The view loads
 * each list and reports it as empty or shown, refreshes the play list and shows the playing audio.
 */
package com.dorrotor.parentchild.bedtime;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.parentchild.RecommendStoryListBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.parentchild.bedtime.albumlist.AlbumSleepStoryListAdapter;
import com.dorrotor.parentchild.bedtime.more.SleepStoryMoreAdapter;
import com.dorrotor.parentchild.bedtime.more.SleepStoryMoreClickListener;
import com.dorrotor.parentchild.bedtime.storylist.SleepStoryListAdapter;
import com.dorrotor.parentchild.bedtime.title.SleepStoryTitleAdapter;

public interface BedTimeStoryDetailContract {
    interface View extends BaseView {

        void showMsg(String msg);

        //加载专辑列表
        void loadAlbumData(RecommendStoryListBean recommendStoryListBean);

        void showAlbumList();

        void recommendEmpty();

        void albumEmpty();

        // 加载微睡眠列表
        void loadSleepStoryData(RecommendStoryListBean albumStoryList);

        // 加载更多微睡眠列表
        void loadMoreSleepStoryData(RecommendStoryListBean sleepStoryListBean);

        void showSleepStoryList();

        void refreshPlayList();

        void showPlayingAudio(AudioBean audioBean, boolean isNeedReload);
    }

    interface Presenter {
        void init();

        //loadmore精选睡前故事
        void loadMoreData();

        AlbumSleepStoryListAdapter getAlbumSleepStoryListAdapter();

        //获取精选睡前故事adapter
        SleepStoryListAdapter getLittleSleepStoryListAdapter();


        SleepStoryTitleAdapter getSleepStoryTitleAdapter(int title);

        /**
         * The given listener receives the more control's requests to load more album stories.
         */
        SleepStoryMoreAdapter getSleepStoryMoreAdapter(SleepStoryMoreClickListener clickListener);
    }
}
