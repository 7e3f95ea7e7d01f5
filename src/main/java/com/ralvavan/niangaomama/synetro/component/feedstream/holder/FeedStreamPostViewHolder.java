/*
 * Binds one feed-stream card that shows a title, a subtitle and a nested horizontal RecyclerView
 * of posts. The constructor sets up the layout manager and the spacing decoration once. Each bind
 * then builds a fresh MicroFeedPostItemAdapter for the card's item and restores the nested list's
 * horizontal scroll. The scroll position is stored on the item bean, not the holder, so it
 * survives recycling: the scroll listener adds each dx to scrollOffset and writes it back to the
 * bean, and the next bind reads it again.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.holder;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;
import com.ralvavan.niangaomama.synetro.component.feedstream.post.MicroFeedPostItemAdapter;

public class FeedStreamPostViewHolder extends BaseFeedStreamViewHolder {

    public final TextView titleView;
    public final TextView subTitleView;
    public final RecyclerView recyclerView;

    /**
     * Pixels the nested list has scrolled right from its start. It is copied into the item bean
     * after every scroll event.
     */
    public int scrollOffset;
    /**
     * Created in setupRecyclerView during construction; bindItem relies on it being set.
     */
    public LinearLayoutManager layoutManager;

    public FeedStreamPostViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_post_title);
        subTitleView = itemView.findViewById(R.id.tv_post_sub_title);
        recyclerView = itemView.findViewById(R.id.rv_recyclerview);

        setupRecyclerView();
    }

    @Override
    public void bindItem(FeedStreamDataBean feedStreamDataBean, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, int position) {

        // Removes the listener left by the previous bind first; otherwise a recycled holder would
        // keep writing offsets into the bean of the item it showed before.
        recyclerView.clearOnScrollListeners();

        scrollOffset = item.getSelectItemPositionOffset();

        titleView.setText(item.getCardTitle());
        MicroFeedStreamHelper.getInstance().updateReadStyle(titleView, subTitleView, 2, item);
        subTitleView.setText(item.getCardExplain());
        // A new inner adapter is made on every bind, carrying this card's outer position and the
        // stream adapter as its parent.
        MicroFeedPostItemAdapter itemAdapter = new MicroFeedPostItemAdapter(itemView.getContext(), adapter, position);
        itemAdapter.setParentListener(adapter);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setFeedStreamItem(item);
        try {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    scrollOffset += dx;
                    item.setSelectItemPositionOffset(scrollOffset);
                }
            });
            // Placing item 0 at minus the stored offset shifts the list left by that many pixels.
            // For example, after the user scrolled 150 px, item 0 starts at -150 and the same
            // posts are back in view.
            layoutManager.scrollToPositionWithOffset(0, -scrollOffset);
        }catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Added only here, in the constructor, so rebinding never stacks decorations; 16 dp is
        // converted to pixels once.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.intDpToPx(16)));
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter == null) {
                return;
            }
            // Every post gets a right gap except the last, so space appears only between posts.
            // With 3 posts, positions 0 and 1 get the gap and position 2 gets none.
            if (position == adapter.getItemCount() - 1) {
                outRect.right = 0;
            } else {
                outRect.right = spacing;
            }
        }
    }
}
