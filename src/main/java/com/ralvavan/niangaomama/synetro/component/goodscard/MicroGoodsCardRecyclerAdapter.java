/*
 * Fills the cells of the goods card's horizontal list from one MicroGoodsCardBean. For each
 * position it picks a look-more tile, a theme tile or a goods tile; all three live in the same
 * item view and the two not in use are hidden. The item count comes from the bean, and when the
 * bean has more, the last position is the look-more tile. Clicks and exposures are recorded by
 * position through the owning row adapter. Add-to-cart taps go to the optional
 * MicroGoodsAddCartListener, which the owner sets before the list is attached.
 */
package com.ralvavan.niangaomama.synetro.component.goodscard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroRecyclerAdapter;
import com.ralvavan.niangaomama.synetro.component.base.MicroImageLoadUtil;
import com.ralvavan.niangaomama.synetro.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.synetro.listener.MicroGoodsAddCartListener;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;

import dyp.com.library.nico.util.FilterClickListener;

import java.util.List;

/**
 * 微页面 - 商品卡（横滑组件）
 */
public class MicroGoodsCardRecyclerAdapter extends BaseMicroRecyclerAdapter<MicroGoodsCardRecyclerViewHolder> {

    private final Context context;
    private final MicroGoodsCardBean data;
    /**
     * Owning row adapter. Click routing, click recording and exposure tracking all go through it,
     * so it must be non-null.
     */
    public final MicroGoodsCardAdapter listAdapter;

    /**
     * Read when the cart is tapped, not when the cell is bound, so whatever listener is set at
     * that moment receives the tap.
     */
    private MicroGoodsAddCartListener microGoodsAddCartListener;

    /**
     * Maximum price widths: 58dp in the 3.5-column layout and 78dp otherwise.
     */
    private final int px78dp;
    private final int px58dp;

    public MicroGoodsCardRecyclerAdapter(Context context, MicroGoodsCardBean data, MicroGoodsCardAdapter listAdapter) {
        this.context = context;
        this.data = data;
        this.listAdapter = listAdapter;

        px78dp = ScreenUtils.dpToPx(78);
        px58dp = ScreenUtils.dpToPx(58);
    }

    public void setMicroGoodsAddCartListener(MicroGoodsAddCartListener listener) {
        this.microGoodsAddCartListener = listener;
    }

