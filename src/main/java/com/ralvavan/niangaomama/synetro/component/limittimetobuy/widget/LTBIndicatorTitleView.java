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
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setNormalColor(Color.parseColor("#CCFFFFFF"));
        setSelectedColor(Color.WHITE);
    }

    public void setTitleInfo(LTBIndicatorTitleInfo titleInfo) {
        setText(titleInfo == null || titleInfo.title == null ? "" : titleInfo.title);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
    }
}
