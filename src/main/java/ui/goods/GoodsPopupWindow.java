/*
 * Shows a full-screen, focusable popup listing the goods tied to an article. The constructor
 * inflates the layout, then runs initWindow, initViews, initData and initListeners in that order.
 * GoodsAdapter2 draws each row through a GoodsViewHolder. Tapping a row opens that goods page,
 * reports the tap with the article id and time, and closes the popup. Tapping the
 * rl_goods_popwindow_layout view or the close icon only closes it.
 */
package ui.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.trace.PostDetailTracker;

import com.dorrotor.base_lib.bean.DalriZoRelatedGoods;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Locale;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class GoodsPopupWindow extends PopupWindow {

    public final Context context;
    public ListView listView;
    public final View contentView;
    public TextView countText;
    /**
     * Must be non-null, because initData reads its size.
     */
    public final List<DalriZoRelatedGoods> goods;
    /**
     * articleId and articleTime are used only for the tracking call made when a row is tapped.
     */
    public final String articleId;
    public final long articleTime;

    @SuppressLint("InflateParams")
    public GoodsPopupWindow(Context context, List<DalriZoRelatedGoods> goods,
                            String articleId, long articleTime) {
        this.context = context;
        contentView =
                LayoutInflater.from(context).inflate(R.layout.base_popwindow_goods_list, null);
        this.goods = goods;
        this.articleId = articleId;
        this.articleTime = articleTime;
        // Order matters: initData and initListeners use listView and countText, which initViews
        // must find first.
        initWindow();
        initViews();
        initData();
        initListeners();
    }

    public final void initWindow() {
        // 设置弹出窗体的View
        setContentView(contentView);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获取焦点
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.home_goodslist_popwindow_style);
    }

    public final void initViews() {
        listView = contentView.findViewById(R.id.listview);
        countText = contentView.findViewById(R.id.tv_goods_num);
    }

    public final void initListeners() {
        bindClickListeners();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The empty check guards only the lookup and tracking. Dismissal and the list-view
            // tracking call below run for any tapped row.
            if (goods != null && !goods.isEmpty()) {
                // The position indexes goods directly, which holds because GoodsAdapter2 builds
                // its rows from the same list.
                Long goodsId = goods.get(position).getGoodsId();
                RouteHelper.buildGoodsPageFromPost(goodsId, true)
                        .navigation(context);
                // A failure in the tracker is logged and swallowed, so the popup still closes
                // after the navigation has started.
                try {
                    PostDetailTracker.INSTANCE.trackPostRelatedGoods(articleId, articleTime, false);
                } catch (Exception e) {
                    NLog.e(e);
                }
            }
            dismissWindow();
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
    }

    public final void bindClickListeners() {
        contentView.findViewById(R.id.rl_goods_popwindow_layout).setOnClickListener(view -> {
            onLayoutClick(view);
        });
        contentView.findViewById(R.id.iv_goodlist_close).setOnClickListener(view -> {
            onCloseClick(view);
        });
    }

    /**
     * The close icon and layout handlers do the same work: each dismisses first, then reports the
     * clicked view to the analytics helper.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismissWindow();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLayoutClick(View view) {
        dismissWindow();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void initData() {
        // Locale.CHINA fixes how %d is formatted; with three goods, for example, the text ends in
        // "·3".
        countText.setText(String.format(Locale.CHINA , "文章提到的商品·%d" , goods.size()));
        GoodsAdapter2 adapter2 = new GoodsAdapter2();
        listView.setAdapter(adapter2);
    }

    public final void dismissWindow() {
        dismiss();
    }

    public class GoodsAdapter2 extends BaseAdapter {
        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int i) {
            return goods.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GoodsViewHolder viewHolder;
            // Row views are recycled. A view is inflated and given a holder only when convertView
            // is null; otherwise the holder stored in its tag is reused and bound to the current
            // position.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.base_item_tag_goods, null);
                viewHolder = new GoodsViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            viewHolder = (GoodsViewHolder) convertView.getTag();
            viewHolder.bind(goods.get(position));
            return convertView;
        }
    }

    /**
     * Caches the four child views of one row so that rebinding does not search the view tree
     * again.
     */
    public static class GoodsViewHolder {
        public final ImageView ivDiagram;
        public final TextView tvTitle;
        public final TextView tvRmb;
        public final TextView tvPrice;

        public GoodsViewHolder(View view) {
            ivDiagram = view.findViewById(R.id.iv_diagram);
            tvTitle = view.findViewById(R.id.tv_title);
            tvRmb = view.findViewById(R.id.tv_rmb);
            tvPrice = view.findViewById(R.id.tv_price);
        }

        public void bind(DalriZoRelatedGoods item) {
            // A null entry leaves a recycled row showing whatever it was last bound to.
            if (item == null) {
                return;
            }
            ImageLoader.with(ivDiagram)
                    .load(item.getGoodsImage())
                    .apply(ImageOptions.defaultOptions(ivDiagram.getContext()))
                    .into(ivDiagram);
            tvTitle.setText(item.getGoodsTilte());

            try {
                // The price is cut to int before widening. Zero and up show the formatted amount
                // with the currency sign. Negatives show "免费" and hide the sign. A null price
                // throws, is logged, and clears the price text and hides the sign.
                long price = item.getGoodsPrice().intValue();
                if (price >= 0) {
                    tvPrice.setText(AmountFormatter.toPlainAmount(price));
                    tvRmb.setVisibility(View.VISIBLE);
                } else {
                    tvPrice.setText("免费");
                    tvRmb.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                NLog.e(e);
                tvPrice.setText("");
                tvRmb.setVisibility(View.GONE);
            }
        }
    }
}
