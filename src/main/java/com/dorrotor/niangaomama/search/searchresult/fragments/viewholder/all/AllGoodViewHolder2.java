/*
 * Binds one product cell of the combined search results from a MallItemBean: picture, HTML title,
 * price, an optional struck-through original price, and an icon for status 5, with horizontal
 * padding chosen by position. The constructor finds the views once, and bindItemData may run many
 * times on the recycled holder. A null bean returns before anything is touched, so mItem, the
 * views and the listener from the previous bind stay as they were. A click sends a search-result
 * event, marks the exposure clicked, opens mItem.url as a web page, records position and bean
 * through YNSearchResult, and finally calls the Sensors click hook.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.all;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.exposure.ExposureTracker;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.glide.NicoRequestOptions;
import com.dorrotor.base_lib.utils.glide.transform.RoundedCornersTransformation;
import com.dorrotor.base_lib.lansanor.node_build.YNSearchResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * 全部、商品 UI
 */

public class AllGoodViewHolder2 extends RecyclerView.ViewHolder {
    private Context mContext;

    private View llAll;
    private ImageView ivPic;
    private EmojiconTextView tvTitle;
    private TextView tvPrice;
    private TextView tvPriceOld;
    private ImageView goodSelled;//是否已下架图标

    private MallItemBean mItem;

    public AllGoodViewHolder2(View itemView, Context context) {
        super(itemView);
        mContext = context;
        initView(itemView);
    }

    private void initView(View view) {
        // R here is com.dorrotor.base_lib.R, so these ids must exist in that module.
        llAll = view.findViewById(R.id.ll_all);
        ivPic = view.findViewById(R.id.iv_pic);
        tvTitle = view.findViewById(R.id.tv_title);
        tvPrice = view.findViewById(R.id.tv_price);
        tvPriceOld = view.findViewById(R.id.tv_price_old);
        goodSelled = view.findViewById(R.id.good_selled);
    }

    public void bindItemData(MallItemBean bean, final int position) {
        // mItem is assigned only after this check, so it is never reset to null by a later bind.
        if (bean == null) {
            return;
        }
        this.mItem = bean;

        // Every branch sets all four sides, because a recycled holder would otherwise keep the
        // padding of its last position. Top 18dp and bottom 14dp are fixed. Position 0 gets 15dp
        // left and 8dp right, position 2 gets 8dp left and 15dp right, and any other position,
        // such as 1 or 3, gets 8dp on both sides.
        if (position == 0) {
            this.llAll.setPadding(ScreenUtils.dp2px(15),
                    ScreenUtils.dp2px(18),
                    ScreenUtils.dp2px(8),
                    ScreenUtils.dp2px(14));
        } else if (position == 2){
            this.llAll.setPadding(ScreenUtils.dp2px(8),
                    ScreenUtils.dp2px(18),
                    ScreenUtils.dp2px(15),
                    ScreenUtils.dp2px(14));
        } else {
            this.llAll.setPadding(ScreenUtils.dp2px(8),
                    ScreenUtils.dp2px(18),
                    ScreenUtils.dp2px(8),
                    ScreenUtils.dp2px(14));
        }

        // Glide.with rejects a destroyed Activity, so the load is skipped in that case and ivPic
        // keeps the image from the previous bind.
        if (!ActivityUtils.isDestroy(mContext)){
            Glide.with(mContext).load(bean.pictures[0])
                    .apply(new NicoRequestOptions().getNormalOptions(mContext)
                            .getRectangleCorner(8, 0, RoundedCornersTransformation.CornerType.TOP)
                            .build())
                    .into(ivPic);
        }

        this.tvTitle.setText(Html.fromHtml(bean.name));

        // A formatting exception is printed and swallowed, leaving tvPrice with its earlier text.
        try {
            this.tvPrice.setText(AmountUtils.changeF2Y(Long.valueOf(bean.getSellPrice())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only status 5 shows the icon. Visibility is set in both branches so that a recycled cell
        // does not carry the icon over.
        if (bean.status == 5) {
            goodSelled.setVisibility(View.VISIBLE);
        } else {
            goodSelled.setVisibility(View.GONE);
        }

        //原价设置
        try {
            // The prices are compared numerically. With an original of 2999 and a sell price of
            // 1999, the old price is shown and struck through; with equal prices it is hidden.
            final boolean needOrigin = bean.getOriginSellPrice() > bean.getSellPrice();
            if (needOrigin) {
                tvPriceOld.setText("¥" + AmountUtils.changeF2Y(Long.valueOf(bean.getOriginSellPrice())));
                // Strike-through is added to the paint flags already set.
                tvPriceOld.getPaint().setFlags(tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPriceOld.setVisibility(View.VISIBLE);
            } else {
                tvPriceOld.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener captures position and bean from this bind. mItem is read at click time and
        // still holds the item of the last non-null bind.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItem == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Tracker.Search.appSearchResultClick("搜索结果页", "全部-商品-详情",
                        mItem.getId() + "," + mItem.getName() + "," + mItem.getUrl());
                ExposureTracker.newInstance().exViewClick(itemView);

                ARouterEx.Base.skipToNormalWebPage(mItem.url).navigation();

                // position is the zero-based adapter position passed to this bind, not the rank
                // used elsewhere.
                YNSearchResult.INSTANCE.recordAllPageGoods(position, bean);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
