package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvavan.niangaomama.synetro.widget.MicroMemberLinePriceView;

/**
 * The member / line price row of a goods card in the mall bottom navigation feed.
 */
public class MemberLinePriceViewNavigation extends MicroMemberLinePriceView {

    public MemberLinePriceViewNavigation(Context context) {
        super(context);
    }

    public MemberLinePriceViewNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberLinePriceViewNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
