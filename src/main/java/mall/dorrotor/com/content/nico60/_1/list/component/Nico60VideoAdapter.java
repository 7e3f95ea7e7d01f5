/*
 * Feeds a list of content items into a RecyclerView of video rows, creating each row holder with
 * the shared action listener. Binding a row hands its item and position to the holder. The first
 * time row 0 is bound while the auto-play flag is set, that row starts playing and the flag is
 * cleared, so later rebinds of row 0 do not restart playback unless setAutoPlayFirst(true) is
 * called again. Holders are released when their views are recycled.
 */
package mall.dorrotor.com.content.nico60._1.list.component;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

import java.util.List;

import app.content2.ContentActionListener;
import app.content2.ContentItem;

public class Nico60VideoAdapter extends RecyclerView.Adapter<Nico60VideoVH> {
    public static String TAG = "Nico60VideoAdapter";

    public List<ContentItem> items;
    public Context context;
    public ContentActionListener listener;

    public boolean autoPlayFirst;

    public Nico60VideoAdapter(Context context, ContentActionListener listener) {
        this.context = context;
        this.listener = listener;
        autoPlayFirst = true;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    public List<ContentItem> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull Nico60VideoVH holder, int position) {
        Log.i(TAG, "onBindViewHolder " + position);

        holder.bind(items.get(position), position);

        if (position == 0 && autoPlayFirst) {
            autoPlayFirst = false;
            holder.play();
        }
    }

    @NonNull
    @Override
    public Nico60VideoVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i(TAG, "onCreateViewHolder");

        View itemView = LayoutInflater.from(context).inflate(R.layout.content_nico60_video_item, null);
        return new Nico60VideoVH(itemView, listener);
    }

    @Override
    public void onViewRecycled(@NonNull Nico60VideoVH holder) {
        super.onViewRecycled(holder);
        holder.release();
    }

    /**
     * Only swaps the reference; no change notification is sent here.
     */
    public void setItems(List<ContentItem> items) {
        this.items = items;
    }

    public void setAutoPlayFirst(boolean autoPlayFirst) {
        this.autoPlayFirst = autoPlayFirst;
    }
}
