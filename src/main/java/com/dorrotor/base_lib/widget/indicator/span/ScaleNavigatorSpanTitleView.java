/*
 * Shows a tab label with an optional count and switches between two prebuilt spannable texts on
 * selection. The pair constructor takes the label and the count, turning a null count into 0, and
 * buildSpans builds both texts once. onSelected and onDeselected then only swap which text is
 * shown. The one-argument constructor builds nothing, so selectedText and normalText stay null
 * until text and count are set and buildSpans is called.
 */
package com.dorrotor.base_lib.widget.indicator.span;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;

import com.dorrotor.base_lib.utils.ScreenUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 缩放标题
 */
public class ScaleNavigatorSpanTitleView extends SimplePagerTitleView {

    public String text;
    public int count;
    public SpannableStringBuilder selectedText;
    public SpannableStringBuilder normalText;

    public ScaleNavigatorSpanTitleView(Context context) {
        super(context);
    }

    public ScaleNavigatorSpanTitleView(Context context, Pair<String, Integer> pair) {
        super(context);
        this.text = pair.first;
        if (pair.second == null) {
            this.count = 0;
        } else {
            this.count = pair.second;
        }
        buildSpans();
    }

    /**
     * This method is final, so the call from the constructor always runs this body. A count of 0
     * means no suffix. Any other count, negatives included, is added after one space: text "Fans"
     * with count 12 becomes "Fans 12", all of it dark and bold in the selected version.
     */
    public final void buildSpans() {
        int padding = ScreenUtils.intDpToPxWithContext(getContext(), 18);
        setPadding(padding, 0, padding, 0);

        /* 选中样式 */
        selectedText = new SpannableStringBuilder(text);
        selectedText.setSpan(new ForegroundColorSpan(Color.parseColor("#161721")), 0, selectedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        selectedText.setSpan(new StyleSpan(Typeface.BOLD), 0, selectedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (count != 0) {
            int start = selectedText.length();
            selectedText.append(" ").append(String.valueOf(count));
            selectedText.setSpan(new ForegroundColorSpan(Color.parseColor("#161721")), start, selectedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            selectedText.setSpan(new StyleSpan(Typeface.BOLD), start, selectedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /* 普通样式 */
        normalText = new SpannableStringBuilder(text);
        // The normal text has no bold span, and its count gets a color different from the label,
        // so the count stands out only while the tab is unselected.
        normalText.setSpan(new ForegroundColorSpan(Color.parseColor("#595C6D")), 0, normalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (count != 0) {
            int start = normalText.length();
            normalText.append(" ").append(String.valueOf(count));
            normalText.setSpan(new ForegroundColorSpan(Color.parseColor("#12B4C7")), start, normalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The foreground color spans cover the whole text, so they take precedence over the normal and
     * selected colors the superclass applies.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setText(normalText);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setText(selectedText);
    }
}
