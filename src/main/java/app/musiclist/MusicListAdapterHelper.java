/*
 * Groups a music list by month phase and turns each group into a pair of RecyclerView adapters for
 * a vlayout DelegateAdapter. Callers set the context, title and list through the setters, then
 * call buildAdapters. Groups come out in ascending month phase because a TreeMap keys them, and
 * within a group items keep the order they had in the list.
 */
package app.musiclist;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean;
import com.dorrotor.niangaomama.learn.v2.music.list.recycler.MusicItemAdapter;
import com.dorrotor.niangaomama.learn.v2.music.list.recycler.MusicMonthAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class MusicListAdapterHelper {

    public Context context;
    public boolean visible;
    public String title;

    public List<? extends LearnMusicBean> musicList;

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setMusicList(List<? extends LearnMusicBean> musicList) {
        this.musicList = musicList;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null when no context has been set, but an empty list when the music list is null or
     * empty, so callers must handle both results.
     */
    public final List<DelegateAdapter.Adapter<? extends RecyclerView.ViewHolder>> buildAdapters() {
        if (context == null) {
            return null;
        }
        ArrayList<DelegateAdapter.Adapter<? extends RecyclerView.ViewHolder>> adapters = new ArrayList<>();
        boolean isEmpty = musicList == null || musicList.isEmpty();
        if (!isEmpty) {
            // The TreeMap sorts its keys ascending. For example, phases 3, 1, 3, 2 yield groups in
            // the order 1, 2, 3, with both phase-3 items in one group in list order.
            TreeMap<Integer, ArrayList<LearnMusicBean>> musicMap = new TreeMap<>();
            if (musicList != null) {
                for (LearnMusicBean learnMusicBean : musicList) {
                    if (musicMap.containsKey(learnMusicBean.getMonthPhase())) {
                        ArrayList<LearnMusicBean> cacheLearnMusicList = musicMap.get(learnMusicBean.getMonthPhase());
                        if (cacheLearnMusicList != null) {
                            cacheLearnMusicList.add(learnMusicBean);
                        }
                    } else {
                        ArrayList<LearnMusicBean> cacheLearnMusicList = new ArrayList<>();
                        cacheLearnMusicList.add(learnMusicBean);
                        musicMap.put(learnMusicBean.getMonthPhase(), cacheLearnMusicList);
                    }
                }
            }

            // Each phase adds a month adapter and then an item adapter, so three phases give six
            // adapters alternating month, items.
            for (Map.Entry<Integer, ArrayList<LearnMusicBean>> entry : musicMap.entrySet()) {
                MusicMonthAdapter monthAdapter = new MusicMonthAdapter(context);
                monthAdapter.setMonthData(entry.getKey(), entry.getValue());
                MusicItemAdapter itemAdapter = new MusicItemAdapter(context);
                itemAdapter.setEntryPageName(title);
                itemAdapter.setMonthPhase(entry.getKey());
                itemAdapter.setMonthMusics(entry.getValue());
                // Every item adapter gets the whole unfiltered list as its playlist, not just its
                // own month's songs.
                itemAdapter.setPlaylist(musicList);
                adapters.add(monthAdapter);
                adapters.add(itemAdapter);
            }
        }
        return adapters;
    }
}
