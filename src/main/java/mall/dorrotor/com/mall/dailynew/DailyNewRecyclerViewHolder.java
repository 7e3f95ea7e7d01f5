/*
 * Holds one section row: the date text and the nested RecyclerView that DailyNewRecyclerAdapter
 * fills, both looked up by id once in the constructor.
 */
package mall.dorrotor.com.mall.dailynew;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class DailyNewRecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public TextView timeView;

    public DailyNewRecyclerViewHolder(View itemView) {
        super(itemView);
        bindViews();
    }

    public final void bindViews() {
        recyclerView = itemView.findViewById(R.id.rv_recyclerview);
        timeView = itemView.findViewById(R.id.tv_time);
    }
}
