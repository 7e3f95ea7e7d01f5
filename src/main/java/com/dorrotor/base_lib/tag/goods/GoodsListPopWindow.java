/*
 * A full-screen, focusable popup that lists the goods an article mentions. The constructor
 * inflates the layout and stores the list. It then runs four setup steps in a fixed order: window
 * style, view lookup, data binding and listeners. Tapping a row opens that item's mall page,
 * records the visit through YNCommunity and closes the popup. Tapping the backdrop layout or the
 * close icon only closes it.
 */
package com.dorrotor.base_lib.tag.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.bean.DalriZoRelatedGoods;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.dorrotor.base_lib.lansanor.node_build.YNCommunity;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.Locale;

/**
 * @desc 标签导购列表商品弹窗
 */
public class GoodsListPopWindow extends PopupWindow {
    public final Context mContext;
    private final View view;
    public final List<DalriZoRelatedGoods> goods;
    private ListView listView;
    private TextView tvGoodsNum;
    private final String title;
    private final long articleId;

    /**
     * goods must not be null, because initData calls goods.size() without a check.
     * initPopWindowStyle runs before the view setup, and initView must run before initData and
     * initListener because both use listView and tvGoodsNum.
     */
    public GoodsListPopWindow(Context context, List<DalriZoRelatedGoods> goods,String title,long articleId) {
        super();
        this.mContext = context;
        // The layout is inflated with no parent, so its root layout params are not applied. The
        // popup's own setWidth and setHeight calls decide its size instead.
        view = LayoutInflater.from(context).inflate(R.layout.base_popwindow_goods_list, null);
        this.goods = goods;
        this.title = title;
        this.articleId = articleId;

        initPopWindowStyle();
        initView();
        initData();
        initListener();
    }

    /**
     * init view
     */
    private void initView() {
        listView = view.findViewById(R.id.listview);
        tvGoodsNum = view.findViewById(R.id.tv_goods_num);
    }

    /**
     * init data
     */
    private void initData() {
        // Locale.CHINA fixes how %d is formatted. For example, a list of 3 goods gives
        // "文章提到的商品·3".
        tvGoodsNum.setText(String.format(Locale.CHINA,"文章提到的商品·%d",goods.size()));
        GoodsAdapter adapter = new GoodsAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * init listener
     */
    private void initListener() {
        closeClick();
        // The list's position indexes goods directly, because getItemId always returns 0 and
        // cannot identify the row.
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // Navigation and recording run only for a non-empty list. Dismissal and click tracking
            // below run in every case.
            if (goods != null && goods.size() > 0) {
                ARouterEx.Mall.skipToMallPageById(goods.get(position).getGoodsId(),true).navigation(mContext);
                try {
                    // Any exception from recording is caught, so a failure there cannot stop the
                    // popup from closing.
                    YNCommunity.INSTANCE.recordGoodsOfPostPage(title,articleId, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            popDismis();
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
    }



    private void closeClick() {
        // The root layout acts as a backdrop, so a tap anywhere outside the list closes the popup,
        // just as the close icon does.
        view.findViewById(R.id.rl_goods_popwindow_layout).setOnClickListener(view -> {
            popDismis();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        view.findViewById(R.id.iv_goodlist_close).setOnClickListener(view -> {
            popDismis();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void initPopWindowStyle() {
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key events, so the back key dismisses it.
        setFocusable(true);
        setAnimationStyle(R.style.home_goodslist_popwindow_style);
    }

    private void popDismis() {
        dismiss();
    }

    public class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            return goods.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so callers must use the position to tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is created and stored as the tag only when a view is first inflated. A
            // recycled convertView already carries its holder, and it is read back on the next
            // line.
            GoodsHolder goodsHolder = null;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.base_item_tag_goods, null);
                goodsHolder = new GoodsHolder(convertView);
                convertView.setTag(goodsHolder);
            }
            goodsHolder = (GoodsHolder) convertView.getTag();
            goodsHolder.bindItem(goods.get(position));
            return convertView;
        }
    }

    private static class GoodsHolder {
        private final ImageView ivDiagram;
        private final TextView tvTitle;
        private final TextView tvRmb;
        private final TextView tvPrice;

        GoodsHolder(View view) {
            ivDiagram = view.findViewById(R.id.iv_diagram);
            tvTitle = view.findViewById(R.id.tv_title);
            tvRmb = view.findViewById(R.id.tv_rmb);
            tvPrice = view.findViewById(R.id.tv_price);
        }

        void bindItem(DalriZoRelatedGoods mItem) {
            // A null item returns early, so a recycled row keeps the image, title and price from
            // the item it last showed.
            if (mItem == null) {
                return;
            }
            Glide.with(ivDiagram)
                    .load(mItem.getGoodsImage())
                    .apply(GlideHelper.getNormalOptions(ivDiagram.getContext()))
                    .into(ivDiagram);
            tvTitle.setText(mItem.getGoodsTilte());
            try {
                // The price is read as a whole number and tested for sign. A value of 0 or more is
                // formatted by AmountUtils.changeF2Y and the currency mark is shown, so 0 goes
                // down this branch. A negative value shows "免费" and hides the mark.
                long priceV = mItem.getGoodsPrice().intValue();
                if (priceV >= 0L) {
                    tvPrice.setText(AmountUtils.changeF2Y(priceV));
                    tvRmb.setVisibility(View.VISIBLE);
                } else {
                    tvPrice.setText("免费");
                    tvRmb.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                tvPrice.setText("");
                tvRmb.setVisibility(View.GONE);
                e.printStackTrace();
            }

        }
    }
}
