/*
 * Nested grid adapter that shows the group items of a MicroGroupListBean inside a
 * MicroGroupListAdapter row. The constructor filters the bean's list once into beans, and both the
 * item count and binding read only that filtered list. Each bind fills the title, prices, images,
 * status overlay and label through the bind helpers. It then wires a click that navigates through
 * the parent adapter and reports the view, and it reports exposure to the parent. The item layout,
 * text sizes and image widths all depend on the bean's column value.
 */
package com.ralvavan.niangaomama.synetro.component.group;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.synetro.MicroGroupBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroRecyclerAdapter;

import java.util.ArrayList;

import app.garrorex.ImageLoadUtils;
import app.garrorex.SyneTroUtils;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class MicroGroupRecyclerAdapter extends BaseMicroRecyclerAdapter<MicroGroupRecyclerViewHolder> {
    public final Context context;
    public final MicroGroupListBean listBean;
    public final MicroGroupListAdapter listAdapter;
    /**
     * Holds the filtered items. It stays null when the source list is null or empty, or when the
     * list type is neither 0 nor 4, and the adapter is then empty.
     */
    public ArrayList<MicroGroupBean> beans;

    /**
     * All filtering happens here, once. Later changes to listBean's list are not seen until a new
     * adapter is built.
     */
    public MicroGroupRecyclerAdapter(Context context, MicroGroupListBean listBean, MicroGroupListAdapter listAdapter) {
        this.context = context;
        this.listBean = listBean;
        this.listAdapter = listAdapter;

        // 处理数据,list为空不请求
        if (listBean == null || CollectionUtils.isCollectionEmpty(listBean.getList())) {
            return;
        }

        // 过滤拼团下列表无需展示的数据（列表类型 0 或 4）
        if (listBean.getListType() == 0 ||
                listBean.getListType() == 4) {
            if (this.beans != null) {
                this.beans.clear();
            }
            this.beans = new ArrayList<>();
            for (MicroGroupBean bean : listBean.getList()) {
                // 跳过已结束团
                if (bean.getStatus() == 2) {
                    continue;
                }

                // 跳过已结束接龙
                if (listBean.getListType() == 0 &&
                        bean.getActivityStatus() == 0) {
                    continue;
                }

                // An item gets here only if its status is not 2 and, for list type 0, its
                // activityStatus is not 0. For example, under type 4 an item with status 1 and
                // activityStatus 0 is kept.
                this.beans.add(bean);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Both the source list and the filtered list are checked. If every item was filtered out,
        // the count is 0.
        return this.listBean == null || CollectionUtils.isCollectionEmpty(this.listBean.getList())
                || CollectionUtils.isCollectionEmpty(beans)
                ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MicroGroupRecyclerViewHolder holder, int position) {
        if (CollectionUtils.isCollectionEmpty(beans)) {
            return;
        }
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public MicroGroupRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        // Columns 1 and 2 have their own layouts. Column 3 and every other value, including 0, use
        // the three-column layout.
        if (listBean.isOneColumn()) {
            layout = R.layout.library_micro_layout_recycler_item_group_column1;
        } else if (listBean.isTwoColumn()) {
            layout = R.layout.library_micro_layout_recycler_item_group_column2;
        } else if (listBean.isThreeColumn()) {
            layout = R.layout.library_micro_layout_recycler_item_group_column3;
        } else {
            layout = R.layout.library_micro_layout_recycler_item_group_column3;
        }
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new MicroGroupRecyclerViewHolder(view);
    }

    /**
     * Only non-empty content is applied. In two- and three-column grids, text of eight or more
     * characters drops from size 10 to 9; a seven-character string keeps 10.
     */
    public final void setSizedText(TextView textview, String content) {
        if (!TextUtils.isEmpty(content)) {
            textview.setText(content);
            if (content.length() >= 8 && (listBean.isThreeColumn() || listBean.isTwoColumn())) {
                textview.setTextSize(9);
            } else {
                textview.setTextSize(10);
            }
        }
    }

    /**
     * An empty title leaves whatever text the view already has.
     */
    public final void bindTitle(TextView groupName, String title) {
        if (groupName != null && !TextUtils.isEmpty(title)) {
            groupName.setText(title);
        }
    }

    /**
     * The price shown is chosen by the item's own list type, not the list bean's: groupBuyPrice
     * for type 0 and groupV2Price for type 4. It is shown only when that value is positive;
     * otherwise the views are left unchanged.
     */
    public final void bindGroupPrice(TextView groupPrice, TextView groupPriceDot, MicroGroupBean bean) {
        if (groupPrice == null) {
            return;
        }

        int listType = bean.getListType();
        try {
            if ((listType == 0 && bean.getGroupBuyPrice() > 0)
                    || (listType == 4 && bean.getGroupV2Price() > 0)) {
                // 团价格处理
                String groupPriceString;
                if (listType == 4) {
                    groupPriceString = AmountFormatter.toPlainAmount(bean.getGroupV2Price());
                } else {
                    groupPriceString = AmountFormatter.toPlainAmount(bean.getGroupBuyPrice());
                }

                // 整数部分与小数部分分开显示
                groupPrice.setText(groupPriceString);
                // The integer and decimal parts go to separate views, e.g. "12.5" becomes "12" and
                // ".5". Without a dot, groupPriceDot is cleared.
                if (groupPriceString.contains(".")) {
                    String priceArr[] = groupPriceString.split("\\.");
                    groupPrice.setText(priceArr[0]);
                    groupPriceDot.setText(String.format(".%s", priceArr[1]));
                } else {
                    groupPrice.setText(groupPriceString);
                    if (groupPriceDot != null) {
                        groupPriceDot.setText("");
                    }
                }

                // Columns 1 and 2 use size 19 and column 3 uses 17. Any other column value keeps
                // the size set in the layout.
                if (listBean.isOneColumn()) {
                    groupPrice.setTextSize(19);
                } else if (listBean.isTwoColumn()) {
                    groupPrice.setTextSize(19);
                } else if (listBean.isThreeColumn()) {
                    groupPrice.setTextSize(17);
                }
            }
        } catch (Exception e) {
            // Any exception from formatting or setting the price is logged, so the rest of the
            // item still binds.
            NLog.e(e);
        }
    }

    /**
     * For list types 0 and 4, the original price comes from the first positive value of: the
     * group-buy entity's sellPrice, then the item's sellPrice, then originSellPrice. If none is
     * positive, nothing is set.
     */
    public final void bindOriginalPrice(TextView groupOriginalPrice, MicroGroupBean bean) {
        if (groupOriginalPrice == null) {
            return;
        }
        int listType = bean.getListType();
        if (listType == 0 ||
                listType == 4) {
            try {
                MicroGoodsBean.GroupBuyEntity groupBuyEntity = bean.getGroupBuyEntity();
                // 团购实体为空或其原价小于等于0时，使用外部价格
                if (groupBuyEntity == null || groupBuyEntity.getSellPrice() <= 0) {
                    if (bean.getSellPrice() > 0) {
                        setSizedText(groupOriginalPrice, String.format(context.getString(R.string.base_group_buy_original_price), AmountFormatter.toPlainAmount(bean.getSellPrice())));
                    } else if (bean.getOriginSellPrice() > 0) {
                        setSizedText(groupOriginalPrice, String.format(context.getString(R.string.base_group_buy_original_price), AmountFormatter.toPlainAmount(bean.getOriginSellPrice())));
                    }
                } else {
                    setSizedText(groupOriginalPrice, String.format(context.getString(R.string.base_group_buy_original_price), AmountFormatter.toPlainAmount(Long.valueOf(groupBuyEntity.getSellPrice()))));
                }
            } catch (Exception e) {
                NLog.e(e);
            }
        }
    }

    public final void bindImage(MicroGroupRecyclerViewHolder holder, MicroGroupBean bean) {
        if (holder.groupImage == null || TextUtils.isEmpty(bean.getImage())) {
            return;
        }
        // One column requests 120dp. Otherwise the width is screen width divided by the column
        // count, with values of 1 or less treated as 2. For example, a 1080px screen at column 3
        // requests 360px.
        if (listBean.isOneColumn()) {//一列，固定宽度120
            ImageLoadUtils.loadImage(holder.groupImage, ImageUrlUtils.resizeImageWidth(bean.getImage(), ScreenUtils.intDpToPx(120)));
        } else {
            int column = listBean.getColumn() > 1 ? listBean.getColumn() : 2;
            ImageLoadUtils.loadImage(holder.groupImage, ImageUrlUtils.resizeImageWidth(bean.getImage(), ScreenUtils.getScreenWidth() / column));
        }
    }

    /**
     * The item's own mark image takes precedence over the list-level one. With neither, the icon
     * view is hidden.
     */
    public final void bindMarkImage(MicroGroupRecyclerViewHolder holder, MicroGroupBean bean) {
        if (holder.groupTypeImage == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getMarkImage())) {
            holder.groupTypeImage.setVisibility(View.VISIBLE);
            loadMarkImage(holder, bean.getMarkImage());
        } else if (!TextUtils.isEmpty(listBean.getMarkImage())) {
            holder.groupTypeImage.setVisibility(View.VISIBLE);
            loadMarkImage(holder, listBean.getMarkImage());
        } else {
            holder.groupTypeImage.setVisibility(View.GONE);
        }
    }

    public final void loadMarkImage(MicroGroupRecyclerViewHolder holder, String image) {
        // The icon is requested at a fixed height of 48dp, whatever the column count.
        int height = ScreenUtils.intDpToPx(48);
        ImageLoadUtils.loadImage(holder.groupTypeImage, ImageUrlUtils.resizeImageHeight(image, height));
    }

    /**
     * Writes the list's topLabel into the holder's bottomLabel view, or base_invite_new_tip when
     * topLabel is empty. Every item therefore gets the same text.
     */
    public final void bindTopLabel(MicroGroupRecyclerViewHolder holder) {
        String topLabel = "";
        if (!TextUtils.isEmpty(listBean.getTopLabel())) {
            topLabel = listBean.getTopLabel();
        }
        if (holder.bottomLabel != null) {
            holder.bottomLabel.setText(TextUtils.isEmpty(topLabel) ?
                    context.getString(R.string.base_invite_new_tip) : topLabel);
        }
    }

    /**
     * Status 5 shows the sold-out drawable. Status 1 with activityStatus -1 or 2 shows the
     * activity-finished drawable. Every other combination hides the overlay. Visibility is set in
     * all cases, but a drawable is loaded only while the context is not destroyed.
     */
    public final void bindStatusImage(ImageView soldoutImage, MicroGroupBean bean) {
        if (bean.getStatus() == 5) {
            soldoutImage.setVisibility(View.VISIBLE);
            if(!ActivityStackUtils.isContextDestroyed(context)) {
                loadDrawableInto(soldoutImage, ContextCompat.getDrawable(context, R.drawable.base_micro_soldout));
            }
        } else if (bean.getStatus() == 1) {
            if (bean.getActivityStatus() == -1 || bean.getActivityStatus() == 2) {
                soldoutImage.setVisibility(View.VISIBLE);
                if(!ActivityStackUtils.isContextDestroyed(context)) {
                    loadDrawableInto(soldoutImage, ContextCompat.getDrawable(context,  R.drawable.base_micro_activity_finish));
                }
            } else if (bean.getActivityStatus() == 1) {
                soldoutImage.setVisibility(View.GONE);
            } else {
                soldoutImage.setVisibility(View.GONE);
            }
        } else {
            soldoutImage.setVisibility(View.GONE);
        }
    }

    public final void loadDrawableInto(ImageView soldOutImage, Drawable drawable) {
        ImageLoader.with(this.context)
                .load(drawable)
                .apply(
                        ImageOptions.defaultOptions(this.context)
                )
                .skipMemoryCache(true)
                .into(soldOutImage);
    }

    /**
     * position indexes the filtered beans list, not listBean's original list.
     */
    public final void bindItem(MicroGroupRecyclerViewHolder holder, int position) {
        // 绑定数据
        MicroGroupBean bean = beans.get(position);
        if (bean != null) {
            bindTitle(holder.groupName, bean.getTitle1());
            bindGroupPrice(holder.groupPrice, holder.groupPriceDot, bean);
            bindOriginalPrice(holder.groupOriginalPrice, bean);
            bindImage(holder, bean);
            bindStatusImage(holder.soldOutImage, bean);
            bindMarkImage(holder, bean);
            bindTopLabel(holder);

            //点击事件
            RxHelper.setOnClick(() -> {
                // The click uses the bean and position captured at bind time. It navigates through
                // the parent adapter and then calls the parent's onViewDisplayed with the same
                // position and view.
                handleItemClick(bean, position, holder);
            }, holder.itemView);
            // Exposure is reported on every bind of a non-null item, not only on the first one.
            listAdapter.exposeComponent(position, bean, holder.itemView);
        }
    }

    /**
     * item点击处理
     */
    private void handleItemClick(MicroGroupBean bean, int position, MicroGroupRecyclerViewHolder holder) {
        //页面跳转
        SyneTroUtils.navigateToGroup(listAdapter, bean);

        //数据上报
        listAdapter.onViewDisplayed(position, holder.itemView);
    }
}
