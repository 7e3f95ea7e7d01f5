/*
 * Supplies the hot-video block of a detail list as one vlayout row that holds a whole list of
 * GetNgmmLoreListRes. The list is passed as a unit to a Nico60HotVideoVH, which shows at most its
 * first two entries. The LoreListCallback given to the constructor is handed on to each holder to
 * receive taps.
 */
package mall.dorrotor.com.content.nico60._1.detail.component.hot_video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import app.lore.LoreListCallback;

public class Nico60HotVideoAdapter extends DelegateAdapter.Adapter<Nico60HotVideoVH> {
    public Context context;
    public ArrayList<GetNgmmLoreListRes> videos;
    public LoreListCallback listener;

    public Nico60HotVideoAdapter(Context context, LoreListCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One row stands for the entire list, so the count is 1 for any non-null list, even an
        // empty one.
        return videos == null ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Stores the reference without refreshing; the caller decides when the row rebinds.
     */
    public void setVideos(ArrayList<GetNgmmLoreListRes> videos) {
        this.videos = videos;
    }

    @Override
    public void onBindViewHolder(@NonNull Nico60HotVideoVH holder, int position) {
        // The holder picks entries 0 and 1 from the list itself.
        holder.bind(videos);
    }

    @NonNull
    @Override
    public Nico60HotVideoVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View container = LayoutInflater.from(context).inflate(R.layout.content_component_nico60_hot_video, null);
        return new Nico60HotVideoVH(container, listener);
    }
}
