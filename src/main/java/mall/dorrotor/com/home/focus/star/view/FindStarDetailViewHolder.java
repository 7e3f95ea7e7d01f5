/*
 * Holder for the row that hosts the nested horizontal user list. The constructor finds the inner
 * RecyclerView and gives it a horizontal LinearLayoutManager, and the outer adapter supplies the
 * inner adapter through setAdapter.
 */
package mall.dorrotor.com.home.focus.star.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class FindStarDetailViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public FindStarDetailViewHolder(View itemView) {
        super(itemView);

        // Order matters: initLayoutManager uses the recyclerView that bindViews looks up.
        bindViews();
        initLayoutManager();
    }

    public final void initLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public final void bindViews() {
        recyclerView = itemView.findViewById(R.id.rv);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
