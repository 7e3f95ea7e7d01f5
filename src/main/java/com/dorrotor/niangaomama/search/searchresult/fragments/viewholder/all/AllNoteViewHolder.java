/*
 * Binds one note row of the combined search results from a PostItemBean: HTML title, view count,
 * like count, cover image and exposure registration. Each non-null bind registers the row with
 * ExposureTracker and installs a new click listener; a null bind removes the listener instead. A
 * click sends a search-result event, marks the exposure clicked, opens the article page by post
 * id, records position and item through YNSearchResult, and finally calls the Sensors click hook.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.all;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.exposure.ExposureTracker;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.NumberFormatterUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.dorrotor.base_lib.lansanor.node_build.YNSearchResult;
import com.dorrotor.niangaomama.search.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * 全部、笔记 UI
 */

public class AllNoteViewHolder extends RecyclerView.ViewHolder{
    private Context mContext;

    private LinearLayout llContainer;
    private EmojiconTextView tvTitle;
    private TextView tvReadNum;
    private TextView tvLine;
    private TextView tvAgreeNum;
    private ImageView ivImg;

    private PostItemBean mItem;
    public AllNoteViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        initView();
    }

    private void initView() {
        llContainer = itemView.findViewById(R.id.ll_article_container);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvReadNum = itemView.findViewById(R.id.tv_read_num);
        tvLine = itemView.findViewById(R.id.tv_line);
        tvAgreeNum = itemView.findViewById(R.id.tv_agree_num);
        ivImg = itemView.findViewById(R.id.iv_img);
    }

    /**
     * A null item clears any listener from an earlier bind and returns before the rest of the
     * bind.
     */
    public void bindItemData(PostItemBean item, int back, final int position) {
        mItem = item;
        if (mItem == null) {
            llContainer.setOnClickListener(null);
            return;
        }

        if (!TextUtils.isEmpty(mItem.getTitle())){
            tvTitle.setText(Html.fromHtml(mItem.getTitle()));
        } else {
            tvTitle.setText("");
        }
        // The divider shows only when both counts are non-zero. For example, accessNum 120 with
        // likeNum 0 hides the divider and leaves the like text empty.
        if (mItem.getAccessNum() == 0 || mItem.getLikeNum() ==0){
            tvLine.setVisibility(View.GONE);
        } else {
            tvLine.setVisibility(View.VISIBLE);
        }

        // Each count is passed through formatNumToWanType before its suffix is added. A count of
        // zero or less leaves the text empty.
        if (mItem.getAccessNum() > 0){
            tvReadNum.setText(NumberFormatterUtils.formatNumToWanType(mItem.getAccessNum()) + "次浏览");
        } else {
            tvReadNum.setText("");
        }
        if (mItem.getLikeNum() > 0){
            tvAgreeNum.setText(NumberFormatterUtils.formatNumToWanType(mItem.getLikeNum()) + "位宝妈点赞");
        } else {
            tvAgreeNum.setText("");
        }
        // Glide.with rejects a destroyed Activity, so the load is skipped in that case and ivImg
        // keeps its previous image.
        if (!ActivityUtils.isDestroy(mContext)){
            Glide.with(mContext)
                    .load(mItem.getImage())
                    .apply(GlideHelper.getNormalOptions(mContext))
                    .into(ivImg);
        }

        // Unlike the knowledge rows, the title goes in without clearHtmlLabel, and the recorded
        // target is ArticleDetailActivity rather than a URL. The rank is position + 1.
        ExposureTracker.newInstance().initExposureNativeView(itemView, back,new NativeConvertExSearchBean(
                "搜索结果页_全部",
                mItem.getTitle(),
                mItem.getPostId() + "",
                "帖子",
                position +1,
                "ArticleDetailActivity"));

        // mItem is read at click time. Because a null bind removes this listener, mItem is
        // non-null whenever the listener can fire. position is captured from this bind.
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tracker.Search.appSearchResultClick("搜索结果页","全部-笔记-详情",
                        mItem.getPostId() + "," + mItem.getTitle());
                ExposureTracker.newInstance().exViewClick(itemView);
                // Navigation comes after both tracking calls, so those events are sent before the
                // article opens.
                ARouterEx.Home.skipToArticlePage(mItem.getPostId()).navigation();

                YNSearchResult.INSTANCE.recordAllPagePost(position, mItem);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
