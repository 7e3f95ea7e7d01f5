/*
 * Holds the views of one recording row, looked up once when the holder is created so each bind can
 * reuse them. The adapter attaches its row click to container, its delete click to deleteView and
 * its share click to shareLayout. It also fills titleView, typeView, descView and levelImage from
 * the bound recording.
 */
package mall.dorrotor.com.readafter.mylist.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.swipe.SwipeLayout;
import com.ralvavan.niangaomama.R;

public class MyReadAfterListViewHolder extends RecyclerView.ViewHolder{

    public SwipeLayout swipeLayout;
    public LinearLayout container;
    public TextView deleteView;

    public ImageView levelImage;
    public TextView titleView;
    public TextView typeView;
    public TextView descView;

    public ImageView shareImage;
    public LinearLayout shareLayout;

    public MyReadAfterListViewHolder(View itemView) {
        super(itemView);

        bindViews();
    }

    /**
     * Called from the constructor, so every field is set before the adapter binds the holder.
     * Without it the fields would stay null.
     */
    public final void bindViews() {
        // The swipe layout is what the adapter switches to pull-out mode and closes on each bind
        // and after a row tap.
        swipeLayout = itemView.findViewById(R.id.sl_read_after_swipelayout);
        container = itemView.findViewById(R.id.ll_my_read_after_container);

        deleteView = itemView.findViewById(R.id.tv_my_read_after_delete);

        titleView = itemView.findViewById(R.id.tv_my_read_after_title);
        levelImage = itemView.findViewById(R.id.iv_my_read_after_level);

        typeView = itemView.findViewById(R.id.tv_my_read_after_type);
        descView = itemView.findViewById(R.id.tv_my_read_after_desc);

        shareLayout = itemView.findViewById(R.id.ll_my_read_after_share);
        shareImage = itemView.findViewById(R.id.iv_my_read_after_share);
    }
}
