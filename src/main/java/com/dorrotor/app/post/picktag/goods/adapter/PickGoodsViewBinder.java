/*
 * Binds one mall item into a goods row showing its name, price and first picture. Taps on the row
 * go to the pick listener and are then reported to the analytics tracker. The price is parsed to a
 * long and converted by AmountUtils.changeF2Y. A value that fails to parse or convert leaves the
 * price blank and does not break the bind.
 */
package com.dorrotor.app.post.picktag.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dorrotor.app.post.picktag.base.IPickResultItemListener;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.common.adapter.BaseViewBinder;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PickGoodsViewBinder extends BaseViewBinder<MallItemBean, IPickResultItemListener<MallItemBean>> {

    public PickGoodsViewBinder(Context context, MallItemBean bean, IPickResultItemListener listener) {
        super(context, bean, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_pick_search_item_goods;
    }

    @Override
    public void onBindView(BaseHolder holder, int position) {
        TextView nameTv = holder.findViewById(R.id.tv_name);
        TextView priceTv = holder.findViewById(R.id.tv_price);
        ImageView goodsIv = holder.findViewById(R.id.iv_image);

        nameTv.setText(bean.getName());

        // Any exception from parsing or converting the price is caught and the text cleared, so
        // one bad price doesn't stop the row from binding.
        try {
            priceTv.setText(AmountUtils.changeF2Y(Long.valueOf(bean.getSellPrice())));
        } catch (Exception e) {
            e.printStackTrace();

            priceTv.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null; the click is still reported to analytics in that case.
                if (listener != null) {
                    listener.onResultItemClick(bean);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The image is loaded only when the activity behind the context is still alive and the
        // item has at least one picture. Only the first picture is shown, with a 100 ms
        // cross-fade.
        if (!ActivityUtils.isDestroy(context) && bean.pictures != null && bean.pictures.length > 0) {
            Glide.with(context)
                    .load(bean.pictures[0])
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .apply(GlideHelper.getNormalOptions(context))
                    .into(goodsIv);
        }
    }
}
