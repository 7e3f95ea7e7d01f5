/*
 * Binds the search-history row from a SearchInitialBean: a header with a title and a clear button,
 * then a flow layout of up to 12 keyword chips. bindViewHolder calls bindHistoryHeader and then
 * renderHistory on the same holder. Chip and clear taps go through ThrottledClickListener to the
 * SearchHistoryListener presenter, and only when the presenter is not null.
 */
package app.search.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import adapter.RecyclerItem;

import click.ThrottledClickListener;

import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.common.search.adapter.SearchInitialBean;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.widget.flowlayout.SearchFlowLayout;
import com.ralvavan.niangaomama.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerItem<SearchInitialBean, SearchHistoryListener> {

    public SearchHistoryAdapter(Context context, SearchInitialBean hints, SearchHistoryListener presenter) {
        super(context, hints, presenter);
    }

    @Override
    public void bindViewHolder(BaseHolder holder, int position) {
        bindHistoryHeader(holder);
        renderHistory(holder);
    }

    public final void renderHistory(BaseHolder holder) {
        SearchFlowLayout searchFlowLayout = (SearchFlowLayout) holder.getView(R.id.sfl_item_search_history);
        // The holder is reused on rebind, so removing the old children stops each bind from adding
        // a second set of chips.
        searchFlowLayout.removeAllViews();
        // Spacing between chips is 8dp in both directions, and the layout gets 9dp of padding on
        // the left and right.
        searchFlowLayout.setSpace(DensityUtils.intDpToPxWithContext(context, 8), DensityUtils.intDpToPxWithContext(context, 8));
        searchFlowLayout.setPadding(DensityUtils.intDpToPxWithContext(context, 9), 0, DensityUtils.intDpToPxWithContext(context, 9), 0);
        // Null data or an empty item list leaves the just-cleared layout empty.
        if (null != getData() && !ListUtils.isCollectionEmpty(getData().getItems())) {
            List<HistoryKeyword> items = getData().getItems();
            // at most 12 keywords are shown
            for (int i = 0; i < items.size() && i < 12; i++) {
                HistoryKeyword historyKeyword = items.get(i);
                // Doubled single quotes become one, so a stored mom''s is shown as mom's, and that
                // shown text is what a click passes on.
                String keyword = historyKeyword.getText().replace("''", "'");
                TextView textView = new TextView(context);
                textView.setText(keyword);
                textView.setSingleLine(true);
                // valueOf("END") gives TruncateAt.END, so long keywords end in an ellipsis on
                // their single line.
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(ContextCompat.getColor(context, R.color.base_666666));
                int padding = DensityUtils.intDpToPxWithContext(context, 7);
                int padding2 = DensityUtils.intDpToPxWithContext(context, 11);
                // Chips get 11dp of padding on the left and right and 7dp on the top and bottom.
                textView.setPadding(padding2, padding, padding2, padding);
                boolean isHot = historyKeyword.isHot();
                if (isHot) {
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.base_search_keybg_hot));
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.base_search_hot);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    textView.setCompoundDrawablePadding(DensityUtils.intDpToPx(4));
                } else {
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.base_search_keybg_normal));
                }
                // keyword and isHot are taken per chip, so each click reports its own text and hot
                // flag.
                textView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if (null != presenter) {
                            presenter.onKeywordClick(keyword, isHot);
                        }
                    }
                });
                searchFlowLayout.addView(textView);
            }
        }
    }

    public final void bindHistoryHeader(BaseHolder holder) {
        TextView tv_recently_add = (TextView) holder.getView(R.id.tv_recently_add);
        View clear = holder.getView(R.id.ll_clear_history);
        // Reads data with no null check, so this method requires bound data. INVISIBLE keeps the
        // button's space, so the header does not shift when the button is hidden.
        clear.setVisibility(data.isShowClear() ? View.VISIBLE : View.INVISIBLE);
        tv_recently_add.setText(data.getTitle());
        clear.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (null != presenter) {
                    presenter.clearHistory();
                }
            }
        });
    }

    @Override
    public int getLayoutType() {
        // The layout must contain sfl_item_search_history, tv_recently_add and ll_clear_history,
        // which the bind methods cast and use.
        return R.layout.base_search_item_history;
    }
}
