/*
 * Shows up to three picture books in a three-column grid that does not scroll, with a see-more
 * link. bindPictureBookRes stores the response for the link and hands its book list to
 * PictureBookAdapter, which creates PictureBookItemVH rows. Each row loads a cover, title, sales
 * count and two prices, and opens the book's web page when clicked. Clicks are recorded with a
 * label and the one-based slot number.
 */
package com.dorrotor.parentchild.index.bedtimestory.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import click.ThrottledClickListener;

import com.dorrotor.base_lib.net.res.parentchild.picturebook.ParentChildPictureBookRes;
import com.dorrotor.base_lib.net.res.parentchild.picturebook.PictureBookBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.MyGridLayoutManager;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.synetro.component.guideopenmem.GridSpacingItemDecoration;
import com.ralvavan.niangaomama.R;

import app.exposure2.Tracker;

import media.glide.ImageLoader;

import java.util.List;
import java.util.Locale;

import util.ScreenUtil2;

public class PictureBookView extends FrameLayout {
    public final PictureBookAdapter adapter;
    /**
     * The last response that was bound. The see-more click reads it, so it stays null until
     * bindPictureBookRes is called.
     */
    public ParentChildPictureBookRes pictureBookRes;

    public PictureBookView(@NonNull Context context) {
        this(context, null);
    }

    public PictureBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PictureBookView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.parentchild_component_bedtime_picture_book, this);
        RecyclerView rev = findViewById(R.id.rv_list_picture_book);
        View seeMore = findViewById(R.id.see_more);

        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getContext(), 3);
        layoutManager.setScrollEnabled(false);
        rev.setLayoutManager(layoutManager);
        // The spacing given to the three-column decoration is the screen width left over after
        // 331dp, halved. For example, on a 1080px screen at density 3, 331dp is 993px, so the
        // value is (1080 − 993) / 2 = 43px by integer division.
        int spanSpace = (ScreenUtil2.getScreenWidth(getContext()) - ScreenUtil2.dp2px(getContext(), 331.0)) / 2;
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, spanSpace);
        rev.addItemDecoration(itemDecoration);

        adapter = new PictureBookAdapter();
        rev.setAdapter(adapter);

        seeMore.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Does nothing until a response with a non-empty jump URL has been bound; the web
                // page opens with the constructor's context.
                if (null != pictureBookRes && !TextUtils.isEmpty(pictureBookRes.getJumpUrl())) {
                    RouteHelper.buildWebPage(pictureBookRes.getJumpUrl()).navigation(context);
                    Tracker.pageTracker.trackElementClickByIndex("睡前故事-绘本故事查看更多", 1);
                }
            }
        });
    }

    /**
     * A null response is still stored, which clears the see-more target, but the grid keeps
     * showing its previous items.
     */
    public void bindPictureBookRes(ParentChildPictureBookRes pictureBookRes) {
        this.pictureBookRes = pictureBookRes;
        if (null != adapter && null != pictureBookRes) {
            adapter.setItems(pictureBookRes.getPictureBookList());
        }
    }

    /**
     * Holds the list by reference and refreshes every row on each setItems call; the list may be
     * longer than the three rows it shows.
     */
    public static class PictureBookAdapter extends RecyclerView.Adapter<PictureBookItemVH> {
        public List<PictureBookBean> items;

        @SuppressLint("NotifyDataSetChanged")
        public void setItems(List<PictureBookBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            }
            // Caps the grid at three books: five books show the first three, and two books show
            // two.
            return Math.min(items.size(), 3);
        }

        @Override
        public void onBindViewHolder(@NonNull PictureBookItemVH holder, int position) {
            // Positions come from the capped count, so once this guard passes, get(position) stays
            // within the list.
            if (items == null || items.isEmpty()) {
                return;
            }
            holder.bindItem(items.get(position), position);
        }

        @NonNull
        @Override
        public PictureBookItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.parentchild_component_bedtime_picture_book_item, parent, false);
            return new PictureBookItemVH(v);
        }
    }

    public static class PictureBookItemVH extends RecyclerView.ViewHolder {
        public final View itemRoot;
        public final ImageView cover;
        public final ImageView goodSelled;
        public final TextView title;
        public final TextView sales;
        public final TextView newPrice;
        public final TextView oldPrice;

        public PictureBookItemVH(@NonNull View itemView) {
            super(itemView);
            this.itemRoot = itemView.findViewById(R.id.item_root);
            this.cover = itemView.findViewById(R.id.item_img);
            this.goodSelled = itemView.findViewById(R.id.good_selled);
            this.title = itemView.findViewById(R.id.item_title);
            this.sales = itemView.findViewById(R.id.item_sales);
            this.newPrice = itemView.findViewById(R.id.item_new_price);
            this.oldPrice = itemView.findViewById(R.id.item_old_price);
        }

        public void bindItem(PictureBookBean data, int position) {
            if (null == data) {
                return;
            }
            // The listener is replaced on each bind because holders are reused for other
            // positions. The captured position gives the one-based slot in the tracking label, so
            // position 0 is logged as slot 1.
            itemRoot.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    RouteHelper.buildWebPage(data.getUrl()).navigation(itemView.getContext());
                    Tracker.pageTracker.trackElementClickByIndex("睡前故事-绘本故事坑位" + (position + 1), 1);
                }
            });
            java.util.List<String> pictures = data.getPictures();
            // Only the first picture is used as the cover. With no pictures, the cover is
            // cleared.
            if (null != pictures && !pictures.isEmpty()) {
                ImageLoader.with(itemView.getContext()).load(pictures.get(0)).into(cover);
            } else {
                cover.setImageDrawable(null);
            }
            title.setText(data.getTitle());
            // Locale.CHINA fixes how the sales number is formatted, whatever the device locale is.
            sales.setText(String.format(Locale.CHINA, "已售%d", data.getSales()));
            try {
                // Each price is widened to long by adding 0L, then formatted with a yuan sign. If
                // either line throws, the exception is logged, and any price text not yet set
                // keeps its previous value.
                newPrice.setText(String.format("¥%s", AmountFormatter.toPlainAmount(data.getPrice()+0L)));
                oldPrice.setText(String.format("¥%s", AmountFormatter.toPlainAmount(data.getOriginPrice()+0L)));
                // ORs the strike-through flag into the paint's existing flags, so the original
                // price is crossed out and any flags already set are kept.
                oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } catch (Exception e){
                NLog.e(e);
            }
            // Status value 5 shows the goodSelled badge and any other status hides it, which also
            // resets a reused holder.
            boolean sold = data.getStatus() == 5;
            if (sold) {
                this.goodSelled.setVisibility(View.VISIBLE);
            } else {
                this.goodSelled.setVisibility(View.GONE);
            }
        }
    }
}
