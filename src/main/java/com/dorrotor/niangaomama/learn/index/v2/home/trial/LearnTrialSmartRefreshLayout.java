/*
 * A SmartRefreshLayout subclass; every constructor first calls the parent constructor and then
 * calls rebuildView, whose body is empty, so the layout behaves like its parent.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LearnTrialSmartRefreshLayout extends SmartRefreshLayout {
    public LearnTrialSmartRefreshLayout(Context context) {
        super(context);
        rebuildView();
    }

    public LearnTrialSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rebuildView();
    }

    public LearnTrialSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        rebuildView();
    }

    /**
     * Called at the end of each constructor, after the parent is fully built.
     */
    private void rebuildView() {
    }
}
