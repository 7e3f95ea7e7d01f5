/*
 * Horizontal list adapter with one cell per UserItemBean. Each cell is bound by a
 * FindStarRecyclerViewHolder using Glide RequestOptions built once in the constructor. Clicks go
 * straight from the holders to the SelectionListener given here.
 */
package mall.dorrotor.com.home.focus.star.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.selection2.SelectionListener;

import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.bean.UserItemBean;
import com.dorrotor.base_lib.utils.ListUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import media.glide.ImageOptions;

import mall.dorrotor.com.home.focus.star.view.FindStarRecyclerViewHolder;

public class FindStarRecyclerAdapter extends RecyclerView.Adapter<FindStarRecyclerViewHolder> {
    public final Context context;

    /**
     * Held by reference, so changes made to the list elsewhere show here after a notify.
     */
    public final ArrayList<UserItemBean> users;
    public final SelectionListener listener;
    public final RequestOptions requestOptions;

    public FindStarRecyclerAdapter(Context context, ArrayList<UserItemBean> users, SelectionListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
        // Built once per adapter and reused for every avatar load.
        requestOptions = ImageOptions.defaultOptions(context);
    }

    @NonNull
    @Override
    public FindStarRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_star_detail_item, parent, false);
        return new FindStarRecyclerViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(FindStarRecyclerViewHolder holder, int position) {
        UserItemBean user = users.get(position);
        // The position is passed on so the holder can report it to the listener when a click
        // happens.
        holder.bind(context, position, user, requestOptions);
    }

    @Override
    public int getItemCount() {
        return ListUtils.sizeOf(users);
    }
}
