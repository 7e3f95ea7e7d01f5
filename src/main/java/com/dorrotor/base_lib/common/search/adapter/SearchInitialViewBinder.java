/*
 * Binds the recent-search block: a header with a title and a clear-history control, plus a flow
 * layout of keyword chips built in code from the bean's HistoryKeyword items. onBindView binds the
 * header and then the flow, and both read the bean kept by the base binder. User actions go back
 * through SearchInitialListener: the clear control calls clearInitial, and tapping a chip calls
 * onInitialItemClick with that chip's display text and hot flag.
 */
package com.dorrotor.base_lib.common.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.common.adapter.BaseViewBinder;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.flowlayout.SearchFlowLayout;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;

import java.util.List;

import app.search.adapter.HistoryKeyword;

/**
 * 最近搜索
 */
public class SearchInitialViewBinder extends BaseViewBinder<SearchInitialBean, SearchInitialListener> {

    public SearchInitialViewBinder(Context context, SearchInitialBean bean, SearchInitialListener listener) {
        super(context, bean, listener);
    }

    @Override
    public void onBindView(BaseHolder holder, int position) {
        onBindHead(holder);
        onBindFlow(holder);
    }

    private void onBindHead(BaseHolder holder) {
        TextView tvTitle = holder.findViewById(R.id.tv_recently_add);
        View llClear = holder.findViewById(R.id.ll_clear_history);
        // INVISIBLE rather than GONE keeps the clear control's space in the header when it is
        // hidden.
        llClear.setVisibility(bean.isShowClear() ? View.VISIBLE : View.INVISIBLE);
        tvTitle.setText(bean.getTitle());
        llClear.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                if (listener != null) {
                    listener.clearInitial();
                }
            }
        });
    }
    
    private void onBindFlow(BaseHolder holder) {
        SearchFlowLayout sflItemSearchHistory = holder.findViewById(R.id.sfl_item_search_history);
        // Chips are rebuilt on every bind, so the old ones are removed first. This happens before
        // the empty check, so a reused holder never keeps chips from an earlier bean.
        sflItemSearchHistory.removeAllViews();

        sflItemSearchHistory.setSpace(ScreenUtils.dp2px(context, 8), ScreenUtils.dp2px(context, 8));
        sflItemSearchHistory.setPadding(ScreenUtils.dp2px(context, 9), 0, ScreenUtils.dp2px(context, 9), 0);

        if (getBean() == null || CollectionUtils.isEmpty(getBean().getItems())) {
            return;
        }

        // 最多展示 12 个关键词
        List<HistoryKeyword> items = getBean().getItems();
        for (int i = 0; i < items.size() && i < 12; i++) {
            HistoryKeyword initialItemBean = items.get(i);
            // Doubled single quotes in the stored text collapse to one before display, and the
            // collapsed text is also what the click reports. For example, it''s becomes it's.
            String text = initialItemBean.getText().replace("''", "'");
            TextView tvTag = new TextView(context);
            tvTag.setText(text);
            tvTag.setSingleLine(true);
            // valueOf("END") resolves to TruncateAt.END, so together with single-line mode a long
            // keyword ends in an ellipsis.
            tvTag.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvTag.setTextColor(ContextCompat.getColor(context, R.color.base_666666));

            int paddingV = ScreenUtils.dp2px(context, 7);
            int paddingH = ScreenUtils.dp2px(context, 11);
            tvTag.setPadding(paddingH, paddingV, paddingH, paddingV);

            // Hot items get a highlighted background and a hot icon to the right of the text.
            // Other items get only the normal background.
            boolean hot = initialItemBean.isHot();
            if (hot) {
                tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.base_search_keybg_hot));
                tvTag.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.base_search_hot), null);
                tvTag.setCompoundDrawablePadding(ScreenUtils.dp2px(4));
            } else {
                tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.base_search_keybg_normal));
            }
            tvTag.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View v) {
                    if(listener != null){
                        // text and hot are captured for each chip, so every click reports its own
                        // keyword rather than the last one built.
                        listener.onInitialItemClick(text, hot);
                    }
                }
            });

            sflItemSearchHistory.addView(tvTag);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_search_item_history;
    }
}
