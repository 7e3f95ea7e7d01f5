/*
 * Single-row header adapter for a vlayout DelegateAdapter. It shows the result count and the
 * current sort label, and opens a sort popup when clicked. The caller sets keyword and resultCount
 * before the row binds. The popup is built on the first click, reused afterwards, and given the
 * listener passed to the constructor. The text and visibility captured when the view is created
 * let a bind with no results put the row back to its layout state.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.PopUpViewHolder;
import com.ralvavan.niangaomama.R;

import java.util.Locale;

import app.base.listener.OnPositionChangeListener;
import app.base.listener.OnViewClickListener;
import app.sort.SortPopupWindow;

public class PopUpAdapter extends DelegateAdapter.Adapter<PopUpViewHolder> implements OnViewClickListener {
    public final Context context;
    public final OnPositionChangeListener listener;
    public SortPopupWindow popupWindow;

    /**
     * The current sort label. If it is empty at bind time, it is taken from the row's own text, so
     * the popup shows the same label the user sees.
     */
    public String keyword;

    public int resultCount;

    /**
     * Both values are read from the freshly inflated layout in onCreateViewHolder. They are used
     * only to restore the row when the count is zero or less.
     */
    private CharSequence defaultTotalNumText;
    private int defaultSortTypeVisibility;

    public PopUpAdapter(Context context, OnPositionChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (popupWindow == null) {
            popupWindow = new SortPopupWindow(context, listener);
        }
        // The label is set again on every show, so the popup always reflects the latest keyword.
        popupWindow.setSortLabel(keyword);
        // The offsets are converted from dp and place the popup 32 dp to the left of and 3 dp
        // below the anchor.
        popupWindow.showAsDropDown(view, ScreenUtils.intDpToPxWithContext(context, -32), ScreenUtils.intDpToPxWithContext(context, 3));
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull PopUpViewHolder holder, int position) {
        // With a count of zero or less, the count text and sort layout are restored to what the
        // layout defines.
        if (resultCount > 0) {
            // For example, a count of 12 shows 共12个结果.
            holder.totalNumText.setText(String.format(Locale.CHINA, "共%d个结果", resultCount));
            holder.sortTypeLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(keyword)) {
                holder.sortTypeText.setText(keyword);
            } else {
                // Adopting the displayed text keeps keyword in sync with the row.
                keyword = holder.sortTypeText.getText().toString();
            }
        } else {
            holder.totalNumText.setText(defaultTotalNumText);
            holder.sortTypeLayout.setVisibility(defaultSortTypeVisibility);
        }
        holder.setListener(this);
    }

    @Override
    public int getItemCount() {
        // The header always has exactly one row.
        return 1;
    }

    @NonNull
    @Override
    public PopUpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PopUpViewHolder holder = new PopUpViewHolder(LayoutInflater.from(context).inflate(R.layout.search_result_common_top, parent, false));
        defaultTotalNumText = holder.totalNumText.getText();
        defaultSortTypeVisibility = holder.sortTypeLayout.getVisibility();
        return holder;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }
}