    @NonNull
    @Override
    public MicroGoodsCardRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MicroGoodsCardRecyclerViewHolder(LayoutInflater.from(context).inflate(getViewHolderLayoutId(), parent, false));
    }

    /**
     * Both layouts must contain the goods, theme and look-more containers, because the holder
     * looks up children inside each of them.
     */
    private int getViewHolderLayoutId() {
        return data.isColumn3_5() ? R.layout.library_micro_layout_goodscard_item2 : R.layout.library_micro_layout_goodscard_item;
    }

    @Override
    public void onBindViewHolder(MicroGoodsCardRecyclerViewHolder holder, int position) {
        if (data == null) {
            return;
        }

        // Only floating cards round their ends. The first cell sets the first and fourth radii,
        // and the last cell sets the second and third. A lone cell is both first and last, so it
        // gets 5dp on all four.
        boolean isFirstPosition = (position == 0 && data.isFloating());
        boolean isLastPosition = (position == getItemCount() - 1 && data.isFloating());

        if (isFirstPosition) {
            int px5dp = ScreenUtils.dpToPx(5);
            holder.rrlItem.setRadius2(px5dp, isLastPosition ? px5dp : 0, isLastPosition ? px5dp : 0, px5dp);
            holder.rrlItem.setClipBackground(true);
        } else if (isLastPosition) {
            int px5dp = ScreenUtils.dpToPx(5);
            holder.rrlItem.setRadius2(0, px5dp, px5dp, 0);
            holder.rrlItem.setClipBackground(true);
        } else {
            // Middle cells reset radius and clipping because a recycled holder may still carry an
            // end cell's rounding.
            holder.rrlItem.setRadius(0);
            holder.rrlItem.setClipBackground(false);
        }
        // Set on every bind so that each cell starts from a white background whatever it showed
        // before.
        holder.rrlItem.setBackgroundColor(Color.WHITE);

        //确认是否有更多
        if (position == getItemCount() - 1 && data.hasMore()) {//有更多
            bindLookMore(holder, data.getMoreLink(), position);
        } else if (data.isTheme()) {
            List<MicroImageBean> themeList = data.getThemeList();
            int size = CollectionUtils.size(themeList);
            // An out-of-range position binds nothing, so the holder keeps whatever it showed last.
            if (position >= 0 && position < size) {
                //绑定主题
                MicroImageBean theme = themeList.get(position);
                bindTheme(holder, theme, position);
            }
        } else if (data.isGoods()) {
            List<MicroGoodsBean> goodsList = data.getGoodsList();
            int size = CollectionUtils.size(goodsList);
            if (position >= 0 && position < size) {
                //绑定商品
                MicroGoodsBean goodsBean = goodsList.get(position);
                bindGoods(holder, goodsBean, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }

        return data.getItemSize();
    }

    /**
     * 绑定更多（LOOK_MORE）
     */
    public void bindLookMore(MicroGoodsCardRecyclerViewHolder holder, final String link, final int position) {
        try {
            holder.goodsView.setVisibility(View.GONE);
            holder.lookMoreView.setVisibility(View.VISIBLE);
            holder.themeView.setVisibility(View.GONE);

            //单击，点击事件
            holder.lookMoreView.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View view) {
                    // A LINK node is built from the more link at click time and routed like any
                    // image click; the click is then recorded for this position.
                    MicroImageBean bean = MicroNodeUtil.createLinkNode(link, "LINK");
                    MicroNodeUtil.onMicroImageClick(listAdapter, bean);
                    listAdapter.recordExViewClick(position, holder.lookMoreView);
                }
            });

            // Exposure for the tile is registered with a see-more node built from the same link.
            listAdapter.initExposure(position, MicroNodeUtil.createMicroNodeSeeMore(link, null), holder.lookMoreView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定主题（1个主题）
     */
    public void bindTheme(MicroGoodsCardRecyclerViewHolder holder, final MicroImageBean theme, final int position) {
        if (theme == null) {
            return;
        }

        try {
            holder.goodsView.setVisibility(View.GONE);
            holder.lookMoreView.setVisibility(View.GONE);
            holder.themeView.setVisibility(View.VISIBLE);

            // Image width is the screen width divided by the column count. For example, a 1080px
            // screen with column 3.5 requests (int) 308.57 = 308px.
            float width = data.getColumn();
            String url = theme.getImage();
            if (!TextUtils.isEmpty(url)) {
                int imageWidth = (int) (ScreenUtils.getScreenWidth() / width);
                MicroImageLoadUtil.load(context, holder.ivThemeImage, AliOssPhotoUtils.limitWidthSize(url, imageWidth));
            }

            holder.tvThemeTitle1.setText(StringUtils.notNullToString(theme.getTitle1()));
            holder.tvThemeTitle2.setText(StringUtils.notNullToString(theme.getTitle2()));

            //单击，点击事件
            holder.themeView.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View view) {
                    // Themes use image-click routing, while goods below use action-click routing.
                    MicroNodeUtil.onMicroImageClick(listAdapter, theme);
                    listAdapter.recordExViewClick(position, holder.themeView);
                }
            });

            // Exposure is registered with the theme bean itself, against the theme container.
            listAdapter.initExposure(position, theme, holder.themeView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定商品
     */
    public void bindGoods(MicroGoodsCardRecyclerViewHolder holder, final MicroGoodsBean goods, final int position) {
        if (goods == null) {
            return;
        }

        try {
            holder.goodsView.setVisibility(View.VISIBLE);
            holder.lookMoreView.setVisibility(View.GONE);
            holder.themeView.setVisibility(View.GONE);

            //商品图片
            float width = data.getColumn();
            String url = goods.getGoodsImageUrl();
            if (!TextUtils.isEmpty(url)) {
                int imageWidth = (int) (ScreenUtils.getScreenWidth() / width);
                MicroImageLoadUtil.load(context, holder.ivGoods, AliOssPhotoUtils.limitWidthSize(url, imageWidth));
            }

            //商品售罄（过期）
            if (holder.ivSoldOut != null) {
                // The sold-out badge is toggled only when the holder found it in the inflated
                // layout.
                holder.ivSoldOut.setVisibility(goods.needShowSoldOut() ? View.VISIBLE : View.GONE);
            }

            //商品名称
            holder.tvGoodsTitle1.setText(StringUtils.notNullToString(goods.getTitle1()));
            holder.tvGoodsTitle2.setText(StringUtils.notNullToString(goods.getTitle2()));

            //单击，点击事件
            holder.goodsView.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View view) {
                    // Routes through the owning adapter first, then records the click for this
                    // position.
                    MicroNodeUtil.onMicroActionClick(listAdapter, goods);

                    listAdapter.recordExViewClick(position, holder.goodsView);
                }
            });

            listAdapter.initExposure(position, goods, holder.goodsView);

            //销售价
            holder.mtvPrice.setParams(new MicroPriceTextView.PriceParams.Builder()
                    .setMaxWidth(data.isColumn3_5() ? px58dp : px78dp)
                    .setPriceText(AmountUtils.changeF2Y(goods.getSellPrice()))
                    .setOriginalPriceText(AmountUtils.changeF2Y(goods.getOriginSellPrice()))
                    .setShowOriginal(goods.getOriginSellPrice() > goods.getSellPrice() && data.getIsShowLinePrice() == 1)
                    .build());

            //标签背景色
            try {
                // Color.parseColor throws on a malformed string. The empty catch keeps the labels'
                // previous backgrounds and lets the rest of the bind continue.
                int labelBgColor = Color.parseColor(data.getLabelBgColor());
                holder.tvLeftLabel.setBackgroundColor(labelBgColor);
                holder.tvRightLabel.setBackgroundColor(labelBgColor);
            } catch (Exception e) {
            }

            //左标签
            String leftLabel;
            // The per-goods label wins over the card-wide one. INVISIBLE rather than GONE keeps
            // the label's space so the row layout does not shift.
            if (!TextUtils.isEmpty(goods.getLeftLabel())) {
                leftLabel = goods.getLeftLabel();
            } else {
                leftLabel = data.getLeftLabel();
            }
            holder.tvLeftLabel.setText(StringUtils.notNullToString(leftLabel));
            holder.tvLeftLabel.setVisibility(TextUtils.isEmpty(leftLabel) ? View.INVISIBLE : View.VISIBLE);

            //右标签
            String rightLabel;
            // Same precedence and visibility rule as the left label.
            if (!TextUtils.isEmpty(goods.getRightLabel())) {
                rightLabel = goods.getRightLabel();
            } else {
                rightLabel = data.getRightLabel();
            }
            holder.tvRightLabel.setText(StringUtils.notNullToString(rightLabel));
            holder.tvRightLabel.setVisibility(!TextUtils.isEmpty(rightLabel) ? View.VISIBLE : View.INVISIBLE);

            //购物车背景色
            holder.shopCartView.setCartBackgroundColor(data.getCartBgColor());
            //购物车
            holder.shopCartView.setVisibility(data.getIsShowCart() == 1 ? View.VISIBLE : View.GONE);
            // The cart view is captured so the listener receives it along with the card bean and
            // this cell's goods.
            View view = holder.shopCartView;
            RxHelper.viewClick(holder.shopCartView, o -> {
                if (microGoodsAddCartListener != null) {
                    microGoodsAddCartListener.onClickAddCart(data, goods, view);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
