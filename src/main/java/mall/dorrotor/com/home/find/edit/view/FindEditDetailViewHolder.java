/*
 * Wraps an item view that holds a RecyclerView found by R.id.rv. The constructor sets that list to
 * scroll horizontally, and the caller attaches its adapter later through setAdapter.
 */
package mall.dorrotor.com.home.find.edit.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class FindEditDetailViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public FindEditDetailViewHolder(View view) {
        super(view);
        // findViews must run before setupLayoutManager, because the layout manager takes its
        // context from recyclerView, which is null until it is found.
        findViews();

        setupLayoutManager();
    }

    /**
     * 设置水平滚动
     */
    public final void setupLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
    }

    public final void findViews() {
        recyclerView = itemView.findViewById(R.id.rv);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
