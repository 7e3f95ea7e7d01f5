/*
 * Binds one MallItemBean to a grid cell in a goods list. onBindView first looks up the views from
 * the holder's item view, because every later step writes to those fields. It then attaches the
 * click handler, fills the image, title, description, price and sold badge, and registers the cell
 * for exposure tracking with a 1-based position. The imageHeight given at construction fixes the
 * picture height on every bind. A click opens the goods detail page through the listener and
 * reports both a search-result click and an exposure click.
 */
package com.dorrotor.base_lib.common.grid.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.common.adapter.BaseViewBinder;
import com.dorrotor.base_lib.exposure.ExposureTracker;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.glide.NicoRequestOptions;
import com.dorrotor.base_lib.utils.glide.transform.RoundedCornersTransformation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class MultiGridGoodsViewBinder extends BaseViewBinder<MallItemBean, IGridGoodsListener> {

    private LinearLayout llAll;
    private ImageView ivPic;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvPrice;
    private TextView tvPriceOld;
    private ImageView goodSelled;

    /**
     * Height in pixels written into ivPic's layout params on each bind, while the width is forced
     * to MATCH_PARENT.
     */
    private int imageHeight;

    public MultiGridGoodsViewBinder(Context context, MallItemBean bean, IGridGoodsListener listener, int imageHeight) {
        super(context, bean, listener);
        this.imageHeight = imageHeight;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_component_multi_grid;
    }


    /**
     * Reassigns every view field from the given item view on each bind, so the fields always refer
     * to the view most recently bound.
     */
    private void initView(View view) {
        llAll = (LinearLayout) view.findViewById(R.id.ll_all);
        ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        // The layout's tv_title must really be an EmojiconTextView, or this cast throws
        // ClassCastException.
        tvTitle = (EmojiconTextView) view.findViewById(R.id.tv_title);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvPriceOld = (TextView) view.findViewById(R.id.tv_price_old);
        goodSelled = view.findViewById(R.id.good_selled);
    }

    @Override
    public void onBindView(BaseHolder holder, int position) {
        // Must run first: initListener, bindItemData and initTracker all dereference the view
        // fields it sets.
        initView(holder.itemView);
        initListener(bean);
        bindItemData(bean);
        initTracker(position, bean);
    }

    public void bindItemData(MallItemBean bean) {
        // Sizes the image view before the Glide request, so the picture is laid out at imageHeight
        // from the start.
        handlerImageInfo();
        if (!ActivityUtils.isDestroy(context)) {
            // Precondition: pictures holds at least one entry. An empty array throws here, outside
            // any try block.
            Glide.with(context).load(bean.pictures[0])
                    .apply(new NicoRequestOptions().getNormalOptions(context)
                            .getRectangleCorner(8,0, RoundedCornersTransformation.CornerType.TOP).build())
                    .into(ivPic);
        }
        tvTitle.setText(bean.name);
        tvDesc.setText(bean.introduction);
        try {
            // getSellPrice is parsed as a long. A null or non-numeric value throws, is caught, and
            // clears the price text.
            tvPrice.setText(AmountUtils.changeF2Y(Long.valueOf(bean.getSellPrice())));
        } catch (Exception e) {
            e.printStackTrace();
            tvPrice.setText("");
        }
        // Both branches set visibility, so the badge never keeps a state left from an earlier
        // bind. Only a status of 5 shows it.
        if(bean.status == 5){
            goodSelled.setVisibility(View.VISIBLE);
        }else{
            goodSelled.setVisibility(View.GONE);
        }
        try {
            // The old price is hidden unconditionally, so tvPriceOld never shows anything.
            tvPriceOld.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binds the click handler to the bean passed in here. In onBindView this replaces the
        // equivalent handler set just before.
        initListener(bean);
    }

    public void handlerImageInfo() {
        // Assumes ivPic sits in a RelativeLayout. A different parent makes this cast throw
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = imageHeight;
        ivPic.setLayoutParams(layoutParams);
    }

    private void initListener(final MallItemBean bean) {
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, navigation and both tracker calls are skipped, but the
                // auto-track helper below still records the click.
                if (listener != null) {
                    listener.openGoodsDetailPage(bean);
                    // The third argument joins id, name and url with commas. For example, id 12
                    // and name Toy give "12,Toy," followed by the url.
                    Tracker.Search.appSearchResultClick("搜索结果页", "商品-详情", bean.getId() + "," + bean.getName() + "," + bean.getUrl());
                    ExposureTracker.newInstance().exViewClick(llAll);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initTracker(int position, MallItemBean bean) {
        // The adapter position is zero-based and the report is one-based, so the first cell
        // (position 0) is reported as 1.
        NativeConvertExSearchBean nativeConvertExSearchBean = new NativeConvertExSearchBean(
                "搜索结果页_商品",//页面名称
                bean.name,
                String.valueOf(bean.id),//内容ID
                "商品",//板块类型
                position + 1, //内容所在板块位置
                bean.url// 跳转目标url
        );
        // The A/B test fields are set only when present, so a null test status or id is left out
        // rather than sent as the text "null".
        if (bean.getTestStatus() != null) {
            nativeConvertExSearchBean.setTest_status(String.valueOf(bean.getTestStatus()));
        }

        if (bean.getTestId() != null) {
            nativeConvertExSearchBean.setTest_id(String.valueOf(bean.getTestId()));
        }

        ExposureTracker.newInstance().initExposureNativeView(
                llAll,
                0,
                nativeConvertExSearchBean
        );
    }
}
