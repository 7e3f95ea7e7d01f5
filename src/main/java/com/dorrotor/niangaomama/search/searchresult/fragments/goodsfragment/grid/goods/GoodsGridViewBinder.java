/*
 * Binds one goods bean into a cell of the search goods grid: it looks up the cell's views, sizes
 * and loads the image, fills title, description and prices, marks sold-out goods, wires a
 * throttled click handler and registers the cell for exposure tracking. The view fields are
 * reassigned on every bind, so they point at whichever holder was bound last, and initView must
 * run before bindItemData or initListener.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.goodsfragment.grid.goods;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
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
import com.dorrotor.base_lib.lansanor.node_build.YNSearchResult;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class GoodsGridViewBinder extends BaseViewBinder<MallItemBean, IGoodsGridListener> {

    /**
     * Pixel height computed once by GoodsGridPresenter and shared by every cell, so all images in
     * the grid get the same height.
     */
    private int imageHeight;
    private LinearLayout llAll;
    private ImageView ivPic;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvPrice;
    private TextView tvPriceOld;
    private ImageView goodSelled;

    public GoodsGridViewBinder(Context context, MallItemBean data, IGoodsGridListener listener, int imageHeight) {
        super(context, data, listener);
        this.imageHeight = imageHeight;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_component_multi_grid;
    }

    @Override
    public void onBindView(BaseHolder holder, int position) {
        initView(holder.itemView);
        initListener(bean, position);
        bindItemData(bean, position);
        initTracker(position, bean);
    }

    private void initView(View itemView) {
        llAll = itemView.findViewById(R.id.ll_all);
        ivPic = itemView.findViewById(R.id.iv_pic);
        // The title view is cast to EmojiconTextView, so tv_title in the layout must be that type
        // or the cast fails when the cell binds.
        tvTitle = (EmojiconTextView) itemView.findViewById(R.id.tv_title);
        tvDesc = itemView.findViewById(R.id.tv_desc);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvPriceOld = itemView.findViewById(R.id.tv_price_old);
        goodSelled = itemView.findViewById(R.id.good_selled);
    }

    public void bindItemData(MallItemBean bean, int index) {
        handlerImageInfo();
        // Glide is skipped when ActivityUtils reports the context destroyed; otherwise only
        // pictures[0] is loaded, so the array must hold at least one entry, with its top corners
        // rounded by 8.
        if (!ActivityUtils.isDestroy(context)) {
            Glide.with(context)
                    .load(bean.pictures[0])
                    .apply(new NicoRequestOptions()
                            .getNormalOptions(context)
                            .getRectangleCorner(8, 0, RoundedCornersTransformation.CornerType.TOP)
                            .build())
                    .into(ivPic);
        }

        tvTitle.setText(bean.name);
        tvDesc.setText(bean.introduction);
        // If the sell price cannot be converted, the exception is only logged and tvPrice keeps
        // whatever text the recycled cell showed before.
        try {
            String price = AmountUtils.changeF2Y(Long.valueOf(bean.getSellPrice()));
            tvPrice.setText(price);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bean.status == 5) {
            goodSelled.setVisibility(View.VISIBLE);
        } else {
            goodSelled.setVisibility(View.GONE);
        }

        try {
            // The struck-through original price appears only when it is strictly higher than the
            // sell price; equal prices hide it.
            boolean isShowOld = bean.getOriginSellPrice() > bean.getSellPrice();
            if (isShowOld) {
                String priceOld = "¥" + AmountUtils.changeF2Y(Long.valueOf(bean.getOriginSellPrice()));
                tvPriceOld.setText(priceOld);
                // The strike flag is OR-ed into the paint's current flags instead of replacing
                // them, so any other paint flags stay set.
                tvPriceOld.getPaint().setFlags(tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPriceOld.setVisibility(View.VISIBLE);
            } else {
                tvPriceOld.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initListener(bean, index);
    }

    public void handlerImageInfo() {
        // Casts to RelativeLayout.LayoutParams, so ivPic's parent in the layout must be a
        // RelativeLayout or this throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = imageHeight;
        ivPic.setLayoutParams(layoutParams);
    }

    private void initListener(MallItemBean bean, int index) {
        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // quick double tap opens the detail page once.
        RxView.clicks(llAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   // Detail navigation and the click, exposure and YNSearchResult
                                   // records all run only when a listener was supplied.
                                   if (listener != null) {
                                       listener.openGoodsDetailPage(bean);
                                       //搜索点击数埋点
                                       Tracker.Search.appSearchResultClick("搜索结果页", "商品-详情", bean.getId() + "," + bean.getName() + "," + bean.getUrl());
                                       //曝光点击埋点
                                       ExposureTracker.newInstance().exViewClick(llAll);
                                       //语义化
                                       YNSearchResult.INSTANCE.recordMallPageGoods(index, bean);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               // The empty error consumer keeps stream errors from reaching
                               // RxJava's global error handler.
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                               }
                           }
                );
    }

    private void initTracker(int exPosition, MallItemBean bean) {
        // The exposure bean reports the position one-based, so the first cell is reported as 1.
        NativeConvertExSearchBean cusCommonExBean = new NativeConvertExSearchBean("搜索结果页_商品",
                bean.name,
                String.valueOf(bean.id),
                "商品",
                exPosition + 1,
                bean.url);
        // ABTest 埋点
        if (bean.getTestStatus() != null) {
            // Test status and id are added only when the bean carries them, leaving those fields
            // unset otherwise.
            cusCommonExBean.setTest_status(String.valueOf(bean.getTestStatus()));
        }
        if (bean.getTestId() != null) {
            cusCommonExBean.setTest_id(String.valueOf(bean.getTestId()));
        }
        //初始化由组件Native控制的 exView
        ExposureTracker.newInstance().initExposureNativeView(llAll, 0, cusCommonExBean);
    }

}
