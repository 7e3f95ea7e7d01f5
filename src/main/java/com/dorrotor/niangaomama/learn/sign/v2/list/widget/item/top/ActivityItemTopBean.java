/*
 * Carries the display settings for an activity item's top area, which ActivityItemTopView.bind
 * applies to images, text colors and the button. The time-limited flag overrides the button
 * fields.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.top;

import androidx.annotation.Keep;

import com.ralvavan.niangaomama.R;

import signactivity.SignActivityConverter;

@Keep
public class ActivityItemTopBean {

    public static final int VIEW_TYPE_SMALL = 1;

    public static final int VIEW_TYPE_BIG = 2;


    //是否是限时样式
    public boolean isLimitToTimeStyle = false;
    //奖励规则颜色
    public int ruleColor;
    //按钮是否可点击
    public boolean enable = true;
    //限时文本
    public String limitToTimeText;
    //按钮样式
    public int viewType = VIEW_TYPE_SMALL;
    //按钮文本颜色
    public int btnTextColor;
    //按钮文本
    public String btnText;
    //按钮描述文本
    public String btnDescText;
    //按钮背景颜色
    public int btnBgColor;
    //顶部背景图片
    public int bgResId;
    //按钮icon
    public int iconResId;

    /**
     * Only the button text color gets a non-zero default, taken from a color resource. Other
     * colors and resource ids stay 0 until set.
     */
    public ActivityItemTopBean(){
        btnTextColor = SignActivityConverter.getColor(R.color.base_FFFFFF);
    }

}
