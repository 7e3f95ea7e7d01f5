/*
 * Supplies the single header row of a theme detail list inside a vlayout DelegateAdapter, showing
 * the theme name and a collapsible introduction. The detail comes in through the constructor or
 * setDetail, and both cache its introduction; after setDetail the caller must notify the adapter
 * for the row to redraw. Binding keeps the bound holder in headViewHolder and hides each text view
 * whose value is null.
 */
package com.dorrotor.niangaomama.parenting.theme.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.dorrotor.base_lib.net.res.ThemeDetailResponse;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.niangaomama.parenting.theme.detail.view.ThemeDetailHeadViewHolder;
import com.ralvavan.niangaomama.R;

public class ThemeDetailHeadAdapter extends DelegateAdapter.Adapter<ThemeDetailHeadViewHolder> {

    public Context context;

    public int layoutMode = 1;

    /**
     * Holds the holder from the latest bind; it stays null until the first bind happens.
     */
    public ThemeDetailHeadViewHolder headViewHolder;

    /**
     * While this is null, getItemCount reports no rows, so onBindViewHolder never runs and can
     * read it without a null check.
     */
    public ThemeDetailResponse themeDetail;

    public String introduction;

    public ThemeDetailHeadAdapter(Context context, ThemeDetailResponse themeDetail) {
        this.context = context;
        this.themeDetail = themeDetail;
        if (themeDetail != null) {
            introduction = themeDetail.getIntroduction();
        }
    }

    @Override
    public int getItemCount() {
        return themeDetail == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(ThemeDetailHeadViewHolder holder, int position) {

        headViewHolder = holder;
        // Both branches set visibility explicitly, because a recycled holder may still carry the
        // visibility from an earlier bind.
        if (themeDetail.getThemeName() != null) {
            headViewHolder.nameText.setVisibility(View.VISIBLE);
            headViewHolder.nameText.setText(themeDetail.getThemeName());
        } else {
            headViewHolder.nameText.setVisibility(View.GONE);
        }

        // introduction is filled from the detail given to the constructor or to setDetail.
        if (introduction != null) {
            headViewHolder.introductionText.setVisibility(View.VISIBLE);
            bindIntroduction(headViewHolder.introductionText, introduction);
        } else {
            holder.introductionText.setVisibility(View.GONE);
        }
    }

    @Override
    public ThemeDetailHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.parenting_component_detail_head_item, parent, false);
        return new ThemeDetailHeadViewHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        //线性布局
        return new LinearLayoutHelper();
    }

    public void setDetail(ThemeDetailResponse themeDetail) {
        this.themeDetail = themeDetail;
        // Precondition: themeDetail must be non-null, since its introduction is read directly;
        // once set, getItemCount returns 1.
        introduction = themeDetail.getIntroduction();
    }

    /**
     * Applies the trim settings, the expand and collapse labels and the base_blueGreen toggle
     * color on every bind, then sets the text after passing it through
     * TextViewUtils.buildEmojiText.
     */
    public void bindIntroduction(ReadMoreTextView textView, String text) {
        textView.setTrimMode(1);
        textView.setTrimLength(60);
        textView.setTrimExpandedText("  关闭");
        textView.setTrimCollapsedText("展开");
        textView.setColorClickableText(ContextCompat.getColor(context, R.color.base_blueGreen));
        textView.setText(TextViewUtils.buildEmojiText(context, text, textView));
    }
}
