/*
 * Binds a row holding a horizontal list of portrait videos and keeps that list's scroll position
 * in the item, so a recycled row returns to where the user left it. Each bind clears old scroll
 * listeners, reads the saved offset, sets a fresh inner adapter and adds spacing once. It then
 * listens for horizontal scrolls to write the running offset back to the item and scrolls to
 * restore it. A debounced tap on the whole layout opens the sixty-second video list and reports
 * the row.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.holder;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.shortvideo.MicroFeedShortVideoBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;
import com.ralvavan.niangaomama.synetro.component.feedstream.portraitvideo.MicroFeedPortraitVideoItemAdapter;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class FeedStreamPortraitVideoViewHolder extends BaseFeedStreamViewHolder {
    public final LinearLayout allLayout;
    public final EmojiconTextView subTitleView;
    public final RecyclerView recyclerView;

    /**
     * Pixels the inner list has scrolled from its start; the restore step and the scroll listener
     * share it.
     */
    public int scrollOffset;
    public LinearLayoutManager layoutManager;

    public FeedStreamPortraitVideoViewHolder(View itemView) {
        super(itemView);

        allLayout = itemView.findViewById(R.id.all_lay);
        subTitleView = itemView.findViewById(R.id.sub_title);
        recyclerView = itemView.findViewById(R.id.rv_recyclerview);

        initLayoutManager();
    }

    @Override
    public void bindItem(FeedStreamDataBean element, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, final int position) {
        // The holder is reused across items, and without clearing, listeners from earlier binds
        // would keep writing offsets into their old items.
        recyclerView.clearOnScrollListeners();

        scrollOffset = item.getSelectItemPositionOffset();

        MicroFeedStreamHelper.getInstance().updateReadStyle(null, subTitleView, 1, item);

        // Taps within 1000 ms of the last one are ignored.
        RxHelper.clickViewWithInterval(() -> openDetail(adapter, position), 1000L, allLayout);

        MicroFeedPortraitVideoItemAdapter videoItemAdapter = new MicroFeedPortraitVideoItemAdapter(itemView.getContext(), adapter, position);
        videoItemAdapter.setParentListener(adapter);
        recyclerView.setAdapter(videoItemAdapter);

        // 复用时不重复添加间距
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.intDpToPx(12)));
        }

        videoItemAdapter.setFeedItem(item);

        try {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Adds the horizontal delta, negative when scrolling back, so the item always
                    // holds the latest offset.
                    scrollOffset += dx;
                    item.setSelectItemPositionOffset(scrollOffset);
                }
            });
            // Restores by placing item 0 shifted left by the saved offset: an offset of 300 puts
            // the first video at -300px, the same spot as scrolling 300px to the right.
            layoutManager.scrollToPositionWithOffset(0, -scrollOffset);
        } catch (Exception e) {
            NLog.e(e);
        }

        if (adapter != null) {
            // Runs on every bind with inner position 0 and a bean built from -100L, passing the
            // whole layout as the view.
            adapter.onShortVideoClick(position, 0, item, new MicroFeedShortVideoBean(-100L), allLayout);
        }
    }

    private void openDetail(MicroFeedStreamAdapter adapter, int position) {
        RouterPostcards.navigateNico60List(true, false, null, 0, "", 1, null).navigation(itemView.getContext());
        if (adapter != null) {
            adapter.onViewDisplayed(position, allLayout);
        }
    }

    /**
     * Called once from the constructor; the layout manager is kept in a field so bind can restore
     * the scroll offset.
     */
    public final void initLayoutManager() {
        layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Puts the spacing to the right of every child, the last one included, while the other
            // sides keep what the superclass set.
            outRect.right = spacing;
        }
    }

}
