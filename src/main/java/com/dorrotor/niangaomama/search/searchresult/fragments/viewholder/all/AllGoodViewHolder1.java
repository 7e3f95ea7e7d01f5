/*
 * Fills one product row of the combined search results from a MallItemBean: picture, HTML title,
 * introduction, price, sales count, an optional struck-through original price, and an icon shown
 * for status 5. The constructor finds the views once. bindItemData can run again on the same
 * holder as RecyclerView recycles it, and each non-null bind rewrites every view it touches and
 * installs a new click listener. A click sends a search-result event to Tracker, marks the
 * exposure as clicked, opens the item url as a web page, records the click through YNSearchResult
 * and ends with the Sensors click hook.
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
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.exposure.ExposureTracker;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.glide.NicoRequestOptions;
import com.dorrotor.base_lib.utils.glide.transform.RoundedCornersTransformation;
import com.dorrotor.base_lib.lansanor.node_build.YNSearchResult;
import com.dorrotor.niangaomama.search.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * 全部、商品 UI
 */

public class AllGoodViewHolder1 extends RecyclerView.ViewHolder {
    private Context mContext;

    private View llAll;
    private ImageView ivPic;
    private EmojiconTextView tvTitle;
    private EmojiconTextView tvDesc;
    private TextView sellNum;
    private TextView tvPrice;
    private TextView tvPriceOld;
    private ImageView goodSelled;//是否已下架图标

    private MallItemBean mItem;
    private int position;

    public AllGoodViewHolder1(View itemView, Context context) {
        super(itemView);
        mContext = context;
        initView(itemView);
    }

    private void initView(View view) {
        llAll = view.findViewById(R.id.ll_all);
        ivPic = view.findViewById(R.id.iv_pic);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDesc = view.findViewById(R.id.tv_desc);
        sellNum = view.findViewById(R.id.sellNum);
        tvPrice = view.findViewById(R.id.tv_price);
        tvPriceOld = view.findViewById(R.id.tv_price_old);
        goodSelled = view.findViewById(R.id.good_selled);
    }

    public void bindItemData(MallItemBean bean, int position) {
        this.mItem = bean;
        this.position = position;

        // mItem has already been overwritten with null at this point. A listener left from an
        // earlier bind therefore still exists, but its null check means it only reports the click
        // to Sensors.
        if (mItem == null) {
            return;
        }
        // Glide.with rejects a destroyed Activity, so the load is skipped in that case and ivPic
        // keeps whatever image it showed before.
        if (!ActivityUtils.isDestroy(mContext)){
            Glide.with(mContext).load(bean.pictures[0])
                    .apply(new NicoRequestOptions().getNormalOptions(mContext)
                            .getRectangleCorner(8, 0, RoundedCornersTransformation.CornerType.TOP)
                            .build())
                    .into(ivPic);
        }

        tvTitle.setText(Html.fromHtml(bean.name));
        tvDesc.setText(bean.introduction);
        // If formatting throws, the stack trace is printed and tvPrice keeps its earlier text,
        // which on a recycled holder belongs to a previous item.
        try {
            tvPrice.setText(AmountUtils.changeF2Y(Long.valueOf(bean.getSellPrice())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only status 5 shows the icon. Both branches set visibility so that a recycled row does
        // not keep the icon from another item.
        if (bean.status == 5) {
            goodSelled.setVisibility(View.VISIBLE);
        } else {
            goodSelled.setVisibility(View.GONE);
        }

        sellNum.setText(mItem.sales + "件已售");
        //原价设置
        try {
            // The two prices are compared as numbers. For example, an original of 2999 against a
            // sell price of 1999 shows the old price, while equal prices, or an original lower
            // than the sell price, hide it.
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

        // The listener is rebuilt on every non-null bind. It reads mItem at click time but uses
        // bean and the position parameter as captured by this bind.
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
                // Navigation comes after both tracking calls, so those events are sent before the
                // web page opens.
                ARouterEx.Base.skipToNormalWebPage(mItem.url).navigation();

                YNSearchResult.INSTANCE.recordAllPageGoods(position, bean);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
