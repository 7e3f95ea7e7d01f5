/*
 * Renders the goods-card block of a micro page as one row: an optional full-width cover image sits
 * above a horizontal, snapping RecyclerView, and MicroGoodsCardRecyclerAdapter supplies that
 * list's cells. Each bind builds a new inner adapter and layout manager from the shared bean. It
 * registers this adapter as the inner adapter's parent listener. It also wraps the event listener
 * so that add-to-cart taps reach onGoodsAction. When the bean is null or fails its time check, the
 * row is hidden and nothing else is bound.
 */
package com.ralvavan.niangaomama.synetro.component.goodscard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.ColorsUtils;
import com.dorrotor.base_lib.utils.MicroViewUtil;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.synetro.MicroSnapHelper;
import com.dorrotor.base_lib.widget.recycleview.HorizontalDividerDecoration;
import com.dorrotor.base_lib.widget.recycleview.MarginLeftRightDecoration;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.MicroImageLoadUtil;
import com.ralvavan.niangaomama.synetro.component.base.MicroNodeUtil;

import dyp.com.library.nico.util.FilterClickListener;

/**
 * 微页面 - 商品卡（列表组件）
 */
public class MicroGoodsCardAdapter extends BaseMicroAdapter<MicroGoodsCardBean, MicroGoodsCardVH> {

    /**
     * Computed once per adapter. The 9dp value is both the gap under the cover and the floating
     * side margin; the other four are bottom-strip heights.
     */
    private final int px9dp = ScreenUtils.dpToPx(9);
    private final int px170dp = ScreenUtils.dpToPx(170);
    private final int px229dp = ScreenUtils.dpToPx(229);
    private final int px150dp = ScreenUtils.dpToPx(150);
    private final int px209dp = ScreenUtils.dpToPx(209);

    public MicroGoodsCardAdapter(Context context, MicroGoodsCardBean bean) {
        super(context, bean);
    }

    @NonNull
    @Override
    public MicroGoodsCardVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MicroGoodsCardVH(LayoutInflater.from(context).inflate(R.layout.library_micro_layout_goodscard, parent, false));
    }

    @Override
    public void onBindViewHolder(MicroGoodsCardVH holder, int position) {
        // getItemCount always returns 1, so the slot stays in the list; GONE collapses it instead
        // of leaving blank space.
        if (data == null || !data.isTimeValid()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        //是否有顶部关联图片
        boolean hasImage = !TextUtils.isEmpty(data.getCoverImg());

        // Layout failures here, such as a layout-params cast, are printed and swallowed, so the
        // inner list below is still set up.
        try {
            if (!hasImage) {
                holder.ivBgTop.setVisibility(View.GONE);

                // The margin is reset explicitly because the same holder may have been bound
                // earlier with a cover and the 9dp bottom margin.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.rvParent.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
            } else {
                holder.ivBgTop.setVisibility(View.VISIBLE);

                //关联图片的宽度
                int imageWidth = ScreenUtils.getScreenWidth();
                //关联图片的高度 = 宽度 * 高宽比
                MicroViewUtil.setViewHeight(holder.ivBgTop, imageWidth, data.getCoverImg());
                //加载关联图片
                MicroImageLoadUtil.load(context, holder.ivBgTop, AliOssPhotoUtils.limitWidthSize(data.getCoverImg(), imageWidth));
                //设置关联图片的跳转事件
                holder.ivBgTop.setOnClickListener(new FilterClickListener() {
                    @Override
                    public void onFilterClick(View view) {
                        // The cover bean is rebuilt from the data fields at click time, not at
                        // bind time.
                        MicroImageBean cover = new MicroImageBean();
                        cover.setImage(data.getCoverImg());
                        cover.setType(data.getCoverType());
                        cover.setData(data.getCoverData());
                        cover.setTitle(data.getCoverTitle());

                        // The cover is reported to the item listener as position 0 before the
                        // shared image-click routing runs on the same bean.
                        onItemClick(0, cover);
                        MicroNodeUtil.onMicroImageClick(MicroGoodsCardAdapter.this, cover);
                    }
                });

                //设置微页面(是一个FrameLayout)顶部的下间距
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.rvParent.getLayoutParams();
                lp.setMargins(0, 0, 0, px9dp);
            }

            // Worked example: a cover with the 3.5-column layout gives a 150dp strip, and no cover
            // gives 170dp. Other layouts get 209dp with a cover and 229dp without.
            ViewGroup.LayoutParams lp = holder.ivBgBottom.getLayoutParams();
            if (hasImage) {
                lp.height = data.isColumn3_5() ? px150dp : px209dp;
            } else {
                lp.height = data.isColumn3_5() ? px170dp : px229dp;
            }
            holder.ivBgBottom.setLayoutParams(lp);
            // 0xFFEEEEEE is passed as the default colour alongside the margin colour string.
            holder.ivBgBottom.setBackgroundColor(ColorsUtils.parseColor(data.getMarginColor(), 0xFFEEEEEE));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A fresh inner adapter is created on every bind; hasHeader mirrors whether the cover
        // image is shown.
        MicroGoodsCardRecyclerAdapter adapter = new MicroGoodsCardRecyclerAdapter(this.context, data, this);
        adapter.hasHeader = hasImage;
        adapter.setParentListener(this);
        // With no event listener the inner adapter gets null and cart taps do nothing. Otherwise
        // the card bean, goods and cart view are forwarded, with null as the fourth argument.
        adapter.setMicroGoodsAddCartListener(mEventListener == null ? null : (bean, goods, cartView) -> mEventListener.onGoodsAction(bean, goods, cartView, null));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rv.setLayoutManager(layoutManager);
        holder.rv.setAdapter(adapter);

        //先清除已有的 fling 监听，再绑定 SnapHelper
        try {
            MicroSnapHelper snapHelper = new MicroSnapHelper();
            // A rebind reuses the same RecyclerView. Attaching a snap helper while the previous
            // helper's fling listener is still set throws, so that listener has to be cleared
            // first. The previous helper is detached, so its scroll listener does not stay.
            if (holder.rv.getOnFlingListener() instanceof MicroSnapHelper) {
                ((MicroSnapHelper) holder.rv.getOnFlingListener()).attachToRecyclerView(null);
            }
            holder.rv.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(holder.rv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Decorations are added only while the list has none, so rebinding does not stack extra
        // margins and dividers. As a result, the floating flag and border colour are read only at
        // that first bind.
        if (holder.rv.getItemDecorationCount() <= 0) {
            if (data.isFloating()) {
                //悬浮时，需要添加间距
                holder.rv.addItemDecoration(new MarginLeftRightDecoration(px9dp));
            }

            // Opaque white 0xFFFFFFFF is the default border colour; the divider is created with
            // width argument 1.
            int dividerColor = ColorsUtils.parseColor(data.getBorderColor(), 0xFFFFFFFF);
            holder.rv.addItemDecoration(new HorizontalDividerDecoration(context, DividerItemDecoration.HORIZONTAL, 1, dividerColor));
        }
    }

    @Override
    public int getItemCount() {
        // The whole card is a single list item; the individual cells belong to the inner
        // horizontal list.
        return 1;
    }
}
