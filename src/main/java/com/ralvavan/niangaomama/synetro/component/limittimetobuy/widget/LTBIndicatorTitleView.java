/*
 * Sets up one session tab of the limit-time-buy strip as a centred, padded title. setTitleInfo
 * builds the text from a title and an optional status line, and applies colours for the individual
 * tab. The pager's selection callbacks make the text bold or regular, on top of the colour switch
 * the superclass performs.
 */
package com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Title of one session tab: white text, bold while selected.
 */
public class LTBIndicatorTitleView extends SimplePagerTitleView {

    public LTBIndicatorTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The 10 dp padding goes only on the left and right, so the tab's height comes from its
        // text alone.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        // This is the default colour for an unselected tab: white with alpha 0xCC out of 0xFF,
        // about 80% opacity.
        setNormalColor(Color.parseColor("#CCFFFFFF"));
        setSelectedColor(Color.WHITE);
    }

    public void setTitleInfo(LTBIndicatorTitleInfo titleInfo) {
        // A null info or a null title gives an empty string, so setText never receives null.
        String title = titleInfo == null || titleInfo.title == null ? "" : titleInfo.title;
        // The status line, when there is one, goes under the time.
        if (titleInfo != null && titleInfo.statusText != null && !titleInfo.statusText.isEmpty()) {
            // For example, title "10:00" with status "抢购中" becomes "10:00\n抢购中". A null or empty
            // status adds nothing, so no blank second line appears.
            title = title + "\n" + titleInfo.statusText;
        }
        setText(title);
        // A colour value of 0 keeps the colour set in the constructor, so 0 itself can never be
        // chosen as a tab colour.
        if (titleInfo != null && titleInfo.textColor != 0) {
            setNormalColor(titleInfo.textColor);
        }
        if (titleInfo != null && titleInfo.color != 0) {
            setSelectedColor(titleInfo.color);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The superclass applies the selected colour, and this adds fake bold to the paint.
        // onDeselected undoes it, so recycled tabs do not stay bold.
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
    }
}
