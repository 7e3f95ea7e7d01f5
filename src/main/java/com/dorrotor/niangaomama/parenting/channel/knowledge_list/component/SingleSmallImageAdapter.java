/*
 * Displays a vertical list of article items inside a vlayout DelegateAdapter, with one card per
 * item showing cover, title, type logo, source account, summary, publish time and view count. The
 * owner sets the list with setItems and then notifies the adapter. onBindViewHolder records the
 * position on the holder and then calls bind, which reads that position to choose the card's
 * margins. Clicks on a card are passed back through OnItemClickListener with the bound item.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_list.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.parent_channel.NodeListRes;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.widget.baike.ArticleTypeLogoView;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import app.garrorex.ImageLoadUtils;
import click.ThrottledClickListener;
import media.glide.ImageLoader;
import media.glide.ImageOptions;
import util.TextFormatter;
import format.TimeFormatter;

public class SingleSmallImageAdapter extends DelegateAdapter.Adapter<SingleSmallImageAdapter.SingleSmallImageViewHolder> {
    /**
     * Held by reference, not copied. A null list counts as zero items, and getItems replaces null
     * with an empty list so callers can append to it.
     */
    public List<NodeListRes.NodeListDataItem> items;

    public final Context context;
    public final OnItemClickListener listener;

    public SingleSmallImageAdapter(Context context , OnItemClickListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SingleSmallImageViewHolder holder, int position) {
        // bind reads bindPosition to choose the margins, so it must be set before bind runs.
        holder.bindPosition = position;
        // Passing the size lets bind recognise the last row.
        holder.bind(items.get(position), items.size());
    }

    @NonNull
    @Override
    public SingleSmallImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SingleSmallImageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.parenting_adapter_parent_channel_single_small_image, parent, false) , this.listener);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single LinearLayoutHelper lays the items out as one column inside the DelegateAdapter.
        return new LinearLayoutHelper();
    }

    public void setItems(List<NodeListRes.NodeListDataItem> items) {
        this.items = items;
    }

    /**
     * Never returns null. On an adapter with no list, the first call installs a new list. The
     * returned list is the adapter's own, so changing it changes what the adapter shows.
     */
    public List<NodeListRes.NodeListDataItem> getItems() {
        if (items == null) {
            items = new ArrayList<>(4);
        }
        return items;
    }

    public static class SingleSmallImageViewHolder extends RecyclerView.ViewHolder {

        public final ImageView coverView;
        public final TextView titleView;
        public final ArticleTypeLogoView logoView;
        public final ImageView avatarView;
        public final TextView accountView;
        public final TextView summaryView;
        public final TextView viewsView;
        public final TextView timeView;
        public final OnItemClickListener listener;
        private int bindPosition = RecyclerView.NO_POSITION;

        public SingleSmallImageViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            this.titleView = itemView.findViewById(R.id.tv_title_parent_channel_single_small_image);
            this.coverView = itemView.findViewById(R.id.iv_cover_parent_channel_single_small_image);
            this.logoView = itemView.findViewById(R.id.view_logo_parent_channel_single_smalle_image);
            this.avatarView = itemView.findViewById(R.id.channel_list_official_accounts_avatar);
            this.accountView = itemView.findViewById(R.id.official_accounts_name);
            this.summaryView = itemView.findViewById(R.id.channel_list_article_summary);
            this.viewsView = itemView.findViewById(R.id.channel_list_views_number);
            this.timeView = itemView.findViewById(R.id.channel_list_release_time);
        }

        /**
         * Fills every view from item. A null item returns early and leaves whatever the recycled
         * holder showed before. All steps run inside one try, so an exception from any getter or
         * view call is logged and the remaining steps are skipped.
         */
        public void bind(NodeListRes.NodeListDataItem item, int size) {
            if (item == null) {
                return;
            }
            try {
                // Clears text left by a previously bound item; the view-count branch below sets it
                // again when there is a count.
                viewsView.setText("");

                ImageLoader.with(itemView.getContext())
                        .load(item.getFrontCover())
                        .apply(ImageOptions.defaultOptions(itemView.getContext()))
                        .into(coverView);

                titleView.setText(TextFormatter.format(item.getTitle()));
                titleView.getPaint().setFakeBoldText(true);

                // A new listener is attached on each bind and replaces the previous one, so a
                // recycled card reports the item it currently shows.
                itemView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        listener.onItemClick(item);
                    }
                });

                int nodeResourceType = item.getNodeResourceType();
                // A positive resource type shows the logo and zero or negative hides it, but
                // setType is still called with the value either way.
                if (nodeResourceType > 0) {
                    logoView.setVisibility(View.VISIBLE);
                }else {
                    logoView.setVisibility(View.GONE);
                }
                logoView.setType(nodeResourceType);

                String headerImg = item.getSourceHeaderImg();
                String source = item.getArticleSource();

                // The avatar and account name are hidden together only when both the header image
                // and the source are empty. If just one is present, both views show, with an empty
                // image URL or an empty name.
                if (headerImg.isEmpty() && source.isEmpty()) {
                    avatarView.setVisibility(View.GONE);
                    accountView.setVisibility(View.GONE);
                }else {
                    avatarView.setVisibility(View.VISIBLE);
                    accountView.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadImage(avatarView, headerImg);
                    accountView.setText(source);
                }

                String introduction = item.getIntroduction();
                summaryView.setVisibility(introduction.isEmpty() ? View.GONE : View.VISIBLE);
                summaryView.setText(introduction);

                long publishTime = item.getArticlePublishTime();
                // Zero means no publish time and hides the label. Otherwise the formatted time
                // gets a fixed suffix, so formatted text X is shown as X发布.
                if (publishTime != 0) {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(String.format("%s发布", TimeFormatter.format(publishTime)));
                }else {
                    timeView.setVisibility(View.GONE);
                }

                String viewsNum = item.getPageviewNum();
                // A count of "" or "0" hides the label, while "120" shows as 120次浏览. The check
                // compares strings, so "00" would still be shown.
                if (viewsNum.isEmpty() || viewsNum.equals("0")) {
                    viewsView.setVisibility(View.GONE);
                }else {
                    viewsView.setVisibility(View.VISIBLE);
                    viewsView.setText(String.format("%s次浏览", viewsNum));
                }

                // The cast expects the parent to supply MarginLayoutParams; any exception it
                // throws is caught and logged below.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();

                // Margins depend on position: the first row gets 11dp on top and none below, the
                // last gets 8dp on top and 11dp below, and the others get 8dp on top. With size 3,
                // rows 0, 1 and 2 take the three cases in order. With size 1 the single row takes
                // the first case, so it has no bottom margin.
                int pos = bindPosition;
                if (pos == 0) {
                    marginLayoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_11dp);
                    marginLayoutParams.bottomMargin = 0;
                } else if (pos == size - 1) {
                    marginLayoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
                    marginLayoutParams.bottomMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_11dp);
                } else {
                    marginLayoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
                    marginLayoutParams.bottomMargin = 0;
                }

                // Setting the params again requests a new layout so the changed margins take
                // effect.
                itemView.setLayoutParams(marginLayoutParams);
            } catch (Exception ex) {
                NLog.e(ex);
            }
        }
    }

    /**
     * Implemented by the owner; bind returns early for a null item, so the item passed here is
     * never null.
     */
    public interface OnItemClickListener {
        void onItemClick(NodeListRes.NodeListDataItem item);
    }
}
