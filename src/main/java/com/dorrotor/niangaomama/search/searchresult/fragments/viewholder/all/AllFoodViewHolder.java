/*
 * Binds a DalveRixSearchBean solid-food hit in the "all" search results: HTML title, view and
 * collection counts, a video badge and a cover image, followed by exposure registration and a
 * click listener. The bean goes into mItem, which the listener reads at click time, while the
 * listener itself captures the position of the bind that set it. A click opens the detail page,
 * reports tracking and the exposure click, and records the item through YNSearchResult.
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
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.exposure.ExposureTracker;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean;
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.dorrotor.base_lib.lansanor.node_build.YNSearchResult;
import com.dorrotor.niangaomama.search.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * Solid-food row in the "all" search results, bound from a DalveRixSearchBean with numeric
 * counts.
 */
public class AllFoodViewHolder extends RecyclerView.ViewHolder {
    //点击容器
    private LinearLayout llContainer;
    //标题
    private EmojiconTextView tvTitle;
    //阅读次数
    private TextView tvReadNum;
    //竖线
    private TextView tvLine;
    //收藏次数
    private TextView tvAgreeNum;
    //图片
    private ImageView ivImg;
    //图片类型,视频icon
    private ImageView ivType;

    /**
     * Set on every bind, including to null, so a click after a null bind finds no item.
     */
    private DalveRixSearchBean mItem;

    private Context mContext;

    public AllFoodViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        initView();
    }

    private void initView() {
        llContainer = itemView.findViewById(R.id.ll_article_container);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvReadNum = itemView.findViewById(R.id.tv_read_num);
        tvLine = itemView.findViewById(R.id.tv_line);
        tvAgreeNum = itemView.findViewById(R.id.tv_agree_num);
        ivImg = itemView.findViewById(R.id.iv_img);
        ivType = itemView.findViewById(R.id.iv_type);
    }

    public void bindItemData(DalveRixSearchBean bean, int version, int position) {
        this.mItem = bean;
        if (null == mItem) {
            return;
        }

        if (!TextUtils.isEmpty(mItem.getTitle())) {
            tvTitle.setText(Html.fromHtml(mItem.getTitle()));
        } else {
            tvTitle.setText("");
        }

        // Counts are numeric here, so present means at least 1; e.g. pageview 50 and collection 0
        // hide the separator, show "50次浏览" and leave the collection text empty.
        if (mItem.getPageview() < 1 || mItem.getCollection() < 1) {
            tvLine.setVisibility(View.GONE);
        } else {
            tvLine.setVisibility(View.VISIBLE);
        }

        if (mItem.getPageview() > 0) {
            tvReadNum.setText(mItem.getPageview() + "次浏览");
        } else {
            tvReadNum.setText("");
        }

        if (mItem.getCollection() > 0) {
            tvAgreeNum.setText(mItem.getCollection() + "位宝妈收藏");
        } else {
            tvAgreeNum.setText("");
        }

        // The badge shows when getContentId is null or empty and hides when it has text.
        if (TextUtils.isEmpty(mItem.getContentId())) { //视频
            ivType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.drawable.base_search_know_video);
        } else {
            ivType.setVisibility(View.GONE);
        }

        // A destroyed context skips the load, leaving any earlier image in a recycled row.
        if (!ActivityUtils.isDestroy(mContext)) {
            Glide.with(mContext)
                    .load(mItem.getHeadImages())
                    .apply(GlideHelper.getNormalOptions(mContext))
                    .into(ivImg);
        }
        // The exposure title is getTitle passed unchanged, markup included; the position is
        // one-based and the path is the fushi detail URL built from getId.
        ExposureTracker.newInstance().initExposureNativeView(itemView, version,
                new NativeConvertExSearchBean("搜索结果页_全部", mItem.getTitle(),
                        "" + mItem.getId(), "辅食", position + 1,
                        AppUrlAddress.getAppHostUrl() + "parentingChannel/fushi/detail/" + mItem.getId()));
        // Rebinding replaces the listener, so position comes from the latest bind while mItem is
        // read at click time; after a null bind the old listener remains and skips everything
        // except the auto-track call.
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mItem) {
                    ARouterEx.FuShi.skipToDetailPage(mItem.getId(), mItem.getTitle()).navigation();
                    Tracker.Search.appSearchResultClick("搜索结果页", "全部-辅食大全-详情", mItem.getId() + "," + mItem.getTitle());
                    ExposureTracker.newInstance().exViewClick(itemView);
                    YNSearchResult.INSTANCE.recordAllPageFushi(position, mItem);
                }
                // Runs whether or not an item is bound.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
